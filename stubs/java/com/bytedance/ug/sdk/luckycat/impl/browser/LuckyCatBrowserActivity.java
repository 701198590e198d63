// Stand-in for LuckyCat's web page container: shows the page link and a close button, tells the
// opener when the page is shown and its listeners "dismiss" when it closes.
package com.bytedance.ug.sdk.luckycat.impl.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ug.sdk.luckycat.api.view.IEventListener;
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyCatBrowserActivity extends Activity implements IExposeView {
    private static final Map<String, IViewExposedListener> OPENERS = new HashMap<>();
    private static int opened;
    private final List<IEventListener> listeners = new ArrayList<>();

    public static void open(Context context, String url, IViewExposedListener listener) {
        String key = String.valueOf(++opened);
        if (listener != null) {
            OPENERS.put(key, listener);
        }
        Intent intent = new Intent(context, LuckyCatBrowserActivity.class).putExtra("url", url).putExtra("key", key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        TextView url = new TextView(this);
        url.setText(getIntent().getStringExtra("url"));
        root.addView(close);
        root.addView(url);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IViewExposedListener opener = OPENERS.remove(getIntent().getStringExtra("key"));
        if (opener != null) {
            opener.onExpose(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (IEventListener listener : listeners) {
            listener.onEvent("dismiss", Collections.emptyMap());
        }
    }

    @Override
    public void registerListener(IEventListener listener) {
        listeners.add(listener);
    }
}
