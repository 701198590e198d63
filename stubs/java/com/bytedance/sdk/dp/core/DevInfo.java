// Stand-in for the drama SDK's runtime switches: the list font style the host chose.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle =
            DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
}
