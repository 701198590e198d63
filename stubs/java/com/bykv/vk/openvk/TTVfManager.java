// Stand-in for the OPPO build of the open-ad SDK's manager.
package com.bykv.vk.openvk;

public class TTVfManager {
    public String getSDKVersion() {
        return "5.1.0.1";
    }
}
