package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.AdLoader;
import com.alralin.nounsdk.proguard.params.RewardRequest;

class MealPendantEventCallback extends AdLoader {

    MealPendantEventCallback(RewardRequest request) {
        super(request);
    }
}
