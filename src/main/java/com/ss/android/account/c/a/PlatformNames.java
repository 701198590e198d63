/*
 * String keys naming login platforms, carriers and account types. InternalAccountAdapter registers
 * auth factories under some of these exact strings, so changing a value here breaks the match with
 * its registration.
 */
package com.ss.android.account.c.a;

public class PlatformNames {

    /**
     * Keys such as this one, up to GOGOKID, have no registration in InternalAccountAdapter.
     */
    public static final String RENREN_SNS = "renren_sns";

    public static final String KAIXIN_SNS = "kaixin_sns";

    public static final String FLIPCHAT = "flipchat";

    public static final String GOGOKID = "gogokid";

    public static final String VIDEO_ARTICLE = "video_article";

    public static final String TAPTAP = "taptap";

    /**
     * LIVE_STREAM_2 and LIVE_STREAM hold the same value, so equals cannot tell them apart, and
     * both resolve to the one live_stream registration.
     */
    public static final String LIVE_STREAM_2 = "live_stream";

    /**
     * These three carrier values are Chinese text rather than ASCII keys, so matching them needs
     * exactly these characters.
     */
    public static final String CARRIER_MOBILE = "移动"; // 移动
    public static final String CARRIER_TELECOM = "电信"; // 电信
    public static final String CARRIER_UNICOM = "联通"; // 联通

    // 手机
    public static final String MOBILE = "mobile";
    //邮箱
    public static final String EMAIL = "email";

    public static final String GOOGLE = "google";

    public static final String FACEBOOK = "facebook";

    public static final String TWITTER = "twitter";

    public static final String INSTAGRAM = "instagram";

    public static final String LINE = "line";

    public static final String KAKAOTALK = "kakaotalk";

    public static final String VK = "vk";

    //tiktok
    public static final String TIKTOK = "tiktok";

    //huawei
    public static final String HUAWEI = "huawei";

    // 微信
    public static final String WEIXIN = "weixin";
    // 小米
    public static final String XIAOMI = "xiaomi";
    // 魅族
    public static final String FLYME = "flyme";
    // 腾讯微博
    public static final String QQ_WEIBO = "qq_weibo";
    // 新浪微博
    public static final String SINA_WEIBO = "sina_weibo";
    // QQ空间
    public static final String QZONE_SNS = "qzone_sns";

    public static final String TOUTIAO = "toutiao";
    /**
     * The v2 keys are separate registry entries from their base keys.
     */
    public static final String TOUTIAO_V2 = "toutiao_v2";

    // 抖音
    public static final String AWEME = "aweme";
    public static final String AWEME_V2 = "aweme_v2";

    public static final String LIVE_STREAM = "live_stream";

    // 运营商认证 Mobile Authorization By Operators
    public static final String TELECOM = "telecom";
}
