/*
 * An EditText that shows a 20dp clear icon on its right whenever it holds text, and empties itself
 * when that icon is tapped. It listens to its own text changes to toggle the icon and to its own
 * touches to detect the tap. clearVisible mirrors whether the icon is currently set, so touches
 * are ignored while the icon is hidden. After clearing, it hides the icon and notifies an optional
 * OnClearListener.
 */
package com.bytedance.sdk.dp.core.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.dp.utils.UIUtils;
import com.alralin.nounsdk.noun_lite.R;

public class DPClearableEditText extends DPEditText implements TextWatcher, View.OnTouchListener {

    private boolean clearVisible = false;
    private OnClearListener clearListener = null;

    public DPClearableEditText(Context context) {
        super(context);
        initView(context);
    }

    public DPClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DPClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClearBtnVisible(false);
        addTextChangedListener(this);
        setOnTouchListener(this);
    }

    private void setClearBtnVisible(boolean visible) {
        Drawable clearIcon = getResources().getDrawable(R.drawable.ttdp_news_item_close);
        clearIcon.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        // Keeps the existing left drawable and replaces only the right one; the top and bottom
        // drawables are cleared each time.
        setCompoundDrawables(getCompoundDrawables()[0], null, visible ? clearIcon : null, null);
        clearVisible = visible;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        setClearBtnVisible(s.length() > 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!clearVisible) {
            return false;
        }
        Drawable visibleDrawable = getCompoundDrawables()[2];
        // 只处理抬起事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 以 EditText 右侧空隙以及清除图标的宽度，作为清除按钮的点击区域
            if (event.getX() > (getWidth() - getPaddingRight() - visibleDrawable.getIntrinsicWidth())) {
                // Setting empty text also fires afterTextChanged, which hides the icon; the
                // explicit call below does the same directly.
                setText("");
                setClearBtnVisible(false);
                if (clearListener != null) {
                    clearListener.onClear();
                }
                return true;
            }
        }
        // Returning false for other touches lets the EditText handle them normally, such as
        // placing the cursor.
        return false;
    }

    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface OnClearListener {
        void onClear();
    }
}
