/*
 * Holds an image's id, url, extra data string and scale type, and maps CSS object-fit keywords to
 * Android ImageView scale types.
 */
package com.bytedance.bytewebview.nativerender.component.image;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片模块的配置，包括：scaleType 等
 */
public class ImageConfig {
    // 图片的id
    public int id;
    // 图片url
    public String url;
    public String dataExtra;
    /**
     * Defaults to CENTER, the same type that "none" maps to, and not the FIT_XY that an empty
     * object-fit gives.
     */
    public ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER;

    // 将 object-fit 取值映射为 ScaleType
    public static ImageView.ScaleType objectFitToScaleType(String objectFit) {
        // A null or empty value and any unknown keyword give FIT_XY; for example "cover" gives
        // CENTER_CROP and "fill" falls to the default.
        if (TextUtils.isEmpty(objectFit)) {
            return ImageView.ScaleType.FIT_XY;
        }
        switch (objectFit) {
            case "contain":
                return ImageView.ScaleType.FIT_CENTER;
            case "cover":
                return ImageView.ScaleType.CENTER_CROP;
            case "scale-down":
                return ImageView.ScaleType.CENTER_INSIDE;
            case "none":
                return ImageView.ScaleType.CENTER;
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }
}
