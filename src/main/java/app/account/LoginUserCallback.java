/*
 * Handles the startup load of the signed-in user's cloud record, without any UI. An existing
 * record is cached and the zone closed. When none exists, a new UserInfo is created with the
 * current uid and the device date, cached and upserted. Every path ends by closing the zone,
 * including a failed query or a failed write.
 */
package app.account;

import com.bafenyi.login.UserInfo;
import com.huawei.agconnect.cloud.database.CloudDBZone;

import java.util.Date;

import static app.account.CloudUserRepository.closeZone;
import static app.account.CloudUserRepository.getInstance;
import static app.account.CloudUserRepository.upsertUser;

public class LoginUserCallback implements UserInfoCallback {
    public final CloudUserRepository repository;
    public final CloudDBZone zone;

    public LoginUserCallback(CloudUserRepository repository, CloudDBZone zone) {
        this.repository = repository;
        this.zone = zone;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            CloudUserRepository.setUserInfo(getInstance(), userInfo);
            closeZone(repository, zone);
        } else {
            // 首次用云侧 uid 建档
            CloudUserRepository.setUserInfo(getInstance(), new UserInfo());
            CloudUserRepository.getUserInfo(getInstance()).setUid(LoginManager.getInstance().getUid());
            CloudUserRepository.getUserInfo(getInstance()).setCreateDate(new Date());
            upsertUser(repository, CloudUserRepository.getUserInfo(getInstance()), zone, new UserInfoResultCallback() {
                @Override
                public void onSuccess(UserInfo saved) {
                    closeZone(repository, zone);
                }

                @Override
                public void onFailure() {
                    closeZone(repository, zone);
                }
            });
        }
    }

    @Override
    public void onFailure() {
        closeZone(repository, zone);
    }
}
