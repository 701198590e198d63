package com.alralin.nounsdk.proguard.params.model;

/**
 * A feed video that the app plays itself.
 */
public interface CustomVideo {
}
