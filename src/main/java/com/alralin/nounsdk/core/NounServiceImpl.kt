package com.alralin.nounsdk.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alralin.nounsdk.api.IEcpmCallback
import com.alralin.nounsdk.api.INounService
import com.alralin.nounsdk.core.home.HomeActivity
import com.alralin.nounsdk.proguard.ecpm.EcpmDispatcher

/**
 * The service NounSdkImpl hands out once init has succeeded: ecpm listeners go to
 * EcpmDispatcher, and the main page is the SDK's HomeActivity.
 */
object NounServiceImpl : INounService {

    override fun registerEcpmCallback(callback: IEcpmCallback) {
        EcpmDispatcher.addCallback(callback)
    }

    override fun unregisterEcpmCallback(callback: IEcpmCallback) {
        EcpmDispatcher.removeCallback(callback)
    }

    override fun startMainActivity(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        // A context that is not an Activity can only start an activity in a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
