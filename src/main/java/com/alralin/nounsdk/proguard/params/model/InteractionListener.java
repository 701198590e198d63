/*
 * Receives an ad's clicks, split into plain and creative clicks, and its show.
 */
package com.alralin.nounsdk.proguard.params.model;

import android.view.View;

import com.alralin.nounsdk.proguard.params.BaseAd;

public interface InteractionListener {
    void onClicked(View view, BaseAd ad);

    void onCreativeClicked(View view, BaseAd ad);

    void onShow(BaseAd ad);
}
