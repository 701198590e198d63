/*
 * Shows an image clipped to a circle or to a rounded rectangle, with a stroked border in the
 * rounded case. Shape, colors, border width and radii are read once from XML attributes.
 * updateRadii rebuilds the two radius arrays whenever a corner setter runs. onDraw sets the clip
 * before the image is drawn and adds the border afterwards, so the border sits on top of the
 * image.
 */
package com.alralin.nounsdk.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.util.ScreenUtils;

import java.util.Arrays;

public class RoundImageView extends ImageView {
    /**
     * -1 by default, meaning no clip; 0 clips to a circle, 1 clips to a rounded rectangle and
     * draws the border, and any other value draws unclipped.
     */
    private int shape;
    private int coverColor;
    private Paint coverPaint;
    private Path clipPath;

    /**
     * When greater than zero this single radius overrides all four per-corner radii.
     */
    private int cornerRadius;
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;
    /**
     * Eight floats as x/y pairs in top-left, top-right, bottom-right, bottom-left order, the
     * layout Path.addRoundRect reads.
     */
    private float[] radii;
    private float[] borderRadii;

    private int borderColor;
    private int borderWidth;
    private Paint borderPaint;
    private Path borderPath;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Set before the try block, so a failed attribute read still leaves the view unclipped.
        shape = -1;
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            shape = a.getInt(R.styleable.RoundImageView_noun_shape, shape);
            // cover attrs.
            coverColor = a.getColor(R.styleable.RoundImageView_noun_cover_color,
                    getResources().getColor(R.color.ttdp_transparent_color));
            // border attrs.
            borderColor = a.getColor(R.styleable.RoundImageView_noun_border_color,
                    getResources().getColor(R.color.ttdp_news_item_divider_color));
            // getDimensionPixelOffset truncates to an int, so a 0.5 dp default can become 0 px on
            // low-density screens and hide the border. The corner sizes use getDimensionPixelSize,
            // which rounds and keeps any non-zero size at least 1 px.
            borderWidth = a.getDimensionPixelOffset(R.styleable.RoundImageView_noun_border_width,
                    ScreenUtils.toPxWithSystemDensity(0.5f));
            // radius attrs.
            cornerRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_noun_corner_radius,
                    ScreenUtils.toPxWithSystemDensity(0f));
            cornerTopLeftRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_noun_corner_top_left_radius,
                    ScreenUtils.toPxWithSystemDensity(0f));
            cornerTopRightRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_noun_corner_top_right_radius,
                    ScreenUtils.toPxWithSystemDensity(0f));
            cornerBottomLeftRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_noun_corner_bottom_left_radius,
                    ScreenUtils.toPxWithSystemDensity(0f));
            cornerBottomRightRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_noun_corner_bottom_right_radius,
                    ScreenUtils.toPxWithSystemDensity(0f));
        } catch (Throwable e) {
            // ignore.
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        // Created after the try block, so arrays, paints and paths exist even when reading
        // attributes threw.
        radii = new float[8];
        borderRadii = new float[8];
        coverPaint = new Paint();
        borderPaint = new Paint();
        coverPaint.setColor(coverColor);
        coverPaint.setAntiAlias(true);
        clipPath = new Path();
        borderPath = new Path();
        updateRadii();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // shape 0: circle, shape 1: rounded rect with border
        switch (shape) {
            case 0:
                clipCircle(canvas);
                break;
            case 1:
                clipRoundRect(canvas);
                break;
            default:
                break;
        }
        // The clip must already be set when the image draws so the image is confined; the border
        // is drawn after so the image cannot cover it.
        super.onDraw(canvas);
        if (shape == 1) {
            drawBorder(canvas);
        }
    }

    private void clipCircle(Canvas canvas) {
        // Half the shorter side, centered; a 200x120 view gets radius 60 at (100, 60).
        int radius = Math.min(getWidth(), getHeight()) / 2;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private void clipRoundRect(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private void drawBorder(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // A zero or negative width turns the border off.
        if (borderWidth <= 0) {
            return;
        }
        setupBorderPaint(borderWidth, borderColor);
        borderPath.reset();
        // The stroke is centered on the edge and the canvas is still clipped to the same shape, so
        // only about the inner half of the border width is visible.
        borderPath.addRoundRect(rect, borderRadii, Path.Direction.CCW);
        canvas.drawPath(borderPath, borderPaint);
    }

    private void setupBorderPaint(int width, int color) {
        // Reset each draw so no earlier settings carry over before the stroke style is applied.
        borderPaint.reset();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void updateRadii() {
        // With cornerRadius 12 every entry becomes 12. With 0, top-left 8 and bottom-right 4, the
        // arrays are [8,8,0,0,4,4,0,0].
        if (cornerRadius > 0) {
            Arrays.fill(radii, cornerRadius);
            Arrays.fill(borderRadii, cornerRadius);
        } else {
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;
            radii[0] = radii[1] = cornerTopLeftRadius;
            radii[2] = radii[3] = cornerTopRightRadius;
            radii[4] = radii[5] = cornerBottomRightRadius;
            radii[6] = radii[7] = cornerBottomLeftRadius;
        }
    }

    private void onCornerRadiusChanged(boolean disableCornerRadius) {
        // Per-corner setters pass true so that cornerRadius is zeroed; a leftover positive value
        // would otherwise keep overriding the new corner value.
        if (disableCornerRadius) {
            cornerRadius = 0;
        }
        updateRadii();
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    public void setCoverColor(int color) {
        this.coverColor = color;
        coverPaint.setColor(color);
        invalidate();
    }

    /**
     * Setting 0 here makes drawing fall back to the per-corner radii.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        onCornerRadiusChanged(false);
    }

    public void setCornerTopLeftRadius(int radius) {
        this.cornerTopLeftRadius = radius;
        onCornerRadiusChanged(true);
    }

    public void setCornerTopRightRadius(int radius) {
        this.cornerTopRightRadius = radius;
        onCornerRadiusChanged(true);
    }

    public void setCornerBottomLeftRadius(int radius) {
        this.cornerBottomLeftRadius = radius;
        onCornerRadiusChanged(true);
    }

    public void setCornerBottomRightRadius(int radius) {
        this.cornerBottomRightRadius = radius;
        onCornerRadiusChanged(true);
    }

    public void setBorderColor(int color) {
        // Unlike setCoverColor, no paint is touched because setupBorderPaint applies the color on
        // every draw.
        this.borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        // Takes effect on the next draw; 0 or less hides the border.
        this.borderWidth = width;
        invalidate();
    }
}
