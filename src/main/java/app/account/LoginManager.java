/*
 * Connects sign-in to the cloud user record and runs the module's startup. initialize must be
 * called once at app start. It marks the module ready, builds the AGConnect instance and auth used
 * by every other call, and signs out users whose last recorded sign-in is too old. It then lets
 * CloudUserRepository load the current user. After sign-in it hands off to
 * CloudUserRepository.startLogin, and cancelling an account deletes the cloud record before
 * signing out.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bafenyi.login.BfyAccountSecurityActivity;
import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.AGCRoutePolicy;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.auth.AGConnectAuth;

import com.blankj.utilcode.util.SPUtils;

import java.util.Date;

public class LoginManager extends AbstractLoginManager {
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return (LoginManager) instance;
    }

    @Override
    public void onLoginSuccess(Activity activity) {
        CloudUserRepository.getInstance().startLogin(activity, callback);
    }

    @Override
    public void cancelAccount(Activity activity) {
        // Deletes the cached cloud record first; the user is signed out and the screen closed only
        // after the delete succeeds, otherwise the account stays signed in.
        CloudUserRepository.getInstance().deleteCurrentUser(new UserInfoResultCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LoginManager.this.logout();
                activity.finish();
                ToastUtils.showShort("注销成功");
            }

            @Override
            public void onFailure() {
                ToastUtils.showShort("注销失败,请联系管理员");
            }
        });
    }

    /**
     * 初始化
     */
    public void initialize(Context context) {
        initialized = true;
        // Requests go to the China route, and auth comes from this built instance rather than the
        // default one.
        AGConnectOptions options = new AGConnectOptionsBuilder().setRoutePolicy(AGCRoutePolicy.CHINA).build(context);
        connectInstance = AGConnectInstance.buildInstance(options);
        auth = AGConnectAuth.getInstance(connectInstance);
        // 超过 60 天未登录则退出登录
        Log.i("Bfy-login", "initialize: " + (new Date().getTime()));
        long loggedInTime = SPUtils.getInstance().getLong("UserLoginDate", 0);
        Log.i("Bfy-login", "initialize: " + loggedInTime);
        // Age in seconds. 60 days is 60 × 24 × 60 × 60 = 5,184,000 s, so a sign-in recorded 61
        // days ago (5,270,400 s) signs the user out, while a stored 0 (never recorded or already
        // reset) never does.
        long diff = (new Date().getTime() - loggedInTime) / 1000;
        if (diff > 60 * 24 * 60 * 60 && loggedInTime != 0) {
            // Resetting the date to 0 stops the check from firing again until the next sign-in
            // records a new time.
            SPUtils.getInstance().put("UserLoginDate", 0L);
            auth.signOut();
        }
        // Runs after auth exists, because init checks isLoggedIn and may open a zone with this
        // auth.
        CloudUserRepository.getInstance().init(context);
    }

    public void openSecuritySettings(Activity activity) {
        Intent intent = new Intent(activity, BfyAccountSecurityActivity.class);
        activity.startActivity(intent);
    }
}
