// Part of the drama SDK stand-in: the detail player widget, a plain page that "plays" one episode
// at a time. Before each episode it asks the host listener whether to block it (or, with no
// listener, applies freeSet/lockSet with the SDK's own unlock prompt); a played episode goes into
// the content service's history and to the listener.
package com.bytedance.sdk.dp;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.business.base.e;

import java.util.HashMap;
import java.util.Map;

class DramaDetailWidget extends e {
    private final DPDramaDetailConfig config;
    private final DPDrama drama;
    private final IDPDramaListener listener;
    private boolean destroyed;
    private int current;
    private TextView episodeView;
    private TextView stateView;

    DramaDetailWidget(DPDramaDetailConfig config, DPDrama drama, int index) {
        this.config = config;
        this.drama = drama;
        this.listener = config.listener;
        this.current = Math.max(1, index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.BLACK);
        TextView title = text(page, drama == null ? "短剧不存在" : drama.title, 20);
        title.setTag("drama_title");
        episodeView = text(page, "", 16);
        stateView = text(page, "", 14);
        if (drama != null) {
            LinearLayout buttons = new LinearLayout(inflater.getContext());
            buttons.setGravity(Gravity.CENTER);
            page.addView(buttons);
            button(buttons, "上一集", v -> go(current - 1));
            button(buttons, "下一集", v -> go(current + 1));
        }
        return page;
    }

    @Override
    protected void b() {
        if (drama != null) {
            go(current, true);
        }
    }

    private void go(int index) {
        if (index >= 1 && index <= drama.total) {
            go(index, true);
        }
    }

    private void go(int index, boolean pageChange) {
        if (destroyed) {
            return;
        }
        current = index;
        drama.index = index;
        Map<String, Object> map = describe();
        episodeView.setText("第" + index + "集 / 共" + drama.total + "集");
        if (pageChange && listener != null) {
            listener.onDPPageChange(index, map);
        }
        boolean blocked = listener != null ? listener.isNeedBlock(drama, index, map)
                : config.freeSet >= 0 && index > Math.max(config.freeSet, DramaService.INSTANCE.unlockedUpTo(drama.id));
        if (!blocked) {
            play(index);
        } else {
            stateView.setText("未解锁");
            if (listener != null) {
                listener.showAdIfNeeded(drama, () -> play(index), map);
            } else {
                showOwnUnlock(index);
            }
        }
    }

    private void showOwnUnlock(int index) {
        new AlertDialog.Builder(m())
                .setMessage("观看广告解锁后续" + config.lockSet + "集")
                .setPositiveButton("解锁", (dialog, which) -> {
                    int unlocked = Math.max(config.freeSet, DramaService.INSTANCE.unlockedUpTo(drama.id));
                    DramaService.INSTANCE.unlock(drama.id, unlocked + config.lockSet);
                    go(index, false);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void play(int index) {
        if (index != current || destroyed) {
            return;
        }
        // In this stub, playing an episode only sets a status label, unlike the SDK's detail
        // widget, which plays the episode's video.
        stateView.setText("播放中");
        DramaService.INSTANCE.recordPlay(drama.id, index);
        if (listener != null) {
            listener.onDPVideoPlay(describe());
        }
    }

    private Map<String, Object> describe() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("index", current);
        map.put("total", drama.total);
        map.put("cover_image", drama.coverImage);
        map.put("status", drama.status);
        map.put("type", drama.type);
        return map;
    }

    @Override
    public int getCurrentDramaIndex() {
        return current;
    }

    @Override
    public void openMoreDialog() {
        // The items get no click handler in this stub, so picking one only closes the dialog,
        // unlike the SDK's more panel, which acts on the choice.
        new AlertDialog.Builder(m())
                .setTitle("更多")
                .setItems(new String[]{"收藏", "分享", "举报"}, null)
                .show();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    static TextView text(ViewGroup parent, String text, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 12, 16, 12);
        parent.addView(view);
        return view;
    }

    static Button button(ViewGroup parent, String text, View.OnClickListener listener) {
        Button view = new Button(parent.getContext());
        view.setText(text);
        view.setOnClickListener(listener);
        parent.addView(view);
        return view;
    }
}
