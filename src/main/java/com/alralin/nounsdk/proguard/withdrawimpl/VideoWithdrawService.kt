/*
 * Shows a rewarded video before withdrawing, and withdraws only when the ad reports verification
 * on close.
 */
package com.alralin.nounsdk.proguard.withdrawimpl

import com.alralin.nounsdk.proguard.ad.AdCallback
import com.alralin.nounsdk.proguard.ad.AdManager
import com.alralin.nounsdk.proguard.ad.AdParams
import com.alralin.nounsdk.proguard.withdraw.WithdrawListener
import com.alralin.nounsdk.proguard.withdraw.WithdrawRequest
import org.json.JSONObject

/**
 * Variant "看视频提现": the user watches a rewarded video first; an unfinished video fails.
 */
class VideoWithdrawService : DefaultWithdrawService("video") {
    override fun withdraw(request: WithdrawRequest, extra: JSONObject?, listener: WithdrawListener) {
        AdManager.showAd(request.activity, AdParams("reward_video_withdraw", request.from), object : AdCallback() {
            override fun onClose(hadVerifySuccess: Boolean, extra2: JSONObject?) {
                if (hadVerifySuccess) {
                    // The parent path still checks authorisation, after the video has been
                    // watched, and sends the type video.
                    super@VideoWithdrawService.withdraw(request, extra, listener)
                } else {
                    // An unverified close fails with 10014 from the ad callback, without any
                    // request.
                    listener.onFailure(10014, "看完视频才能提现")
                }
            }
        })
    }
}
