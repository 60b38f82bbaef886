/*
 * Ends the new-user sign-in after the cloud record is written. Both outcomes close the zone, tell
 * the caller onLogin(true), toast success and finish the login activity. Only a successful write
 * also sets the VIP setting to false.
 */
package app.account;

import android.app.Activity;

import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.cloud.database.CloudDBZone;

import app.account.callback.LoginCallback;
import app.camera.state.Logger;
import app.camera.state.UserSettings;

import static app.account.CloudUserRepository.closeZone;

public class LoginSuccessCallback implements UserInfoResultCallback {
    public final LoginQueryCallback loginFlow;
    public final CloudDBZone zone;
    public final LoginCallback callback;
    public final Activity activity;

    public LoginSuccessCallback(LoginQueryCallback loginFlow, CloudDBZone zone, LoginCallback callback, Activity activity) {
        this.loginFlow = loginFlow;
        this.zone = zone;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo savedInfo) {
        Logger.log("dev1", "登录成功");
        UserSettings.setVip(false);
        // The zone is closed before the caller is notified, in both branches.
        closeZone(loginFlow.repository, zone);
        callback.onLogin(true);
        ToastUtils.showShort("登录成功");
        activity.finish();
    }

    @Override
    public void onFailure() {
        closeZone(loginFlow.repository, zone);
        callback.onLogin(true);
        ToastUtils.showShort("登录成功");
        activity.finish();
    }
}
