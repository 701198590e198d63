// Stand-in for the detection kit's unit result callback.
package com.bytedance.ug.sdk.detect;

public interface IUnitResultCallback {
    void onSuccess(String message);

    void onFail(String message);
}
