/*
 * Shows a short toast, and does nothing when the context is null or the text is null or empty.
 */
package com.alralin.nounsdk.proguard.aa

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object ToastUtil {

    fun showToast(context: Context?, content: String?) {
        if (context == null || TextUtils.isEmpty(content)) return

        Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
    }
}
