/*
 * Holds the process-wide entry point of the reward SDK. It is a lazily created singleton whose
 * init registers services, sets up trackers, page caching, local push, WeChat authorization and
 * detection units, and then waits for a non-empty device id before it starts the task scheduler
 * and fires the init callback. Two volatile flags gate readiness: mInitialized is set at the end
 * of init, and mDeviceIdReady is set once by onDeviceIdUpdate, which ignores every call until the
 * first flag is true. Once the SDK is ready, checkTaskReward, goReward and requestReward route
 * work by task key or schema host to the task managers, and results go out to the registered
 * listeners and callbacks.
 */
package com.alralin.nounsdk.proguard.core;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.detect.IUnit;
import com.bytedance.ug.sdk.detect.UnitManager;
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ISdkInitCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.reward_video.RewardVideoManager;
import com.bytedance.ug.sdk.luckycat.api.service.IPendantService;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.PendantServiceImpl;
import com.bytedance.ug.sdk.luckycat.impl.receiver.ShutdownReceiver;
import com.bytedance.ug.sdk.luckycat.utils.ActivityStackUtils;
import com.bytedance.ug.sdk.luckycat.utils.CrashHandler;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils;
import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService;
import com.alralin.nounsdk.proguard.authimpl.DefaultWithdrawAuthService;
import com.alralin.nounsdk.proguard.authimpl.FakeWithdrawAuthService;
import com.alralin.nounsdk.proguard.authimpl.WithdrawFailAuthService;
import com.alralin.nounsdk.proguard.authimpl.WithdrawSuccessAuthService;
import com.alralin.nounsdk.proguard.bridge.EventDispatcher;
import com.alralin.nounsdk.proguard.common.LinkHandler;
import com.alralin.nounsdk.proguard.common.RewardCallback;
import com.alralin.nounsdk.proguard.util.AppContextHolder;
import com.alralin.nounsdk.proguard.crosszone.CrossZoneTaskManager;
import com.alralin.nounsdk.proguard.detector.ConfigDetectUnit;
import com.alralin.nounsdk.proguard.detector.PageDetectUnit;
import com.alralin.nounsdk.proguard.detector.SdkDetectUnit;
import com.alralin.nounsdk.proguard.detector.ServiceDetectUnit;
import com.alralin.nounsdk.proguard.device.DeviceIdManager;
import com.alralin.nounsdk.proguard.event.EventReporter;
import com.alralin.nounsdk.proguard.event.SdkInitReporter;
import com.alralin.nounsdk.proguard.event.SdkInitState;
import com.alralin.nounsdk.proguard.executor.RequestExecutor;
import com.alralin.nounsdk.proguard.feature.IFeatureService;
import com.alralin.nounsdk.proguard.featureimpl.DefaultFeatureService;
import com.alralin.nounsdk.proguard.featureimpl.TestFeatureService;
import com.alralin.nounsdk.proguard.history.HistoryDataMigrator;
import com.alralin.nounsdk.proguard.meal.MealTaskManager;
import com.alralin.nounsdk.proguard.model.RedPacketReward;
import com.alralin.nounsdk.proguard.network.NetworkMonitor;
import com.alralin.nounsdk.proguard.page.PageCacheManager;
import com.alralin.nounsdk.proguard.page.PageCacheProvider;
import com.alralin.nounsdk.proguard.page.PageFactory;
import com.alralin.nounsdk.proguard.page.PageManager;
import com.alralin.nounsdk.proguard.redpacket.RedPacketTaskManager;
import com.alralin.nounsdk.proguard.request.GetRewardRequest;
import com.alralin.nounsdk.proguard.request.NoticeInfoRequest;
import com.alralin.nounsdk.proguard.share.SharePermissionInitializer;
import com.alralin.nounsdk.proguard.signin.SignInTaskManager;
import com.alralin.nounsdk.proguard.treasure.TreasureTaskManager;
import com.alralin.nounsdk.proguard.settings.SettingsManager;
import com.alralin.nounsdk.proguard.ac.SignInterceptor;
import com.alralin.nounsdk.proguard.abtest.AbManager;
import com.bytedance.pangrowth.reward.core.helper.i;
import com.alralin.nounsdk.proguard.unit.UnitProvider;
import com.alralin.nounsdk.proguard.video.IVideoPlayService;
import com.alralin.nounsdk.proguard.videoimpl.DefaultVideoPlayService;
import com.alralin.nounsdk.proguard.videoimpl.PlayFailVideoPlayService;
import com.alralin.nounsdk.proguard.videoimpl.PlaySuccessVideoPlayService;
import com.alralin.nounsdk.proguard.wallet.WalletServiceImpl;
import com.alralin.nounsdk.proguard.page.WebPageHolder;
import com.alralin.nounsdk.proguard.withdraw.AmountFormatter;
import com.alralin.nounsdk.proguard.withdraw.IWithdrawService;
import com.alralin.nounsdk.proguard.withdrawimpl.AutoWithdrawService;
import com.alralin.nounsdk.proguard.withdrawimpl.DefaultWithdrawService;
import com.alralin.nounsdk.proguard.withdrawimpl.ManualWithdrawService;
import com.alralin.nounsdk.proguard.withdrawimpl.VideoWithdrawService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * <p>SDK的核心类，App接入SDK并初始化，可以通过LuckyCatSdk.getInstance()方法获取到对象，进行定制化操作。</p>
 *
 */
public class LuckyCatSdk {
    public static String VERSION_NAME = "1.1.7.2";
    public static String VERSION_NAME_SHORT = "1.1.7";
    public static int VERSION_CODE = 1172;
    /**
     * Set only as the last step of init, so every onDeviceIdUpdate call made while init is still
     * running returns without effect.
     */
    private volatile boolean mInitialized = false;

    // deviceId 是否读取完成了
    private volatile boolean mDeviceIdReady = false;
    /**
     * Plain ArrayList with no synchronization, iterated directly by dispatchTaskReward, so
     * listeners must not be added or removed from inside onTaskReward or the loop throws
     * ConcurrentModificationException.
     */
    private List<ITaskRewardListener> mTaskRewardListeners = new ArrayList();

    /**
     * Single slot: registering replaces any previous callback, and unregistering clears it.
     */
    private ICpmCallback mCpmCallback;
    private Context mContext;
    private Application mApplication;
    /**
     * Fired at most once, by onDeviceIdUpdate, and cleared after firing; a callback set after the
     * SDK is ready is never called.
     */
    private ISdkInitCallback mSdkInitCallback;

    private LuckyCatSdk() {
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when this class is first touched,
     * which is the first getInstance call, and class initialization locking ensures only one
     * instance is built.
     */
    private static class LuckyCatHolder {
        private static LuckyCatSdk INSTANCE = new LuckyCatSdk();
    }

    public static LuckyCatSdk getInstance() {
        return LuckyCatSdk.LuckyCatHolder.INSTANCE;
    }

    public void attach(Application application) {
        TaskScheduler.getInstance().attach(application);
    }


    private static final SignInterceptor SIGN_INTERCEPTOR = new SignInterceptor();

    /**
     * Order matters here: services are registered first because setRedPacketConfig below fetches
     * IWithdrawService from ServiceManager, and EventTracker is initialized before initConfig, the
     * page cache and WeChat auth, because all of them read the device id or config from it.
     */
    public void init(Application application, LuckyCatConfig config) {
        // 注册服务
        registerServices();

        this.mApplication = application;
        this.mContext = application.getApplicationContext();
        AppContextHolder.INSTANCE.init(mContext);

        // 初始化activity管理工具类
        ActivityStackUtils.init(mContext);

        if (mContext != null) {
            //监听关机事件
            mContext.registerReceiver(new ShutdownReceiver(), new IntentFilter("android.intent.action.ACTION_SHUTDOWN"));
        }

        EventTracker.getInstance().init(application, config);
        // One signer on the request chain, however often init runs.
        i.a.removeInterceptor(SIGN_INTERCEPTOR);
        i.a.addInterceptor(SIGN_INTERCEPTOR);
        AbManager.INSTANCE.init(application);

        //初始化必要配置
        this.initConfig();

        //崩溃处理器初始化
        CrashHandler.INSTANCE.init();

        NetworkMonitor.getInstance().init(application);

        com.bytedance.ug.sdk.luckycat.impl.browser.webview.f.a_5.a(application);

        com.bytedance.ug.sdk.luckycat.impl.browser.jsbridge.a_2.a.a();

        SharePermissionInitializer.init(application);

        // The cache is built from EventTracker's page config, which is only available because
        // EventTracker.init ran earlier in this method.
        PageCacheManager.INSTANCE.init(EventTracker.getInstance().getPageConfig());

        // 注入页面缓存提供者，只提供 pageType 为 2 的页面
        PageManager.INSTANCE.setPageProvider(new PageCacheProvider(
                new ArrayList<Integer>() {{
                    add(2);
                }},
                1,
                new PageFactory() {
                    @Override
                    public WebPageHolder createPage(int pageType) {
                        Logger.d("luckycat", "provide page cache, pageType = " + pageType);
                        // Only page type 2 produces a page, which matches the single type listed
                        // for the provider; any other type yields null, and each call builds a
                        // fresh WebPageHolder from the current page config.
                        switch (pageType) {
                            case 2:
                                return new WebPageHolder(EventTracker.getInstance().getPageConfig());
                            default:
                                return null;
                        }
                    }

                }
        ));

        StartupTasks.INSTANCE.run();
        // attach only forwards the application to TaskScheduler; the scheduler is started later,
        // in onDeviceIdUpdate, once a device id exists.
        LuckyCatSdk.getInstance().attach(application);

        //初始化本地推送
        initLocalPush(config);


        // Relies on the default IWithdrawService registered by registerServices at the top of
        // init.
        ServiceManager.getInstance().getService(IWithdrawService.class).setRedPacketConfig(config.getRedPacketConfig());

        // 配置微信授权
        configureWxAuth();

        // The flag must be true before the next call, because onDeviceIdUpdate returns immediately
        // while it is false. The call then handles a device id that was already known, including
        // one that the initConfig path tried to deliver too early.
        mInitialized = true;
        onDeviceIdUpdate(EventTracker.getInstance().getDeviceId());
        // Units from UnitProvider are added first, then the four detect units in a fixed order.
        registerUnits();
    }

    /**
     * Each interface gets one unnamed default implementation. Feature, video play, withdraw auth
     * and withdraw services also get extra implementations registered under string keys.
     */
    private void registerServices() {
        ServiceManager.getInstance().registerService(IWalletService.class, new WalletServiceImpl());
        ServiceManager.getInstance().registerService(IPendantService.class, new PendantServiceImpl());
        ServiceManager.getInstance().registerService(IFeatureService.class, new DefaultFeatureService());
        ServiceManager.getInstance().registerService(IFeatureService.class, "test", new TestFeatureService());
        ServiceManager.getInstance().registerService(IVideoPlayService.class, new DefaultVideoPlayService());
        ServiceManager.getInstance().registerService(IVideoPlayService.class, "播放成功", new PlaySuccessVideoPlayService());
        ServiceManager.getInstance().registerService(IVideoPlayService.class, "播放失败", new PlayFailVideoPlayService());
        ServiceManager.getInstance().registerService(IWithdrawAuthService.class, new DefaultWithdrawAuthService());
        ServiceManager.getInstance().registerService(IWithdrawAuthService.class, "真授权假提现", new FakeWithdrawAuthService());
        ServiceManager.getInstance().registerService(IWithdrawAuthService.class, "提现成功", new WithdrawSuccessAuthService());
        ServiceManager.getInstance().registerService(IWithdrawAuthService.class, "提现失败", new WithdrawFailAuthService());
        ServiceManager.getInstance().registerService(IWithdrawService.class, new DefaultWithdrawService());
        ServiceManager.getInstance().registerService(IWithdrawService.class, "自动提现", new AutoWithdrawService());
        ServiceManager.getInstance().registerService(IWithdrawService.class, "看视频提现", new VideoWithdrawService());
        ServiceManager.getInstance().registerService(IWithdrawService.class, "手动提现", new ManualWithdrawService());
    }

    private void registerUnits() {
        for (IUnit unit : UnitProvider.INSTANCE.getUnits()) {
            UnitManager.INSTANCE.add(unit);
        }

        UnitManager.INSTANCE.add(new SdkDetectUnit());
        UnitManager.INSTANCE.add(new ConfigDetectUnit());
        UnitManager.INSTANCE.add(new ServiceDetectUnit());
        UnitManager.INSTANCE.add(new PageDetectUnit());
    }

    /**
     * Does nothing when EventTracker has no WXAuthConfig; the app id is set and c() is called
     * whether or not a token provider is present.
     */
    private void configureWxAuth() {
        WXAuthConfig wxAuthConfig = EventTracker.getInstance().getWXAuthConfig();
        if (wxAuthConfig != null) {
            final WXAuthConfig.ITokenProvider tokenProvider = wxAuthConfig.getDeveloperTokenProvider();
            final WXAuthConfig.ITokenListener tokenListener = wxAuthConfig.getDeveloperTokenListener();
            com.bytedance.ug.sdk.luckycat.impl.wxauth.c_2 wxAuthImpl =
                    com.bytedance.ug.sdk.luckycat.impl.wxauth.c_2.a(EventTracker.getInstance().getContext());
            wxAuthImpl.a(wxAuthConfig.getAppId());
            // The developer token listener is wired only inside this branch, so a listener
            // supplied without a token provider is ignored.
            if (tokenProvider != null) {
                wxAuthImpl.a(new com.bytedance.ug.sdk.luckycat.impl.wxauth.b_2() {
                    @Override
                    public void a() {
                        WXAuthConfig.TokenInfo tokenInfo = tokenProvider.getToken();
                        // A missing token, or one whose isValid() is false, is handed on as three
                        // nulls rather than skipped.
                        if (tokenInfo != null && tokenInfo.isValid()) {
                            a(tokenInfo.openId, tokenInfo.accessToken, tokenInfo.refreshToken);
                        } else {
                            a(null, null, null);
                        }
                    }
                });
                if (tokenListener != null) {
                    wxAuthImpl.a(new com.bytedance.ug.sdk.luckycat.impl.wxauth.a_2() {
                        @Override
                        public void a(String openId, String accessToken, String refreshToken) {
                            tokenListener.onTokenUpdate(openId, accessToken, refreshToken);
                        }
                    });
                }
            }
            Logger.i("luckycat", "RewardManager: setAppId = " + wxAuthConfig.getAppId());
            wxAuthImpl.c();
        }
    }

    /**
     * 初始化本地推送
     *
     * @param config
     */
    private void initLocalPush(LuckyCatConfig config) {

        com.bytedance.ug.sdk.luckycat.impl.localpush.LocalPushManager.INSTANCE.init(config.getPushCallback());
    }


    /**
     * 初始化配置，deviceId是前置条件
     */
    private void initConfig() {
        // Marks init state 1; onDeviceIdUpdate moves it to 0 once the device id is ready. The
        // history migration runs before the device id check, so it does not wait for the id.
        SdkInitState.update(1);
        this.migrateUpgradeHistory();

        String internalDeviceId = EventTracker.getInstance().getDeviceId();
        // With no device id yet, this registers a DeviceIdManager listener. An id that arrives
        // while init is still running is dropped by onDeviceIdUpdate, because mInitialized is
        // still false; the explicit call at the end of init picks it up instead. With a known id,
        // the call in the else branch is likewise a no-op, and the real work happens at the end of
        // init.
        if (TextUtils.isEmpty(internalDeviceId)) {
            Logger.d("luckycat", "onConfigUpdate from ConfigUpdateManager");
            DeviceIdManager.getInstance().addListener(new DeviceIdManager.DeviceIdListener() {
                @Override
                public void onDeviceIdReady(final String deviceId) {
                    onDeviceIdUpdate(deviceId);
                }
            });
        } else {
            Logger.d("luckycat", "onConfigUpdate from self");
            onDeviceIdUpdate(internalDeviceId);
        }
    }

    /**
     * Runs the ready sequence exactly once. Synchronization plus mDeviceIdReady stop a second run
     * when both the listener and init deliver an id. An empty id returns without setting the flag,
     * so a call with "" followed by one with "abc" runs the sequence on the second call.
     */
    public synchronized void onDeviceIdUpdate(String deviceId) {
        Logger.d("PL", "onDeviceIdUpdate");
        if (!mInitialized) {
            return;
        }
        Logger.d("PL", "onDeviceIdUpdate : has init");
        if (mDeviceIdReady) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The flag is set before the work below. Java locks are reentrant, so a nested call from
        // settings update or scheduler start on the same thread passes the lock, then returns at
        // the flag check.
        mDeviceIdReady = true;
        SettingsManager.getInstance().update();
        TaskScheduler.getInstance().start(mApplication);
        if (mSdkInitCallback != null) {
            // Cleared right after firing so the callback cannot run twice.
            mSdkInitCallback.onSuccess();
            mSdkInitCallback = null;
        }

        SdkInitState.update(0);
        SdkInitReporter.reportInitDone();
    }

    /**
     * 添加任务奖励监听
     *
     * @param listener
     */
    public void addTaskRewardListener(ITaskRewardListener listener) {
        // No duplicate check: adding the same listener twice makes dispatch call it twice, and one
        // remove takes out only the first copy.
        mTaskRewardListeners.add(listener);
    }

    /**
     * 删除任务奖励监听
     *
     * @param listener
     */
    public void removeTaskRewardListener(ITaskRewardListener listener) {
        mTaskRewardListeners.remove(listener);
    }

    public void registerCpmListener(ICpmCallback listener) {
        Logger.d("luckycat", "registerCpmListener");
        this.mCpmCallback = listener;
    }

    public void unregisterCpmListener() {
        Logger.d("luckycat", "unregisterCpmListener");
        this.mCpmCallback = null;
    }

    public void dispatchCpmGet(int number, JSONObject open_params) {
        // Reads the field once into a local, so an unregister between the null check and the call
        // cannot lead to a NullPointerException.
        ICpmCallback callback = mCpmCallback;
        if (callback != null) {
            callback.onCpmGet(number, open_params);
        }
    }

    public void dispatchCpmError(int error_code, String message) {
        ICpmCallback callback = mCpmCallback;
        if (callback != null) {
            callback.onError(error_code, message);
        }
    }

    public void queryNoticeInfo(IGetNoticeInfoCallback callback) {
        Logger.d("luckycat", "queryNoticeInfo");
        RequestExecutor.execute(new NoticeInfoRequest(callback));
    }

    /**
     * 任务奖励完成回调
     */
    public void dispatchTaskReward(TaskReward reward) {
        // Listeners run synchronously on the caller's thread, in the order they were added.
        for (ITaskRewardListener listener : mTaskRewardListeners) {
            listener.onTaskReward(reward);
        }
    }

    public ITaskTabFragment createTaskTabFragment() {
        return new com.bytedance.ug.sdk.luckycat.impl.view.TaskTabFragment();
    }


    public ITaskTabFragment createSecondTaskTabFragment() {
        return new com.bytedance.ug.sdk.luckycat.impl.view.SecondTaskTabFragment();
    }

    //打开链接
    public boolean handleOpenUrl(Context context, String url) {
        return LinkHandler.openUrl(context, url);
    }

    //打开链接
    public boolean openSchemaModel(Context context, SchemaModel schemaModel) {
        // A null model returns false without opening anything; otherwise the model becomes a URL
        // built with EventTracker's schema host and params.
        if (schemaModel != null) {
            return handleOpenUrl(context, UrlUtils.toSchema(schemaModel, EventTracker.getInstance().getSchemaHost(), EventTracker.getInstance().getSchemaParams()));
        }
        return false;
    }

    public void checkTaskReward(final String taskKey, final ICheckRewardCallback callback) {
        Logger.d("PL", "checkTaskReward taskKey: " + taskKey);
        // taskKey must be non-null, since switching on a null String throws NullPointerException.
        switch (taskKey) {
            case "sign_in":
                SignInTaskManager.INSTANCE.querySignState(new Function2<Boolean, String, Unit>() {
                    @Override
                    public Unit invoke(Boolean hasSigned, String date) {
                        // Status is 0 when hasSigned is true and 1 otherwise; the schema targets
                        // the get_reward host with task_key=sign_in, which handleRewardSchema
                        // routes to the sign-in manager.
                        String schema = "intent://get_reward?task_key=sign_in&date=" + date;
                        callback.onSuccess(new CheckRewardResult(taskKey, hasSigned ? 0 : 1, schema, null));
                        return Unit.INSTANCE;
                    }
                });
                break;
            case "treasure":
                TreasureTaskManager.INSTANCE.checkReward(taskKey, callback);
                break;
            case "meal":
                MealTaskManager.INSTANCE.checkReward(taskKey, callback);
                break;
            default:
                // Other keys are matched by substring, with custom_task_excitation checked first,
                // so a key containing both substrings goes to the reward video manager. Keys
                // matching neither fail with code -1.
                if (taskKey.contains("custom_task_excitation")) {
                    RewardVideoManager.INSTANCE.checkRewardVideo(taskKey, callback);
                } else if (taskKey.contains("crosszone_zlink")) {
                    CrossZoneTaskManager.INSTANCE.checkReward(taskKey, callback);
                } else {
                    Logger.e("PL", "checkTaskReward taskKey cannot meet the requirement, please retry");
                    callback.onFail(-1,"inva taskKey cannot meet the requirement, please retry");
                }
                break;
        }
    }

    //启动奖励链接
    public void goReward(final Context context, final SchemaModel schemaModel, final IGoRewardCallback callback) {
        // A null model, or a URL that is neither a lucky-cat, http or intent URL, returns without
        // ever calling the callback.
        if (schemaModel != null) {
            String url = UrlUtils.toSchema(schemaModel, EventTracker.getInstance().getSchemaHost(), EventTracker.getInstance().getSchemaParams());
            if (UriUtils.isLuckyCatUrl(url) ||
                    UriUtils.isHttpUrl(url)) {
                openLinkWithCallback(context, url, callback);
            } else if (UriUtils.isIntentUrl(url)) {
                handleRewardSchema(context, url, callback);
            }
        }
    }

    private void openLinkWithCallback(Context context, String url, final IGoRewardCallback callback) {

        // Success is reported when the opened view is exposed, with a null JSON payload. The
        // boolean result of openUrl is not checked, and the do_task_api event is reported whatever
        // that result is.
        LinkHandler.openUrl(context, url,
                new IViewExposedListener() {
                    @Override
                    public void onExpose(IExposeView exposeView) {
                        callback.onSuccess(null, exposeView);
                    }
                });

        EventReporter.report("do_task_api", new Pair("schema", url));
    }

    private void handleRewardSchema(final Context context, String url, final IGoRewardCallback callback) {
        Uri uri = Uri.parse(url);
        String taskKey = uri.getQueryParameter("task_key");
        // uri.getHost() is null for a URL without a host, and switching on it then throws
        // NullPointerException. An unknown host, or a get_reward URL with a missing or
        // unrecognized task_key, ends without calling the callback.
        switch (uri.getHost()) {
            case "get_reward": {
                if (taskKey == null || taskKey.isEmpty()) {
                    break;
                }
                switch (taskKey) {
                    case "sign_in":
                        SignInTaskManager.INSTANCE.getReward(context, callback);
                        break;
                    case "treasure":
                        TreasureTaskManager.INSTANCE.getReward(context, url, callback);
                        break;
                    case "redpacket": {
                        // The request goes out with an empty parameter map. On success, the amount
                        // is formatted with a 元 suffix for a toast, the wallet is told to refresh,
                        // and the caller gets an empty JSONObject rather than the reward data.
                        RedPacketTaskManager.INSTANCE.getReward(new HashMap<String, String>(), new RewardCallback<RedPacketReward>() {
                            @Override
                            public void onSuccess(RedPacketReward result) {
                                JSONObject object = new JSONObject();
                                int amount = result.getAmount();
                                String toast = AmountFormatter.format(amount) + "元";
                                EventTracker.getInstance().showToast(context, new ToastContent(null, 0, toast, null, 1));
                                ServiceManager.getInstance().getService(IWalletService.class).notifyUpdateWallet();
                                callback.onSuccess(object, null);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                callback.onFail(code, message);
                            }
                        });
                        break;
                    }
                }
                break;
            }
            case "start_reward_video": {
                // getQueryParameter returns null when rit_id or task_key is absent, and those
                // values are passed on unchecked.
                String rewardVideoSlot = uri.getQueryParameter("rit_id");
                RewardVideoManager.INSTANCE.startRewardVideo(context, taskKey, rewardVideoSlot, callback);
                break;
            }
            case "crosszone_zlink": {
                String trackUrl = uri.getQueryParameter("task_url");
                // completed defaults to false when absent; getBooleanQueryParameter reads "false"
                // or "0" (case-insensitive) as false and any other value as true.
                boolean completed = uri.getBooleanQueryParameter("completed", false);
                CrossZoneTaskManager.INSTANCE.startTask(context, taskKey, trackUrl, completed, callback);
                break;
            }
        }
        // The task event is reported for any non-empty task_key, even when no branch above matched
        // it.
        if (!TextUtils.isEmpty(taskKey)) {
            EventReporter.report("do_task_api", new Pair("task_name", taskKey));
        }
    }

    public void refreshAccount(boolean async) {
        // Does nothing when the user is not logged in.
        if (EventTracker.getInstance().isLogin()) {
            EventDispatcher.getInstance().dispatch("onAccountRefresh");
        }

    }

    /**
     * One-time migration guarded by a persisted flag. The flag is written only after migrate
     * returns, so if migrate throws, the migration runs again on the next init.
     */
    private void migrateUpgradeHistory() {
        boolean hadMigrate = SharePrefHelper.getInstance().getPref("key_had_upgrade_history_data", false);
        if (hadMigrate) {
            return;
        }
        HistoryDataMigrator.getInstance().migrate();
        SharePrefHelper.getInstance().setPref("key_had_upgrade_history_data", true);
    }

    public void requestReward(final String code, final JSONObject box, final boolean show_toast, boolean retry, Map<String, String> pangle_params, final IGetRewardCallback get_reward_callback) {
        // Wraps the caller's callback so toasts are shown first when show_toast is true. On
        // success, a toast is shown only if parseToast finds one in the response. On failure, the
        // error message is shown. The caller's callback is invoked in both cases.
        IGetRewardCallback inner_callback = new IGetRewardCallback() {
            @Override
            public void onSuccess(JSONObject resp) {
                if (show_toast) {
                    ToastContent content = LinkHandler.parseToast(resp);
                    Application context = EventTracker.getInstance().getApplication();
                    if (content != null) {
                        EventTracker.getInstance().showToast(context, content);
                    }
                }
                get_reward_callback.onSuccess(resp);
            }

            @Override
            public void onFailed(int code, String error_msg) {
                if (show_toast) {
                    Application context = EventTracker.getInstance().getApplication();
                    EventTracker.getInstance().showErrorToast(context, error_msg);
                }
                get_reward_callback.onFailed(code, error_msg);
            }
        };
        RequestExecutor.execute(new GetRewardRequest(code, box, retry, pangle_params, inner_callback));
    }

    public boolean isSdkInitialized() {
        return mInitialized;
    }

    /**
     * Replacing the callback before the SDK is ready discards the earlier one without calling it.
     */
    public void setSdkInitCallback(ISdkInitCallback initCallback) {
        this.mSdkInitCallback = initCallback;
    }

    /**
     * Readiness is set only after init has finished and a non-empty device id has been handled, so
     * a true result here implies isSdkInitialized is also true.
     */
    public boolean isSdkReady() {
        return mDeviceIdReady;
    }
}
