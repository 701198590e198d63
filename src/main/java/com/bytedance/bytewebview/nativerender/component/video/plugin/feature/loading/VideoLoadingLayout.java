/*
 * Loading and retry overlay for the video view: inflateLayout puts the layout into a parent, looks
 * up the spinner, title, retry button, its background and the container holding them, and then
 * tints the spinner. showLoading and showRetry switch between the spinner state and the retry
 * state, and each also shows or hides the shared container. A tap on the retry button goes to
 * whatever RetryListener is set at that moment, so setListener may be called before or after
 * inflation.
 */
package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bytedance.bytewebview.nativerender.NativeLogger;
import com.bytedance.bytewebview.nativerender.component.video.util.ViewUtils;
import com.bytedance.webx.R;

public class VideoLoadingLayout {
    public static final String TAG = "VideoLoadingLayout";
    public ProgressBar progressBar;
    public TextView titleView;
    public View retryView;
    public View retryLayout;
    public View retryBackground;
    public RetryListener listener;

    @SuppressWarnings("EmptyMethod")
    private void reset() {
    }

    /**
     * Nothing happens without a context; with a null parent the layout is inflated but nothing is
     * looked up, so the view fields stay null and the tint step finds no progress bar.
     */
    public void inflateLayout(Context context, ViewGroup parent) {
        if (context == null) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.native_m_plugin_loading_layout, parent);
        if (parent != null) {
            retryLayout = parent.findViewById(R.id.microapp_m_video_loading_retry_layout);
            progressBar = parent.findViewById(R.id.microapp_m_video_loading_progress);
            titleView = parent.findViewById(R.id.microapp_m_video_loading_title);
            retryView = parent.findViewById(R.id.microapp_m_video_loading_retry);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });

            retryBackground = parent.findViewById(R.id.microapp_m_video_loading_retry_bg);
            TextView retryText = parent.findViewById(R.id.microapp_m_video_retry);
            ViewUtils.applyStyle(retryText);
        }

        applyProgressTint(context);
    }

    public void showLoading(boolean isShow) {
        NativeLogger.debug(TAG, "showLoading ", isShow);
        // The retry controls are hidden in both cases so loading never shows alongside retry; the
        // title is hidden when loading ends and left as it is when loading starts.
        ViewUtils.setVisibility(retryView, View.GONE);
        ViewUtils.setVisibility(retryBackground, View.GONE);
        if (isShow) {
            ViewUtils.setVisibility(progressBar, View.VISIBLE);
            reset();
        } else {
            ViewUtils.setVisibility(progressBar, View.GONE);
            ViewUtils.setVisibility(titleView, View.GONE);
        }

        ViewUtils.setVisibility(retryLayout, isShow ? View.VISIBLE : View.GONE);
    }

    public void showRetry(boolean isShow) {
        NativeLogger.debug(TAG, "showRetry ", isShow);
        // Spinner and title are hidden in both cases, while the retry button, its background and
        // the container are shown or hidden together.
        ViewUtils.setVisibility(progressBar, View.GONE);
        ViewUtils.setVisibility(titleView, View.GONE);
        if (isShow) {
            ViewUtils.setVisibility(retryBackground, View.VISIBLE);
            ViewUtils.setVisibility(retryView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(retryView, View.GONE);
            ViewUtils.setVisibility(retryBackground, View.GONE);
        }
        ViewUtils.setVisibility(retryLayout, isShow ? View.VISIBLE : View.GONE);
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    public interface RetryListener {
        void onRetry();
    }

    /**
     * Takes the loading drawable from ViewUtils, tints it with the color resource and sets it as
     * both the indeterminate and the progress drawable, so the bar looks the same in either mode;
     * a null context, bar or drawable skips all of this.
     */
    private void applyProgressTint(Context context) {
        if (context == null) {
            return;
        }

        if (progressBar != null) {
            Drawable indeterminateDrawable = ViewUtils.getLoadingDrawable(context, progressBar);
            if (indeterminateDrawable != null) {
                int color = context.getResources().getColor(R.color.microapp_m_material_white);
                DrawableCompat.setTint(indeterminateDrawable, color);
                progressBar.setIndeterminateDrawable(indeterminateDrawable);
                progressBar.setProgressDrawable(indeterminateDrawable);
            }
        }

    }
}
