// Stand-in for the LG SDK's device-id listener.
package com.ss.union.game.sdk.core.applog;

public interface AppLogIdUpdateListener {
    void onIdChanged(String oldDid, String newDid);
}
