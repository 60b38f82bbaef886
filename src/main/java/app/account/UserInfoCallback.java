/*
 * Receives a user query result, where null means no record matched.
 */
package app.account;

import com.bafenyi.login.UserInfo;

public interface UserInfoCallback {
    void onSuccess(UserInfo result);
    void onFailure();
}
