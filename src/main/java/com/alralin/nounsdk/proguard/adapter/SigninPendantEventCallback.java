package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.AdLoader;
import com.alralin.nounsdk.proguard.params.RewardRequest;

class SigninPendantEventCallback extends AdLoader {

    SigninPendantEventCallback(RewardRequest request) {
        super(request);
    }
}
