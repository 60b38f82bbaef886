/*
 * Wraps another UserInfoResultCallback around one cloud call on one CloudDBZone. On either outcome
 * it passes the result to the delegate and then closes that zone through the repository. On
 * success it also hands the returned UserInfo to CloudUserRepository.setUserInfo.
 */
package app.account;

import com.bafenyi.login.UserInfo;
import com.huawei.agconnect.cloud.database.CloudDBZone;

import static app.account.CloudUserRepository.closeZone;
import static app.account.CloudUserRepository.getInstance;

public class UserInfoDeleteCallback implements UserInfoResultCallback {
    public final CloudUserRepository repository;
    public final UserInfoResultCallback delegate;
    public final CloudDBZone zone;

    public UserInfoDeleteCallback(CloudUserRepository repository, UserInfoResultCallback delegate, CloudDBZone zone) {
        this.repository = repository;
        this.delegate = delegate;
        this.zone = zone;
    }

    @Override
    public void onSuccess(UserInfo savedInfo) {
        // Uses the singleton from getInstance(), not the repository field; the two are the same
        // object only if the caller passed the singleton.
        CloudUserRepository.setUserInfo(getInstance(), savedInfo);
        delegate.onSuccess(savedInfo);
        // Closing comes after the delegate returns, so the zone is still open while the delegate
        // runs; onFailure keeps the same order.
        closeZone(repository, zone);
    }

    @Override
    public void onFailure() {
        delegate.onFailure();
        closeZone(repository, zone);
    }
}
