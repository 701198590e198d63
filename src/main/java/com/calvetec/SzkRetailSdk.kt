/*
 * Sends AppLog events for SDK start and for each ad eCPM report, each tagged with the distribution
 * channel. Payloads are built inside runCatching, and if a put throws, the event is not sent; on
 * success the value passed on is jsonBody itself.
 */
package com.calvetec

import android.content.Context
import com.bytedance.applog.AppLog
import com.meituan.android.walle.WalleChannelReader
import org.json.JSONObject

object SzkRetailSdk {

    fun init(context: Context){
        val jsonBody = JSONObject()
        runCatching {
            jsonBody.put("channel", getChannelId(context))
        }.onSuccess {
            AppLog.onEventV3("szk_ad_init", it)
        }
    }

    fun reportECPM(adnName :String, slotId :String, ecpm :String, adRitType :String, extra :JSONObject){
        val jsonBody = JSONObject()
        runCatching {
            jsonBody.put("adn_name", adnName)//广告平台
            jsonBody.put("channel", getChannelId())//渠道
            jsonBody.put("slot_id", slotId)//广告ID
            jsonBody.put("ecpm", ecpm)
            jsonBody.put("ad_rit_type", adRitType)//广告类型
            jsonBody.put("ext", extra)//广告详细信息
        }.onSuccess {
            AppLog.onEventV3("szk_ad_ecpm", it)
        }
    }

    /**
     * Uses the given context, else NounApplication.application; it returns "default" when there is
     * no context or no channel.
     */
    private fun getChannelId(context : Context? = null) : String{
        val ctx = context ?: NounApplication.application
        ctx?.let {
           return WalleChannelReader.getChannel(it) ?: "default"
        }
       return "default"
    }

}
