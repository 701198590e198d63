package com.alralin.nounsdk.proguard.params;

/**
 * A loader made by an {@link AdLoaderFactory} for one request.
 */
public abstract class AdLoader {
    protected final RewardRequest request;

    protected AdLoader(RewardRequest request) {
        this.request = request;
    }
}
