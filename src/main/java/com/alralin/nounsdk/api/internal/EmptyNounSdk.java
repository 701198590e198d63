package com.alralin.nounsdk.api.internal;

import com.alralin.nounsdk.api.INounService;
import com.alralin.nounsdk.api.NounSDK;
import com.alralin.nounsdk.api.NounSdkConfig;

/**
 * Placeholder implementation until a real one is ready: it does nothing and has no service.
 */
public class EmptyNounSdk implements INounSdk {
    public static final EmptyNounSdk INSTANCE = new EmptyNounSdk();

    private EmptyNounSdk() {
    }

    @Override
    public void init(NounSdkConfig config, NounSDK.InitListener listener) {
    }

    @Override
    public INounService nounService() {
        return null;
    }

    @Override
    public boolean isInitSuccess() {
        return false;
    }

    @Override
    public void registerInitListener(NounSDK.InitListener listener) {
    }
}
