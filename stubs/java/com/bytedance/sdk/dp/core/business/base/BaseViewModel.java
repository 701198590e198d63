// Stand-in for the drama SDK's view model base: a progress state and LiveData updates from any
// thread.
package com.bytedance.sdk.dp.core.business.base;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    protected final MutableLiveData<UiState<ProgressStatus>> progressState = new MutableLiveData<>();

    protected <T> void updateLiveData(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    public enum ProgressStatus {
        SHOW_PROGRESS, DISMISS_PROGRESS
    }

    public enum LoadResult {
        SUCCESS, FAILED
    }

    public static class UiState<T> {
        public final T value;
        public LoadResult result;
        public Object extra;

        public UiState(T value) {
            this.value = value;
        }

        public void setResult(LoadResult result) {
            this.result = result;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }
    }
}
