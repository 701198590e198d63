/*
 * Stores the application instance for later lookups, and initializes both SDKs at process start
 * only if the privacy policy was already accepted.
 */
package com.calvetec

import android.app.Application
import com.calvetec.utils.SzkSpExt

class NounApplication : Application() {


    override fun onCreate() {
        super.onCreate()
        application = this
        if (SzkSpExt.checkPolicyAllowed(this)) {//初始化SDK前判断用户是否同意隐私政策
            NounHolder.init(this)
            SzkRetailSdk.init(this)
        }
    }

    companion object {
        var application: NounApplication? = null
    }
}
