/*
 * Drives sign-in end to end through the login library's screens. loginScreen calls
 * LoginManager.login from the settings screen, starts the verify-code screen, enters a phone
 * number and asks for a code. enterCode types a code and presses sign-in; the code is either wrong
 * or the one loggedVerifyCode returns. The tests then check login state, stored preferences, the
 * cloud user record, toasts and whether screens finish. logins collects each onLogin's new-user
 * flag in order, across repeated sign-ins with the same phone.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bafenyi.login.BfyAccountSecurityActivity;
import com.bafenyi.login.BfyLoginGetVerifyCodeActivity;
import com.bafenyi.login.R;
import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.SPUtils;
import com.huawei.agconnect.cloud.database.AGConnectCloudDB;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.BaseActivity;
import com.prileza.mit.psu.SettingActivity;
import com.prileza.mit.psu.app.MyApplication;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.account.callback.LoginCallback;
import app.camera.state.UserSettings;

public class LoginManagerTest extends AppTestBase {
    private final List<Boolean> logins = new ArrayList<>();
    private int cancels;

    /** Opens the sign-in screen from the settings screen, as the VIP page does. */
    private BfyLoginGetVerifyCodeActivity loginScreen(String phone) {
        LoginManager.getInstance().login(start(SettingActivity.class), new LoginCallback() {
            @Override
            public void onLoginCancel() {
                cancels++;
            }

            @Override
            public void onLogin(boolean isNewUser) {
                logins.add(isNewUser);
            }
        });
        // The test starts the verify-code screen itself rather than following an intent from
        // login.
        BfyLoginGetVerifyCodeActivity screen = start(BfyLoginGetVerifyCodeActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        click(screen, R.id.btn_get_code);
        return screen;
    }

    private static void enterCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        click(screen, R.id.btn_login);
        // The idle lets the sign-in's asynchronous steps complete before the caller checks
        // anything.
        idle(300);
    }

    @Test
    public void wrongCodeIsRefusedAndTheLoggedCodeSignsInCreatingTheCloudUserOnce() {
        BfyLoginGetVerifyCodeActivity screen = loginScreen("13800000011");
        assertEquals("验证码已发送，请注意查收。", toastText());
        enterCode(screen, "12345");
        // A wrong code leaves the user signed out and the screen open for another try.
        assertEquals("验证码输入有误", toastText());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());

        enterCode(screen, loggedVerifyCode());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("登录成功", toastText());
        assertTrue(screen.isFinishing());
        // The phone number and sign-in time are stored under these keys.
        // signInUnusedForOverSixtyDaysEndsAtStart depends on UserLoginDate.
        assertEquals("13800000011", SPUtils.getInstance().getString("userPhoneNum"));
        assertTrue(SPUtils.getInstance().getLong("UserLoginDate", 0) > 0);
        UserInfo created = cloudUser();
        assertEquals(LoginManager.getInstance().auth.getCurrentUser().getUid(), created.getUid());
        assertFalse(UserSettings.isVipUser());

        LoginManager.getInstance().logout();
        enterCode(loginScreen("13800000011"), loggedVerifyCode());
        // The first sign-in reports a new user. The one after logout does not, because the cloud
        // record survives. The unchanged creation date shows the record was read back, not made
        // again.
        assertEquals(List.of(true, false), logins);
        assertEquals(created.getCreateDate(), CloudUserRepository.getInstance().userInfo.getCreateDate());
    }

    @Test
    public void aFailedCloudUserQueryEndsTheSignInAsCancelled() {
        // Restoring null in the finally block keeps this failing instance from reaching later
        // tests.
        CloudUserRepository.getInstance().cloudDb = new AGConnectCloudDB(); // no object types: the query fails
        try {
            BfyLoginGetVerifyCodeActivity screen = loginScreen("13800000015");
            enterCode(screen, loggedVerifyCode());
            // A failed query counts as exactly one cancel with no onLogin. The user stays signed
            // out even though the screen closes.
            assertEquals(1, cancels);
            assertTrue(logins.isEmpty());
            assertTrue(screen.isFinishing());
            assertFalse(LoginManager.getInstance().isLoggedIn());
            assertEquals("登录失败，请检查网络", toastText());
        } finally {
            CloudUserRepository.getInstance().cloudDb = null;
        }
    }

    @Test
    public void legacyVipFlagBecomesAPermanentCloudVipOnFirstSignIn() {
        UserSettings.setVip(true);
        enterCode(loginScreen("13800000012"), loggedVerifyCode());
        UserInfo created = cloudUser();
        assertEquals("oldPermanentVip", created.getVipDeadline());
        assertEquals(BaseActivity.vipUserTag, created.getGoodCodes());
        // A false result despite the default of true shows the VIP key was written as false, not
        // just removed.
        assertFalse(SPUtils.getInstance().getBoolean("VIP", true));
        // VIP status now comes from the cloud record's permanent deadline rather than the local
        // flag.
        assertTrue(UserSettings.isVipUser());
    }

    @Test
    public void accountScreenLogsOutAndCancellingDeletesTheCloudUser() {
        enterCode(loginScreen("13800000013"), loggedVerifyCode());
        SettingActivity settings = start(SettingActivity.class);
        click(settings, com.prileza.mit.psu.R.id.llAccountInfo);
        // started returns the intent the settings screen fired, and it is reused below to reopen
        // the account screen.
        Intent security = started(settings);
        assertEquals(BfyAccountSecurityActivity.class.getName(), security.getComponent().getClassName());

        BfyAccountSecurityActivity account = start(BfyAccountSecurityActivity.class, security);
        click(account, R.id.btn_logout);
        // layer finds the confirm button in the dialog that the logout click opened.
        layer(account, R.id.btn_confirm_ok).performClick();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(account.isFinishing());

        // Logging out leaves the cloud record in place, which the next assertion checks after
        // signing in again.
        enterCode(loginScreen("13800000013"), loggedVerifyCode());
        assertNotNull(cloudUser());
        account = start(BfyAccountSecurityActivity.class, security);
        click(account, R.id.btn_cancel_account);
        layer(account, R.id.btn_confirm_ok).performClick();
        idle(300);
        assertEquals("注销成功", toastText());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(account.isFinishing());

        enterCode(loginScreen("13800000013"), loggedVerifyCode());
        // The flags read true, false, true: new user, returning user after logout, and new again
        // after the account was cancelled, since cancelling deleted the cloud record.
        assertEquals(List.of(true, false, true), logins);
    }

    @Test
    public void signInUnusedForOverSixtyDaysEndsAtStart() {
        enterCode(loginScreen("13800000014"), loggedVerifyCode());
        // At 59 days (59 × 86,400,000 = 5,097,600,000 ms old), initialize keeps the sign-in.
        SPUtils.getInstance().put("UserLoginDate", System.currentTimeMillis() - 59L * 24 * 60 * 60 * 1000);
        LoginManager.getInstance().initialize(MyApplication.getInstance());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // At 61 days initialize signs out. The −1 default proves UserLoginDate was written as 0
        // rather than removed.
        SPUtils.getInstance().put("UserLoginDate", System.currentTimeMillis() - 61L * 24 * 60 * 60 * 1000);
        LoginManager.getInstance().initialize(MyApplication.getInstance());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertEquals(0, SPUtils.getInstance().getLong("UserLoginDate", -1));
    }
}
