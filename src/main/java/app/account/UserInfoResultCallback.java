/*
 * Receives the outcome of a cloud write or delete, along with the object that was sent.
 */
package app.account;

import com.bafenyi.login.UserInfo;

public interface UserInfoResultCallback {
    void onSuccess(UserInfo userInfo);
    void onFailure();
}
