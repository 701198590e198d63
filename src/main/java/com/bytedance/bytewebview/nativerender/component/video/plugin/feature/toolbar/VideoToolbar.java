/*
 * Top toolbar for full-screen video: after the base class builds the root view, initView finds the
 * back, share and more buttons, a clock and a battery icon, and routes button clicks to a
 * ToolbarListener. The battery icon registers a battery broadcast receiver on the application
 * context when it is attached to a window and unregisters it when detached, so level updates
 * arrive only while it is on screen. Each update stores a percentage in batteryLevel and swaps the
 * icon. setVisible(true) refreshes the icon and the clock, and setControlsVisible shows or hides
 * all five controls together.
 */
package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.bytewebview.nativerender.component.video.common.DebugLogger;
import com.bytedance.bytewebview.nativerender.component.video.util.ActivityUtils2;
import com.bytedance.bytewebview.nativerender.component.video.util.ViewUtils;
import com.bytedance.webx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoToolbar extends BaseToolbar implements View.OnClickListener {
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView moreButton;
    public ToolbarListener listener;
    public TextView timeView;
    public ImageView batteryIcon;
    public BatteryReceiver batteryReceiver;
    /**
     * Lower bounds of the icon bands: exactly 100, then 80 to 99, 60 to 79, 40 to 59, 10 to 39,
     * and below 10.
     */
    public final int fullLevel = 100;
    public final int highLevel = 80;
    public final int mediumLevel = 60;
    public final int lowLevel = 40;
    public final int criticalLevel = 10;
    public boolean controlsVisible = false;
    /**
     * Starts at full, so a refresh before any broadcast arrives shows the 100 icon.
     */
    public int batteryLevel = fullLevel;


    public interface ToolbarListener {
        void onShareClick();

        void onMoreClick();

        void onBackClick();
    }

    @Override
    public void initView(Context context, ViewGroup parent) {
        super.initView(context, parent);

        // All lookups depend on the base initView having set rootView; without it the fields stay
        // null.
        if (rootView != null) {
            backButton = rootView.findViewById(R.id.microapp_m_video_fullscreen_back);
            TextView titleView = rootView.findViewById(R.id.microapp_m_video_top_title);
            shareButton = rootView.findViewById(R.id.microapp_m_video_fullscreen_right_share);
            moreButton = rootView.findViewById(R.id.microapp_m_video_fullscreen_right_more);
            timeView = rootView.findViewById(R.id.microapp_m_video_current_time);
            batteryIcon = rootView.findViewById(R.id.microapp_m_battery_level);
            // 电量监听只在电池图标显示期间注册
            batteryIcon.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    registerBatteryReceiver(v.getContext());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    unregisterBatteryReceiver(v.getContext());
                }
            });

            ViewUtils.applyStyle(backButton);
            ViewUtils.applyStyle(shareButton);
            ViewUtils.applyStyle(moreButton);

            shareButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }

    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The level is scaled to a percentage with integer division, so level 200 of scale 255
            // gives 78, which is shown with the 70 icon.
            int curLevel = intent.getExtras().getInt("level");
            int totalLevel = intent.getExtras().getInt("scale");
            int percent = curLevel * 100 / totalLevel;
            batteryLevel = percent;
            refreshBatteryIcon();
            DebugLogger.getInstance().log("battery: " + percent, false);
        }
    }

    private void registerBatteryReceiver(Context context) {
        // The null check keeps repeated attaches from registering a second receiver; unregister
        // clears the field so the next attach registers again.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
            IntentFilter intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // The receiver lives on the application context rather than the view's, so the detach
            // callback is what removes it.
            context.getApplicationContext().registerReceiver(batteryReceiver, intentfilter);
        }
    }

    public void unregisterBatteryReceiver(Context context) {
        if (batteryReceiver != null) {
            context.getApplicationContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    private void refreshBatteryIcon() {
        if (batteryIcon == null) {
            return;
        }

        // Each band includes its lower bound: 80 gives the 90 icon, 79 the 70 icon and 9 the 10
        // icon; a value above 100 matches no branch and leaves the icon unchanged.
        if (batteryLevel == fullLevel) {
            batteryIcon.setImageResource(R.drawable.native_m_battery_level_100);
        } else if (batteryLevel < fullLevel && batteryLevel >= highLevel) {
            batteryIcon.setImageResource(R.drawable.native_m_battery_level_90);
        } else if (batteryLevel < highLevel && batteryLevel >= mediumLevel) {
            batteryIcon.setImageResource(R.drawable.native_m_battery_level_70);
        } else if (batteryLevel < mediumLevel && batteryLevel >= lowLevel) {
            batteryIcon.setImageResource(R.drawable.native_m_battery_level_50);
        } else if (batteryLevel < lowLevel && batteryLevel >= criticalLevel) {
            batteryIcon.setImageResource(R.drawable.native_m_battery_level_30);
        } else if (batteryLevel < criticalLevel) {
            batteryIcon.setImageResource(R.drawable.native_m_battery_level_10);
        }
    }

    private void updateTime() {
        // Formats the current time as 24-hour hours and minutes; the clock changes only when this
        // runs and does not keep ticking.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        if (timeView != null) {
            timeView.setText(currentTime);
        }
    }

    private void updateControlsVisibility() {
        // The clock, battery icon and three buttons always change together.
        if (controlsVisible) {
            ViewUtils.setVisibility(timeView, View.VISIBLE);
            ViewUtils.setVisibility(batteryIcon, View.VISIBLE);
            ViewUtils.setVisibility(backButton, View.VISIBLE);
            ViewUtils.setVisibility(shareButton, View.VISIBLE);
            ViewUtils.setVisibility(moreButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(timeView, View.GONE);
            ViewUtils.setVisibility(batteryIcon, View.GONE);
            ViewUtils.setVisibility(backButton, View.GONE);
            ViewUtils.setVisibility(shareButton, View.GONE);
            ViewUtils.setVisibility(moreButton, View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.native_m_plugin_top_toolbar;
    }

    @Override
    public int getContainerId() {
        return R.id.microapp_m_video_top_layout;
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisible(boolean isShow) {
        super.setVisible(isShow);
        if (isShow) {
            // 显示时刷新电池和时间
            refreshBatteryIcon();
            updateTime();
        }
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        updateControlsVisibility();
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, because this toolbar is the click listener for all three
        // buttons.
        if (v.getId() == R.id.microapp_m_video_fullscreen_right_more) {
            if (listener != null) {
                listener.onMoreClick();
            }
        } else if (v.getId() == R.id.microapp_m_video_fullscreen_right_share) {
            if (listener != null) {
                listener.onShareClick();
            }
        } else if (v.getId() == R.id.microapp_m_video_fullscreen_back) {
            // Back leaves full screen before the listener is notified; the view's context is cast
            // to Activity, so it must be one.
            ActivityUtils2.exitFullScreen((Activity) v.getContext());
            if (listener != null) {
                listener.onBackClick();
            }
        }
    }
}
