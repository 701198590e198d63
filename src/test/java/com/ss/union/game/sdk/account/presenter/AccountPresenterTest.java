/*
 * Drives CompositeAccountPresenter inside the consented app. The consent tap must install
 * AccountTokenInterceptor. The test then runs a presenter WeChat login, a service WeChat login
 * that stores the user, two token auto logins and one stale-token auto login. The view records
 * callback labels in seen and User objects in users. driver.settle() follows every call so
 * callbacks have arrived before the assertions.
 */
package com.ss.union.game.sdk.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvetec.AppDriver;
import com.calvetec.SplashActivity;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.account.callback.IWxLoginCallback;
import com.ss.union.game.sdk.account.impl.AccountTokenInterceptor;
import com.ss.union.game.sdk.common.net.OkCoreInterceptorManager;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.account.constant.LGAccountConstant;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.account.model.VisitorUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {
    /**
     * Labels in callback order. users keeps the User objects so uids can be compared by index.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<User> users = new ArrayList<>();

    /**
     * Only the callbacks this test checks record anything; the rest are empty.
     */
    private final AccountContract.AccountView view = new AccountContract.AccountView() {
        @Override
        public void onLoginRequired() {
            seen.add("required");
        }

        @Override
        public void onLoginFail(int code, String msg) {
            seen.add("fail " + code);
        }

        @Override
        public void onLoginSuccess(User user) {
            seen.add("login " + user.login_type);
            users.add(user);
        }

        @Override
        public void onOauthLoginSuccess(User user) {
        }

        @Override
        public void onAccountBound(String platform, String authToken, int code) {
        }

        @Override
        public void onOauthFail(int code, String msg) {
        }

        @Override
        public void onBindFail(int code, String msg) {
        }

        @Override
        public void onLoginTypeSuccess(User user, LGAccountConstant.LoginType loginType) {
            seen.add("wx " + loginType);
            users.add(user);
        }

        @Override
        public void onLoginTypeFail(int code, String msg, LGAccountConstant.LoginType loginType) {
            seen.add("wx fail " + code);
        }
    };

    @Test
    public void weChatLoginThenAutoLoginByTokenElseAsGuest() {
        // Clearing the initialized flag and the interceptor before launch makes the splash run
        // init again after 同意. The instanceof check therefore shows that init installed the
        // interceptor.
        SplashActivity.Companion.setInitialized(false);
        OkCoreInterceptorManager.ttAccountTokenInterceptor = null;
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent()).tap("同意");
        assertTrue("the LG core starts the account component",
                OkCoreInterceptorManager.ttAccountTokenInterceptor instanceof AccountTokenInterceptor);

        CompositeAccountPresenter presenter = new CompositeAccountPresenter(1);
        presenter.attach(view);
        presenter.wxLogin();
        driver.settle();
        assertEquals(List.of("wx LOGIN_WX_AUTH"), seen);

        // The account service's WeChat login keeps the user for the next start.
        LGAccountManager.getAccountService().wxLogin(new IWxLoginCallback() {
            @Override
            public void onSuccess(User user) {
                users.add(user);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                seen.add("service fail " + code);
            }
        });
        driver.settle();
        // users[0] is the presenter's WeChat login and users[1] the service login. The stored
        // local user must match users[1].
        assertEquals(users.get(1).uid, LGAccountDataUtil.getCurrentUserLocal().uid);

        ShadowLog.clear();
        presenter.autoLogin();
        driver.settle();
        assertEquals("the stored token logs the same user in", users.get(1).uid, users.get(2).uid);
        // The log was cleared just before, so the new_auto_login line comes from this auto login,
        // which added users[2].
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(log -> log.msg.startsWith("new_auto_login")));

        // The token login kept the token, so the next auto login is the same user again.
        presenter.autoLogin();
        driver.settle();
        // users[3], from the second auto login, must be the same uid again.
        assertEquals(users.get(1).uid, users.get(3).uid);

        // A token the server does not know falls back to guest login.
        VisitorUser stored = LGAccountDataUtil.readUserDataFromSD(GlobalApplicationUtils.getContext());
        // The stored record is edited and written back, so the next autoLogin reads the changed
        // token from storage.
        stored.user.token = "stale";
        LGAccountDataUtil.saveUserData2SD(GlobalApplicationUtils.getContext(), stored);
        presenter.autoLogin();
        driver.settle();
        // After the fallback, the stored record is marked with tokenValid false, and seen ends
        // with "login guest".
        assertFalse(LGAccountDataUtil.readUserDataFromSD(GlobalApplicationUtils.getContext()).tokenValid);
        assertEquals(List.of("wx LOGIN_WX_AUTH", "login weixin", "login weixin", "login guest"), seen);
    }
}
