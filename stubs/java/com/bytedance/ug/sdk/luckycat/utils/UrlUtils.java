// Stand-in for LuckyCat's link builder: a schema model's url, or a page of the given type under
// the schema host, with the page flags and the host's schema parameters appended.
package com.bytedance.ug.sdk.luckycat.utils;

import android.net.Uri;

import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;

import java.util.Map;

public class UrlUtils {
    public static String toSchema(SchemaModel model, String host, Map<String, String> params) {
        String url = model.getUrl();
        if (url == null || url.isEmpty()) {
            url = "luckycat://" + host + "/page?page_type=" + model.getPageType();
        }
        if (!UriUtils.isLuckyCatUrl(url) && !UriUtils.isHttpUrl(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (model.isHideBar()) {
            builder.appendQueryParameter("hide_bar", "1");
        }
        if (model.isHideStatusBar()) {
            builder.appendQueryParameter("hide_status_bar", "1");
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
