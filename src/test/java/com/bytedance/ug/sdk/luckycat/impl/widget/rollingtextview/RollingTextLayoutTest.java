package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RollingTextLayoutTest {
    @Test
    public void digitsRollRightAlignedToTheNewText() {
        Paint paint = new Paint();
        paint.setTextSize(30);
        RollingTextLayout layout = new RollingTextLayout(paint, new CharOrderManager());
        layout.setText("99");
        layout.stopAnimation();
        assertEquals("99", new String(layout.getCurrentText()));
        float twoDigits = layout.getTotalWidth();

        layout.setText("107");
        layout.layoutColumns(0f);
        assertEquals("\u000099", new String(layout.getCurrentText()));
        layout.stopAnimation();
        layout.layoutColumns(0f);
        assertEquals("107", new String(layout.getCurrentText()));
        assertTrue(layout.getTotalWidth() > twoDigits);
    }
}
