// Stand-in for the open-ad SDK's mediation view of a feed ad: whether it renders as an express ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
