/*
 * Keeps one process-wide SDK entry point that starts the SDK at most once at a time and forwards
 * the outcome to every waiting caller. init stores the config, queues the caller's listener and,
 * if no start is running and none has succeeded, asks NounSdkInitHelper.prepare for an
 * implementation. It then passes the stored config to that implementation's init. onStartResult is
 * the single place where the shared static flags are updated, queued listeners are notified, the
 * init event is reported and the queue is emptied. Until a success is recorded, nounService
 * returns null.
 */
package com.alralin.nounsdk.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.dp.utils.AssertHelper;
import com.nativekv.NativeKV;
import com.alralin.nounsdk.api.INounService;
import com.alralin.nounsdk.api.NounErrorCode;
import com.alralin.nounsdk.api.NounSDK;
import com.alralin.nounsdk.api.NounSdkConfig;
import com.alralin.nounsdk.api.utils.NounLogger;
import com.alralin.nounsdk.api.utils.NounSdkEnvironment;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NounSdkInstance implements INounSdk {
    /**
     * Set by the caller that wins the compareAndSet in init, and cleared by onStartResult or the
     * already-initialized branch; while it is set, further init calls only queue their listener.
     */
    private static final AtomicBoolean isStarting = new AtomicBoolean(false);
    /**
     * Holds the latest reported outcome, so a later failed start or restart turns a previous
     * success back to false.
     */
    private static final AtomicBoolean initSucceeded = new AtomicBoolean(false);
    private Context appContext;
    private NounSdkConfig config;
    /**
     * Listeners wait here until onStartResult calls each one and clears the list; copy-on-write
     * lets that loop run while other threads add.
     */
    private final CopyOnWriteArrayList<NounSDK.InitListener> initListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts as the empty implementation and is replaced once the helper delivers a loaded one;
     * volatile so nounService on any thread sees the swap.
     */
    public volatile INounSdk impl = EmptyNounSdk.INSTANCE;

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-init locking.
     */
    private static class InstanceHolder {
        private static final NounSdkInstance INSTANCE = new NounSdkInstance();
    }

    private NounSdkInstance() {
    }

    @Override
    public void init(NounSdkConfig config, NounSDK.InitListener listener) {
        AssertHelper.throwNull(config, "context can not be null");
        this.appContext = config.getContext();
        this.config = config;
        NounLogger.DEBUG = config.getDebug();
        NounSdkEnvironment.INSTANCE.setContext(appContext);

        NounLogger.d("NounSdkInstance", "start:");
        // The listener is queued before the start check so a caller that arrives while another
        // start is in flight is still notified by onStartResult.
        if (listener != null) {
            initListeners.add(listener);
        }
        if (!isStarting.compareAndSet(false, true)) {
            NounLogger.d("NounSdkInstance", "NounSdk is starting, wait for the result of starting");
            return;
        }

        // On an earlier success the listener is removed from the queue before being called
        // directly, so it is not called a second time by a later onStartResult.
        if (isInitSuccess()) {
            isStarting.set(false);
            if (listener != null) {
                initListeners.remove(listener);
                listener.onInitComplete(true, NounErrorCode.OK, "sdk初始化成功");
            }
            NounLogger.d("NounSdkInstance", "NounSdk has been started");
            return;
        }

        // Start of the timer whose elapsed value onStartResult reports.
        NounSdkInitHelper.sStartTime = SystemClock.elapsedRealtime();
        initNativeKv();
        NounSdkInitHelper.getInstance().prepare(appContext, new NounSdkInitHelper.NounSdkInitCallback() {
            @Override
            public void onImplReady(INounSdk instance) {
                // A null or empty implementation means loading failed; the failure goes through
                // onStartResult, so isStarting is released and the waiting listeners hear the
                // error.
                if (instance == null || instance instanceof EmptyNounSdk) {
                    NounLogger.d("NounSdkInstance", "NounSdk impl is empty ");
                    onStartResult(false, NounErrorCode.ERROR_CLASS_FAILED, "类加载失败");
                    return;
                }
                impl = instance;
                impl.init(NounSdkInstance.this.config, new NounSDK.InitListener() {
                    @Override
                    public void onInitComplete(boolean success, int code, String message) {
                        onStartResult(success, code, message);
                    }
                });

            }
        });
    }

    /**
     * Unlike init, this skips the isStarting check and does not reset the timer, and it stores the
     * new implementation before checking it, so an empty result leaves impl empty.
     */
    public void restart(){
        NounLogger.d("NounSdkInstance", "reStart: ");
        NounSdkInitHelper.getInstance().rePrepare(new NounSdkInitHelper.NounSdkInitCallback() {
            @Override
            public void onImplReady(INounSdk instance) {
                impl = instance;
                if(instance instanceof EmptyNounSdk) {
                    NounLogger.d("NounSdkInstance", "NounSdk impl is empty ");
                    onStartResult(false, NounErrorCode.ERROR_CLASS_FAILED, "类加载失败");
                    return;
                }
                impl.init(config, new NounSDK.InitListener() {
                    @Override
                    public void onInitComplete(boolean success, int code, String message) {
                        onStartResult(success, code, message);
                    }
                });
            }
        });
    }

    private void initNativeKv() {
        NativeKV.initialize(appContext);
    }

    /**
     * Flags are set before listeners run, so a listener that calls isInitSuccess or nounService
     * already sees the new state.
     */
    public void onStartResult(final boolean isSuccess, int errCode, String msg) {
        initSucceeded.set(isSuccess);
        isStarting.set(false);
        NounLogger.i("NounSdkInstance", "start result = " + isSuccess + ", msg = " + msg);

        for (NounSDK.InitListener listener : initListeners) {

            if (listener != null) {
                listener.onInitComplete(isSuccess, errCode, msg);
            }
        }

        // The duration is measured from the last init start, e.g. a start at 1000 ms and a result
        // at 1350 ms report 350.
        NounSdkApiReporter.getInstance().logEventSdkInit(NounSdkInitHelper.SDK_VERSION, errCode, msg,
                SystemClock.elapsedRealtime() - NounSdkInitHelper.sStartTime);
        initListeners.clear();
    }

    @Override
    public boolean isInitSuccess() {
        return initSucceeded.get();
    }

    public NounSdkConfig getConfig() {
        return config;
    }

    @Override
    public INounService nounService() {
        // Callers get null, not the empty implementation's service, until a success is recorded.
        return isInitSuccess() ? impl.nounService() : null;
    }

    public static NounSdkInstance getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * An already-initialized SDK answers at once; otherwise the listener waits for the next
     * onStartResult, which after a failure happens only when init or restart is called again.
     */
    @Override
    public void registerInitListener(NounSDK.InitListener listener) {
        if (listener == null) {
            return;
        }

        if (isInitSuccess()) {
            listener.onInitComplete(true, NounErrorCode.OK, "sdk已经初始化成功");
        } else {
            initListeners.add(listener);
        }
    }
}
