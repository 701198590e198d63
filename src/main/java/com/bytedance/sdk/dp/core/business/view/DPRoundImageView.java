/*
 * Stores eight radii and rebuilds a rounded-rect clip path from them on every onDraw, so each
 * setter only writes the values and invalidates. The four public corner setters and
 * setCornerRadius all go through setCorner with corner indices 0 to 3, and onDraw clips the canvas
 * to the view's bounds before ImageView draws the image.
 */
package com.bytedance.sdk.dp.core.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to rounded corners, each corner with its own radius in pixels.
 */
public class DPRoundImageView extends ImageView {
    /**
     * Two entries per corner, x then y radius; all start at 0, so the view draws square corners
     * until a setter runs.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public DPRoundImageView(Context context) {
        super(context);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radius) {
        setCorner(0, radius);
        setCorner(1, radius);
        setCorner(2, radius);
        setCorner(3, radius);
    }

    public void setCornerTopLeftRadius(int radius) {
        setCorner(0, radius);
    }

    public void setCornerTopRightRadius(int radius) {
        setCorner(1, radius);
    }

    public void setCornerBottomRightRadius(int radius) {
        setCorner(2, radius);
    }

    public void setCornerBottomLeftRadius(int radius) {
        setCorner(3, radius);
    }

    // Corners clockwise from the top left, as Path.addRoundRect takes them.
    private void setCorner(int corner, int radius) {
        // Corner 2 (bottom right) writes indices 4 and 5; giving x and y the same value makes each
        // corner a circular arc.
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from reaching anything drawn after this
        // view's content.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
