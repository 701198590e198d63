// Stand-in for the OPPO build of the open-ad SDK.
package com.bykv.vk.openvk;

public class TTVfSdk {
    public static TTVfManager getVfManager() {
        return new TTVfManager();
    }
}
