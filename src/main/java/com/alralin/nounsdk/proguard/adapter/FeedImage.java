/*
 * Adapts an SDK image to BaseImage and returns its URL.
 */
package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.BaseImage;
import com.bytedance.sdk.openadsdk.TTImage;

public class FeedImage extends BaseImage {
    private TTImage image;

    public FeedImage(TTImage img) {
        this.image = img;
    }

    @Override
    public String getImageUrl() {
        if (image != null) {
            return image.getImageUrl();
        }
        // With no SDK image, the base class supplies the URL.
        return super.getImageUrl();
    }
}
