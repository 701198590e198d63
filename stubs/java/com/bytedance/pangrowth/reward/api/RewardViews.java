// Part of the reward SDK stand-in: its plain task tab, which lists the wallet and the tasks and
// follows every wallet change.
package com.bytedance.pangrowth.reward.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;

final class RewardViews {
    static final int EXP_PER_LEVEL = 100;

    static int level(int exp) {
        return 1 + exp / EXP_PER_LEVEL;
    }

    /** The "earn" tab: wallet and tasks, read again each time it is shown and on each wallet change. */
    public static class TaskTab extends Fragment implements IRewardChangeListener {
        private LinearLayout page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setBackgroundColor(Color.parseColor("#161823"));
            page.setPadding(32, 96, 32, 32);
            RewardSDK.registerRewardQueryListener(this);
            return page;
        }

        @Override
        public void onResume() {
            super.onResume();
            notifyRewardChange(RewardSDK.wallet());
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            RewardSDK.unregisterRewardQueryListener(this);
        }

        @Override
        public void notifyRewardChange(CurrentRewardData data) {
            page.removeAllViews();
            text("赚钱任务", 20);
            text(String.format("现金 %.2f 元 · Lv.%d（经验 %d）", data.getRmb() / 100f, level(data.getGold()), data.getGold()), 15);
            for (String task : RewardSDK.tasks()) {
                text(task, 14);
            }
        }

        private void text(String text, int sp) {
            TextView view = new TextView(page.getContext());
            view.setText(text);
            view.setTextSize(sp);
            view.setTextColor(Color.WHITE);
            view.setPadding(0, 16, 0, 16);
            page.addView(view);
        }
    }
}
