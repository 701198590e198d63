/*
 * Gives an ad image's url; an implementation may answer null.
 */
package com.alralin.nounsdk.proguard.params.model;

public interface AdImage {
    String getImageUrl();
}
