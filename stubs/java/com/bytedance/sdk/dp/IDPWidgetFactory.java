// Stand-in for the drama SDK's widget factory: drama requests answered by the content service
// (DramaService) with a "has_more" flag, and the detail, feed, search and history widgets.
package com.bytedance.sdk.dp;

import android.util.Log;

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
}
