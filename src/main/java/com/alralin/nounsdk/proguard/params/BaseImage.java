package com.alralin.nounsdk.proguard.params;

/**
 * An ad image without a URL of its own.
 */
public class BaseImage implements com.alralin.nounsdk.proguard.params.model.AdImage {

    @Override
    public String getImageUrl() {
        return null;
    }
}
