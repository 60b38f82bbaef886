/*
 * Finishes a fresh sign-in once the cloud query for the user's record returns. An existing record
 * is cached, the zone closed, the login screen finished and the caller told onLogin(false). With
 * no record, it builds a new UserInfo from the uid, a server or device creation date and any
 * locally stored VIP state. It then upserts that record with LoginSuccessCallback, which reports
 * onLogin(true). A failed query undoes the sign-in and reports onLoginCancel.
 */
package app.account;

import android.app.Activity;
import android.util.Log;

import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.cloud.database.CloudDBZone;

import app.account.callback.LoginCallback;
import app.camera.state.AppUtils;
import app.camera.state.Logger;
import com.blankj.utilcode.util.SPUtils;

import java.util.Date;

import static app.account.CloudUserRepository.closeZone;
import static app.account.CloudUserRepository.getInstance;
import static app.account.CloudUserRepository.upsertUser;

public class LoginQueryCallback implements UserInfoCallback {
    public final CloudUserRepository repository;
    public final CloudDBZone zone;
    public final Activity activity;
    public final LoginCallback callback;

    public LoginQueryCallback(CloudUserRepository repository, CloudDBZone zone, Activity activity, LoginCallback callback) {
        this.repository = repository;
        this.zone = zone;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            Logger.log("dev1", "userInfo != null");
            // Cached on the shared repository so that later saves write this record.
            CloudUserRepository.setUserInfo(getInstance(), userInfo);
            closeZone(repository, zone);
            ToastUtils.showShort("登录成功");
            activity.finish();
            callback.onLogin(false);
        } else {
            // The creation date comes from the server time when the request reports ok.
            BFYRequest.getTimeStamp((ok, timestamp) -> {
                Log.i("Bfy-account", "onSuccess: " + ok + "sss" + timestamp);
                CloudUserRepository.setUserInfo(getInstance(), new UserInfo());
                // 云侧唯一标识使用 uid
                CloudUserRepository.getUserInfo(getInstance()).setUid(LoginManager.getInstance().getUid());

                // createDate 使用服务端时间（默认填今天）
                if (ok) {
                    // The server value is in seconds and is multiplied by 1000 to get the
                    // milliseconds Date expects; a non-numeric string would throw
                    // NumberFormatException here.
                    CloudUserRepository.getUserInfo(getInstance()).setCreateDate(new Date(Long.parseLong(timestamp) * 1000L));
                } else {
                    CloudUserRepository.getUserInfo(getInstance()).setCreateDate(new Date());
                }

                // 兼容“老会员迁移”
                if (SPUtils.getInstance().getBoolean("VIP", false)) {
                    Logger.log("dev1", "init: is permanent vip");
                    CloudUserRepository.getUserInfo(getInstance()).setGoodCodes(AppUtils.getUserTag());
                    CloudUserRepository.getUserInfo(getInstance()).setVipDeadline("oldPermanentVip");
                } else {
                    Logger.log("dev1", "init: is not old vip");
                }

                // Posted to the UI thread because upsertUserInfo creates a Handler on the calling
                // thread, which needs a Looper.
                activity.runOnUiThread(() -> {
                    Logger.log("dev1", "getUid" + CloudUserRepository.getUserInfo(getInstance()).getUid());
                    Logger.log("dev1", "getCreateDate" + CloudUserRepository.getUserInfo(getInstance()).getCreateDate());
                    Logger.log("dev1", "getGoodCodes" + CloudUserRepository.getUserInfo(getInstance()).getGoodCodes());
                    Logger.log("dev1", "getVipDeadline" + CloudUserRepository.getUserInfo(getInstance()).getVipDeadline());
                    // The zone stays open here; LoginSuccessCallback closes it after the write.
                    upsertUser(repository, CloudUserRepository.getUserInfo(getInstance()), zone, new LoginSuccessCallback(this, zone, callback, activity));
                });
            });
        }
    }

    @Override
    public void onFailure() {
        // Without the cloud user the sign-in is not completed: it is undone and ends as cancelled.
        closeZone(repository, zone);
        LoginManager.getInstance().logout();
        ToastUtils.showShort("登录失败，请检查网络");
        activity.finish();
        callback.onLoginCancel();
    }
}
