/*
 * Runs paged drama searches through DramaRepository and publishes each page's result as a UiState
 * on a LiveData, alongside show and dismiss signals on the inherited progress state. A loading
 * flag drops new search calls until the current request answers. The page counter advances only
 * after a successful response, so the next non-refresh call fetches the following page of 20
 * items.
 */
package com.bytedance.sdk.dp.core.business.budrama;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.core.business.base.BaseViewModel;
import com.bytedance.sdk.dp.utils.LogUtils;
import com.alralin.nounsdk.proguard.api.DramaRepository;
import com.alralin.nounsdk.proguard.callback.ApiCallback;
import com.alralin.nounsdk.proguard.response.ApiResponse;

import java.util.List;

public class DPDramaSearchViewModel extends BaseViewModel {

    private int page = 1;
    /**
     * Set before the request and cleared in both callbacks; while it is true, any search call,
     * even a refresh, returns without doing anything.
     */
    private boolean loading = false;

    private final MutableLiveData<UiState<List<DPDrama>>> results = new MutableLiveData<>();

    public LiveData<UiState<List<DPDrama>>> getResults() {
        return results;
    }

    public void search(String query,boolean isFuzzy,boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        updateLiveData(progressState, new UiState<>(ProgressStatus.SHOW_PROGRESS));
        // The last flag restarts paging from the first page
        if (refresh) {
            page = 1;
        }
        DramaRepository.search("common", query, isFuzzy,page, 20,new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                List<DPDrama> dramaDataList = (List<DPDrama>) response.getData();
                UiState<List<DPDrama>> uiState = new UiState<>(dramaDataList);
                uiState.setResult(LoadResult.SUCCESS);
                // The extra carries the response's has-more flag so observers can decide whether
                // to ask for another page.
                uiState.setExtra(response.hasMore());
                updateLiveData(results, uiState);

                updateLiveData(progressState, new UiState<>(ProgressStatus.DISMISS_PROGRESS));
                loading = false;
                page += 1;
            }

            @Override
            public void onFailure(int code, String msg, ApiResponse response) {
                // The page is left unchanged on failure, so the next call retries the same page.
                UiState<List<DPDrama>> uiState = new UiState<>(null);
                uiState.setResult(LoadResult.FAILED);
                LogUtils.d("DPDramaSearchViewModel", "onApiFailure: msg = " + msg + "code = " + code);
                updateLiveData(results, uiState);

                updateLiveData(progressState, new UiState<>(ProgressStatus.DISMISS_PROGRESS));
                loading = false;
            }

        });
    }
}
