/*
 * Chooses a concrete AdLoader from two inputs, a video-only flag and a numeric ad code type, and
 * builds it around the given RewardRequest. Non-video codes 1–5, 7 and 8 map to the plain loaders,
 * and video codes 1, 2, 4, 6 and 7 map to the video loaders.
 */
package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.AdLoader;
import com.alralin.nounsdk.proguard.params.AdLoaderFactory;
import com.alralin.nounsdk.proguard.params.RewardRequest;
import com.bytedance.sdk.dp.IDPAdListener;

public class AdFactory implements AdLoaderFactory {

    @Override
    public AdLoader createAd(boolean onlyVideo, int adCodeType, RewardRequest request, IDPAdListener listener) {
        if (!onlyVideo) {
            if (adCodeType == 1) {
                return new TypeOneAdLoader(request);
            } else if (adCodeType == 2) {
                return new TypeTwoAdLoader(request);
            } else if (adCodeType == 3) {
                return new TypeThreeAdLoader(request);
            } else if (adCodeType == 4) {
                return new TypeFourAdLoader(request);
            } else if (adCodeType == 5) {
                return new TypeFiveAdLoader(request);
            } else if (adCodeType == 7) {
                return new TypeSevenAdLoader(request);
            } else if (adCodeType == 8) {
                return new TypeEightAdLoader(request);
            }
        } else {
            if (adCodeType == 1) {
                return new VideoTypeOneAdLoader(request);
            } else if (adCodeType == 4) {
                return new VideoTypeFourAdLoader(request);
            } else if (adCodeType == 2) {
                return new VideoTypeTwoAdLoader(request);
            } else if (adCodeType == 6) {
                return new VideoTypeSixAdLoader(request);
            } else if ( adCodeType == 7 ) {
                return new VideoTypeSevenAdLoader(request);
            }
        }
        // Any pair not matched above returns null, so callers must handle null. For example,
        // non-video type 6 or video type 3 ends here.
        return null;
    }
}
