// Part of the drama SDK stand-in: the user page widget in its watch-history form, listing the
// content service's history each time it is shown; an entry goes to the host's enter delegate.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.sdk.dp.core.business.base.e;

class HistoryWidget extends e {
    private final DPDramaDetailConfig config;
    private LinearLayout list;

    HistoryWidget(DPDramaDetailConfig config) {
        this.config = config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView page = new ScrollView(inflater.getContext());
        page.setBackgroundColor(Color.parseColor("#161823"));
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        return page;
    }

    @Override
    protected void o() {
        list.removeAllViews();
        for (DPDrama drama : DramaService.INSTANCE.history(1, 50)) {
            DramaDetailWidget.text(list, drama.title + " · 观看至第" + drama.index + "集", 15)
                    .setOnClickListener(v -> config.enterDelegate.onEnter(v.getContext(), drama, drama.index));
        }
        if (list.getChildCount() == 0) {
            DramaDetailWidget.text(list, "暂无观看记录", 14);
        }
    }
}
