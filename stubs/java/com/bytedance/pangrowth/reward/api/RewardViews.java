// Part of the reward SDK stand-in: its plain views. Pendants show the wallet from the reward
// service and read it again on refresh; the task tab lists the wallet and the tasks, and follows
// every wallet change.
package com.bytedance.pangrowth.reward.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;

final class RewardViews {
    static final int EXP_PER_LEVEL = 100;

    static int level(int exp) {
        return 1 + exp / EXP_PER_LEVEL;
    }

    /** A pendant for one of the four pendant configurations, or null without a context. */
    static IPendantView pendant(Object config) {
        Context context;
        int height = 0;
        PendantStyle style = PendantStyle.DARK;
        Label label;
        if (config instanceof WalletPendantConfig) {
            WalletPendantConfig wallet = (WalletPendantConfig) config;
            context = wallet.getContext();
            height = wallet.getHeightInPixel();
            style = wallet.getStyle();
            label = (data, exp) -> String.format("¥%.2f", data.getRmb() / 100f);
        } else if (config instanceof LevelPendantConfig) {
            LevelPendantConfig levelConfig = (LevelPendantConfig) config;
            context = levelConfig.getContext();
            height = levelConfig.getHeightInPixel();
            style = levelConfig.getStyle();
            label = (data, exp) -> "Lv." + level(exp);
        } else if (config instanceof LevelUpPendantConfig) {
            context = ((LevelUpPendantConfig) config).getContext();
            label = (data, exp) -> "升级 " + exp % EXP_PER_LEVEL + "/" + EXP_PER_LEVEL;
        } else {
            context = ((WxPendantConfig) config).getContext();
            label = (data, exp) -> "微信转盘";
        }
        if (context == null) {
            return null;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(18, 6, 18, 6);
        view.setTextSize(12);
        view.setMinHeight(height);
        Pendant pendant = new Pendant(view, label);
        pendant.switchStyle(style);
        pendant.refresh();
        return pendant;
    }

    interface Label {
        String of(CurrentRewardData data, int exp);
    }

    static final class Pendant implements IWalletPendantView, ILevelPendantView, IWxPendant, ILevelUpPendant {
        private final TextView view;
        private final Label label;

        Pendant(TextView view, Label label) {
            this.view = view;
            this.label = label;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void refresh() {
            view.setText(label.of(RewardSDK.wallet(), RewardSDK.exp()));
        }

        @Override
        public void switchStyle(PendantStyle style) {
            boolean dark = style == PendantStyle.DARK;
            view.setTextColor(dark ? Color.WHITE : Color.BLACK);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(40);
            background.setColor(dark ? 0x99000000 : 0xCCFFFFFF);
            background.setStroke(2, 0xFFE64949);
            view.setBackground(background);
        }

        @Override
        public void destroy() {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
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
            ServiceManager.getInstance().getService(IWalletService.class).unregisterWalletChangeListener(this);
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
