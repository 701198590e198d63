// Stand-in for the detection kit's step text.
package com.bytedance.ug.sdk.detect;

public class StepGuide {
    private final String text;

    public StepGuide(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
