// Stand-in for the LG SDK's lookup of resources by name in the host app.
package com.ss.union.game.sdk.common.util;

import android.content.Context;

public class ResourceUtils {
    private static int find(String name, String type) {
        Context context = GlobalApplicationUtils.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutIdByName(String name) {
        return find(name, "layout");
    }

    public static int getIdByName(String name) {
        return find(name, "id");
    }

    public static int getStyleIdByName(String name) {
        return find(name, "style");
    }
}
