// Part of the drama SDK stand-in: the immersive feed ("draw") widget, a plain page that shows the
// content service's recommendations one at a time; its drama bar hands the drama to the host's
// enter delegate.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.business.base.e;

import java.util.List;

class DrawWidget extends e {
    private final DPWidgetDrawParams params;
    private List<DPDrama> dramas;
    private int position;
    private TextView titleView;
    private TextView enterView;

    DrawWidget(DPWidgetDrawParams params) {
        this.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.BLACK);
        titleView = DramaDetailWidget.text(page, "", 18);
        DramaDetailWidget.button(page, "下一部", v -> show(position + 1));
        enterView = DramaDetailWidget.text(page, "", 14);
        enterView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        enterView.setVisibility(params.hideDramaEnter ? View.GONE : View.VISIBLE);
        enterView.setOnClickListener(v -> {
            DPDrama drama = dramas.get(position);
            params.detailConfig.enterDelegate.onEnter(v.getContext(), drama, drama.index);
        });
        return page;
    }

    @Override
    protected void b() {
        // This stub pages through the text titles of the first 20 recommendations with a button,
        // unlike the SDK's feed, which plays drama videos.
        dramas = DramaService.INSTANCE.byRecommend(1, 20);
        show(0);
    }

    private void show(int index) {
        position = index % dramas.size();
        DPDrama drama = dramas.get(position);
        titleView.setText(drama.title + " 第" + drama.index + "集");
        enterView.setText("短剧 · " + drama.title + " · 全" + drama.total + "集 >");
    }
}
