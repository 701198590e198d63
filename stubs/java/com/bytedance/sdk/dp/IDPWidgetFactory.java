// Stand-in for the drama SDK's widget factory: drama requests answered by the content service
// (DramaService) with a "has_more" flag, and the detail, feed, search and history widgets.
package com.bytedance.sdk.dp;

import android.util.Log;
import java.util.HashMap;
import java.util.ArrayList;
import com.bytedance.sdk.dp.utils.HostContext;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.view.View;
import android.os.Looper;
import android.os.Handler;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IDPWidgetFactory {
    private final DramaService service = DramaService.INSTANCE;

    public interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> info);
    }

    public interface DramaCategoryCallback {
        void onError(int code, String msg);

        void onSuccess(List<String> categories);
    }

    public void requestDramaCategoryList(DramaCategoryCallback callback) {
        callback.onSuccess(service.categories());
    }

    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        answer(category, service.byCategory(category, page, count), service.size(category), page, count, callback);
    }

    public void requestAllDramaByRecommend(int page, int count, DramaCallback callback) {
        answer("recommend", service.byRecommend(page, count), service.size(null), page, count, callback);
    }

    public void requestDramaByHot(int page, int count, DramaCallback callback) {
        answer("hot", service.byHeat(page, count), service.size(null), page, count, callback);
    }

    public void getDramaHistory(int page, int count, DramaCallback callback) {
        answer("history", service.history(page, count), service.historySize(), page, count, callback);
    }

    private void answer(String list, List<DPDrama> dramas, int size, int page, int count, DramaCallback callback) {
        if (page < 1 || count < 1) {
            callback.onError(-1, "bad page " + page + "/" + count);
            return;
        }
        boolean hasMore = service.hasMore(size, page, count);
        Log.d("DPSdk", list + " page " + page + ": " + dramas.size() + (hasMore ? ", more" : ", last"));
        callback.onSuccess(dramas, Collections.singletonMap("has_more", hasMore));
    }

    public void uploadDramaHomeLog(DPDramaLog log) {
        // In this stub the record is only written to logcat, unlike the SDK, which sends it to its
        // service.
        Log.i("DPDramaLog", String.valueOf(log));
    }

    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaDetailWidget(params.detailConfig, service.drama(params.id), params.index);
    }

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawWidget(params);
    }

    public IDPWidget createDramaSearch(DPWidgetDramaSearchParams params) {
        return new SearchWidget(params);
    }

    public IDPWidget create(DPWidgetUserProfileParam params) {
        return new HistoryWidget(params.detailConfig);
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
                List<DPDrama> found = service.search(query, isFuzzy);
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
                // This stub builds a view holding only a title text and no video, and pause and
                // resume just toggle keep-screen-on, unlike the SDK's card, which loads and plays
                // video.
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

    public interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }
}
