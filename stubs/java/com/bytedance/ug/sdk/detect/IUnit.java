// Stand-in for the detection kit's self-test unit.
package com.bytedance.ug.sdk.detect;

import android.content.Context;

import java.util.List;

public interface IUnit {
    String name();

    Visibility visibility();

    List<StepGuide> guide();

    void test(Context context, IUnitResultCallback callback);
}
