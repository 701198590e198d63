package com.alralin.nounsdk.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次图片加载：在后台线程读取并解码（http(s)、content、file 或本地路径），按目标尺寸采样后在主线程设置到ImageView。
 */
public class ImageRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final Context context;
    private final String url;
    private String tag;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int width;
    private int height;
    private boolean fit;
    private ImageView.ScaleType scaleType;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    // 按ImageView的尺寸解码
    public ImageRequest fit() {
        this.fit = true;
        return this;
    }

    public ImageRequest centerCrop() {
        this.scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public ImageRequest centerInside() {
        this.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }

    public void into(final ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (fit) {
            width = view.getWidth();
            height = view.getHeight();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                if (bitmap != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private InputStream open() throws Exception {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return new URL(url).openStream();
        }
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(url));
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private Bitmap decode() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            options.inSampleSize = 1;
            // 采样到不小于目标尺寸的最小2的幂
            while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = open()) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
