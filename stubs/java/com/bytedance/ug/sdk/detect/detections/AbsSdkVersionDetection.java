// Stand-in for the detection kit's SDK version unit: passes when the SDK's version lies within the
// tested bounds, fails below them, and reports resultIfAboveUpperBound above them.
package com.bytedance.ug.sdk.detect.detections;

import android.content.Context;

import com.bytedance.ug.sdk.detect.DetectResult;
import com.bytedance.ug.sdk.detect.IUnit;
import com.bytedance.ug.sdk.detect.IUnitResultCallback;
import com.bytedance.ug.sdk.detect.StepGuide;
import com.bytedance.ug.sdk.detect.Visibility;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AbsSdkVersionDetection implements IUnit {
    public abstract String versionLowerBound();

    public abstract String versionUpperBound();

    public abstract Comparator<String> versionComparator();

    public abstract String sdkName();

    public abstract String sdkVersion();

    public abstract DetectResult resultIfAboveUpperBound();

    @Override
    public String name() {
        return sdkName() + "版本检测";
    }

    @Override
    public Visibility visibility() {
        return Visibility.PUBLIC;
    }

    @Override
    public List<StepGuide> guide() {
        return Collections.singletonList(new StepGuide("点击「" + name() + "」按钮"));
    }

    @Override
    public void test(Context context, IUnitResultCallback callback) {
        String version = sdkVersion();
        DetectResult result;
        if (versionComparator().compare(version, versionLowerBound()) < 0) {
            result = DetectResult.ERROR(name(), sdkName() + "版本" + version + "低于最低版本" + versionLowerBound());
        } else if (versionComparator().compare(version, versionUpperBound()) > 0) {
            result = resultIfAboveUpperBound();
        } else {
            result = DetectResult.SUCCESS(name(), sdkName() + "版本" + version);
        }
        if (result.success) {
            callback.onSuccess(result.message);
        } else {
            callback.onFail(result.message);
        }
    }
}
