// Stand-in for the detection kit's step text shown with a unit.
package com.bytedance.ug.sdk.detect;

public class StepGuide {
    public final String text;

    public StepGuide(String text) {
        this.text = text;
    }
}
