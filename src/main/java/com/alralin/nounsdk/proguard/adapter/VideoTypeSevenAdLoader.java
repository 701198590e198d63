/*
 * Package-private AdLoader subclass; its constructor only passes the RewardRequest to AdLoader.
 */
package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.AdLoader;
import com.alralin.nounsdk.proguard.params.RewardRequest;

class VideoTypeSevenAdLoader extends AdLoader {

    VideoTypeSevenAdLoader(RewardRequest request) {
        super(request);
    }
}
