package com.alralin.nounsdk.api.internal;

import com.alralin.nounsdk.api.INounService;
import com.alralin.nounsdk.api.NounSDK;
import com.alralin.nounsdk.api.NounSdkConfig;

/**
 * What NounSDK calls: the facade NounSdkInstance and the implementations it forwards to.
 */
public interface INounSdk {
    void init(NounSdkConfig config, NounSDK.InitListener listener);

    INounService nounService();

    boolean isInitSuccess();

    void registerInitListener(NounSDK.InitListener listener);
}
