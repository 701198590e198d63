/*
 * Package-private AdLoader subclass; its constructor only passes the RewardRequest to AdLoader.
 */
package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.AdLoader;
import com.alralin.nounsdk.proguard.params.RewardRequest;

class TypeFourAdLoader extends AdLoader {

    TypeFourAdLoader(RewardRequest request) {
        super(request);
    }
}
