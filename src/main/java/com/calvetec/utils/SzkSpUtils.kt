/*
 * Writes and reads single values in one private SharedPreferences file, picking the typed put or
 * get call from the runtime type of the value or default passed.
 */
package com.calvetec.utils

import android.content.Context

object SzkSpUtils {

    const val FILE_NAME = "szk_share_date"

    fun setParam(context: Context, key: String, data: Any) {
        val sharePreference = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharePreference.edit()
        // A value that is not String, Int, Boolean, Float or Long matches no branch, so nothing is
        // put, though apply still runs.
        when (data) {
            is String -> {
                editor.putString(key, data)
            }
            is Int -> {
                editor.putInt(key, data)
            }

            is Boolean -> {
                editor.putBoolean(key, data)
            }

            is Float -> {
                editor.putFloat(key, data)
            }

            is Long -> {
                editor.putLong(key, data)
            }

        }
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        editor.apply()

    }

    /**
     * Reified T allows the cast back to T; if the key holds another type, the typed getter throws
     * ClassCastException.
     */
    inline fun <reified T> getParam(context: Context, key: String, defaultObject: T): T {
        val sharePreference = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val result: T? = when (defaultObject) {
            is String -> {
                sharePreference.getString(key, (defaultObject)) as? T
            }
            is Int -> {
                sharePreference.getInt(key, (defaultObject)) as? T
            }

            is Boolean -> {
                sharePreference.getBoolean(key, (defaultObject)) as? T
            }

            is Float -> {
                sharePreference.getFloat(key, (defaultObject)) as? T
            }

            is Long -> {
                sharePreference.getLong(key, (defaultObject)) as? T
            }
            else -> defaultObject

        }
        // A null from the cast falls back to the default.
        return result ?: defaultObject
    }
}
