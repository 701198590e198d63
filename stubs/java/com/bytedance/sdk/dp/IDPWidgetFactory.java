// Stand-in for the drama SDK's widget factory.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.HostContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDPWidgetFactory {
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new IDPWidget(new DramaDetailFragment(params.id, params.index));
    }

    public void uploadDramaHomeLog(DPDramaLog log) {
        android.util.Log.i("DPSdk", "drama log " + log);
    }

    /** Dramas whose title contains the query (equals it unless fuzzy), page 1 first; answers on the main thread. */
    public void searchDrama(final String query, final boolean isFuzzy, final int page, final int count,
                            final DramaCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (query == null || query.trim().isEmpty() || page < 1 || count < 1) {
                    callback.onError(-1, "invalid search");
                    return;
                }
                List<DPDrama> found = new ArrayList<>();
                for (DPDrama drama : DramaCatalogue.all()) {
                    if (isFuzzy ? drama.title.contains(query.trim()) : drama.title.equals(query.trim())) {
                        found.add(drama);
                    }
                }
                int from = Math.min(found.size(), (page - 1) * count);
                int to = Math.min(found.size(), from + count);
                Map<String, Object> extra = new HashMap<>();
                extra.put("has_more", to < found.size());
                callback.onSuccess(new ArrayList<>(found.subList(from, to)), extra);
            }
        });
    }

    /** A video card: a plain player view, titled unless the params hide it; answers on the main thread. */
    public void loadVideoCard(final DPWidgetVideoCardParams params, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final FrameLayout view = new FrameLayout(HostContext.getContext());
                if (!params.mHideTitle) {
                    TextView title = new TextView(view.getContext());
                    title.setText("视频");
                    view.addView(title);
                }
                callback.onSuccess(new IDPElement() {
                    @Override
                    public View getView() {
                        return view;
                    }

                    @Override
                    public void pause() {
                        view.setKeepScreenOn(false);
                    }

                    @Override
                    public void resume() {
                        view.setKeepScreenOn(true);
                    }
                });
            }
        });
    }

    public interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> extra);
    }

    public interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }
}
