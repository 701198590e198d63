package com.calvetec.wxapi

import com.bytedance.sdk.account.platform.weixin.BaseWxEntryActivity

/**
 * WeChat's entry into the app: the WeChat login starts it, and WeChat sends its reply to it.
 */
class WXEntryActivity : BaseWxEntryActivity()
