// Stand-in for the detection kit's unit result.
package com.bytedance.ug.sdk.detect;

public interface IUnitResultCallback {
    void onSuccess(String msg);

    void onFail(String msg);
}
