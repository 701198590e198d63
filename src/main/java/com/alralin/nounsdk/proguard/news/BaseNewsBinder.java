/*
 * Base for news list rows that carry their own view. Subclasses get the hosting list page and its
 * widget parameters.
 */
package com.alralin.nounsdk.proguard.news;

import android.app.Activity;

import com.alralin.nounsdk.proguard.item.BaseItemBinder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

/**
 * 资讯列表中自带视图的行：持有所在的列表页及列表参数。
 */
abstract class BaseNewsBinder<T> extends BaseItemBinder<T> {
    protected HostFragment hostFragment;
    protected DPWidgetNewsParams widgetParams;

    BaseNewsBinder(T data) {
        super(data);
    }

    /**
     * 所在的资讯列表页。
     */
    interface HostFragment {
        Activity getActivity();

        /**
         * Lets a row report video watch times back to the page.
         */
        void onVideoPlay(NewsEntity news, long totalViewTime, long currentPlayTime);
    }
}
