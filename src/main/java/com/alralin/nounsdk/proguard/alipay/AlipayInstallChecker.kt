/*
 * Reports whether any installed app can handle the alipays scheme, by asking the package manager
 * to resolve a view intent for it.
 */
package com.alralin.nounsdk.proguard.alipay

import android.content.Context
import android.content.Intent
import android.net.Uri

object AlipayInstallChecker {
    /**
     * True when an installed app opens alipays:// links.
     */
    fun isInstalled(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        return intent.resolveActivity(context.packageManager) != null
    }
}
