/*
 * Holds a single image url, set once at construction.
 */
package com.alralin.nounsdk.proguard.model;

/**
 * 资讯图片。
 */
public class NewsImage {
    private final String url;

    public NewsImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
