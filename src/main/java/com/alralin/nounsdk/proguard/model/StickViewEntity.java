/*
 * Wraps one host view in a public field that can be reassigned.
 */
package com.alralin.nounsdk.proguard.model;

import android.view.View;

/**
 * 列表中由接入方提供的置顶View。
 */
public class StickViewEntity {
    public View view;

    public StickViewEntity(View view) {
        this.view = view;
    }
}
