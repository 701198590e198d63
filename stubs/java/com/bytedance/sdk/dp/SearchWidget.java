// Part of the drama SDK stand-in: the search widget, a plain page that asks the content service
// for titles matching the query and hands a chosen drama to the host's enter delegate.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.sdk.dp.core.business.base.e;

class SearchWidget extends e {
    private final DPWidgetDramaSearchParams params;
    private LinearLayout results;
    private EditText input;

    SearchWidget(DPWidgetDramaSearchParams params) {
        this.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.parseColor("#161823"));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        page.addView(bar);
        input = new EditText(inflater.getContext());
        input.setHint("搜索短剧");
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(Color.GRAY);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        DramaDetailWidget.button(bar, "搜索", v -> search(input.getText().toString()));
        ScrollView scroll = new ScrollView(inflater.getContext());
        results = new LinearLayout(inflater.getContext());
        results.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(results);
        page.addView(scroll);
        return page;
    }

    private void search(String query) {
        results.removeAllViews();
        for (DPDrama drama : DramaService.INSTANCE.search(query, params.fuzzy)) {
            DramaDetailWidget.text(results, drama.title + " · " + drama.type + " · 全" + drama.total + "集", 15)
                    .setOnClickListener(v -> params.detailConfig.enterDelegate.onEnter(v.getContext(), drama, drama.index));
        }
        if (results.getChildCount() == 0) {
            DramaDetailWidget.text(results, "没有找到“" + query + "”相关的短剧", 14);
        }
    }
}
