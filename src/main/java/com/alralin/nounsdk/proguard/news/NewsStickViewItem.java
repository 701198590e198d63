/*
 * Hosts a View carried by the entity inside a height-capped container row. Each bind caps the
 * container at half of the value from v.b, detaches the view from any current parent, clears the
 * container and adds the view. This lets the same view move between recycled rows.
 */
package com.alralin.nounsdk.proguard.news;

import android.view.ViewGroup;

import com.bytedance.sdk.dp.core.business.view.MaxHeightFrameLayout;
import com.bytedance.sdk.dp.utils.k;
import com.bytedance.sdk.dp.utils.v;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.BaseItemBinder;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.StickViewEntity;

class NewsStickViewItem extends BaseItemBinder<StickViewEntity> {
    public NewsStickViewItem(StickViewEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_news_item_stick_view;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        MaxHeightFrameLayout containerView = (MaxHeightFrameLayout) holder.getView(R.id.ttdp_container);
        // Integer halving, e.g. 1921 becomes 960.
        containerView.setMaxHeight(v.b(k.getContext())/2);
        if (data != null && data.view != null) {
            try {
                // An Android View can have only one parent, and adding one that is still attached
                // elsewhere throws IllegalStateException, so it is removed first.
                if (data.view.getParent() != null) {
                    ((ViewGroup) data.view.getParent()).removeView(data.view);
                }
                // Clearing also drops a view left in this container by an earlier entity.
                containerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            containerView.addView(data.view);
        }

    }
}
