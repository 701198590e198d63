// Stand-in for the drama SDK's detail player page: a plain page naming the drama and episode.
package com.bytedance.sdk.dp;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DramaDetailFragment extends Fragment {
    private final long id;
    private final int index;

    public DramaDetailFragment() {
        this(0, 1);
    }

    DramaDetailFragment(long id, int index) {
        this.id = id;
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText("短剧 " + id + " 第" + index + "集");
        return view;
    }
}
