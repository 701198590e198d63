package com.alralin.nounsdk.proguard.image;

import android.content.Context;

/**
 * 图片加载入口：ImageLoader.with(context).load(url)...into(imageView)
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
