// Stand-in for the drama SDK's sliding tab strip: one text tab per page of the ViewPager it is
// bound to (titles from the pager adapter), a tap selects the page, and the selected tab gets its
// own colour, size and an indicator line under it.
package com.bytedance.sdk.dp.core.business.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class NewsPagerSlidingTab extends HorizontalScrollView {
    /** A tab: its id (the category) and its title. */
    public static class c_2 {
        final String id;
        final String title;

        public c_2(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final LinearLayout strip;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int colorNormal = 0x66FFFFFF;
    private int colorSelected = 0xE6FFFFFF;
    private int textSize = 42;
    private int textSizeSelected = 60;
    private int indicatorColor = 0xFFE64949;
    private int dividerColor;
    private int indicatorWidth = 60;
    private boolean roundCorner;
    private int selected;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextColorNormal(int color) {
        colorNormal = color;
    }

    public void setTabTextColorSelected(int color) {
        colorSelected = color;
    }

    public void setTextSize(int px) {
        textSize = px;
    }

    public void setTextSizeSelected(int px) {
        textSizeSelected = px;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setBottomDividerColor(int color) {
        dividerColor = color;
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    public void setEnableIndicatorScale(boolean enable) {
    }

    public void setIndicatorWidth(int px) {
        indicatorWidth = px;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        strip.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(textSize / 2, 0, textSize / 2, 0);
            tab.setOnClickListener(v -> this.pager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setTextColor(i == position ? colorSelected : colorNormal);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == position ? textSizeSelected : textSize);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(dividerColor);
        canvas.drawRect(0, getHeight() - 1, strip.getWidth(), getHeight(), paint);
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            float center = tab.getLeft() + tab.getWidth() / 2f;
            float height = indicatorWidth / 8f;
            RectF line = new RectF(center - indicatorWidth / 2f, getHeight() - height * 2,
                    center + indicatorWidth / 2f, getHeight() - height);
            paint.setColor(indicatorColor);
            canvas.drawRoundRect(line, roundCorner ? height : 0, roundCorner ? height : 0, paint);
        }
    }
}
