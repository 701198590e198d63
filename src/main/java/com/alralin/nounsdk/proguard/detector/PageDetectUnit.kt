/*
 * A public detection step that passes when the package manager resolves an explicit intent for
 * LuckyCatBrowserActivity, and fails with a manifest hint otherwise.
 */
package com.alralin.nounsdk.proguard.detector

import android.content.Context
import android.content.Intent
import com.bytedance.ug.sdk.detect.IUnit
import com.bytedance.ug.sdk.detect.IUnitResultCallback
import com.bytedance.ug.sdk.detect.StepGuide
import com.bytedance.ug.sdk.detect.Visibility
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity

/**
 * The page container is declared in the manifest, so reward pages can open.
 */
class PageDetectUnit : IUnit {
    override fun name() = "页面容器"

    override fun visibility() = Visibility.PUBLIC

    override fun guide(): List<StepGuide> = listOf(StepGuide("点击「${name()}」按钮"))

    override fun test(context: Context, callback: IUnitResultCallback) {
        val page = Intent(context, LuckyCatBrowserActivity::class.java)
        // An explicit component intent resolves only if that activity is declared, and nothing is
        // started here.
        if (page.resolveActivity(context.packageManager) != null) callback.onSuccess("页面容器已注册") else callback.onFail("AndroidManifest 未声明页面容器")
    }
}
