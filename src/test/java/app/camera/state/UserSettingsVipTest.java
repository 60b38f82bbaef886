package app.camera.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.app.MyApplication;

import org.junit.Test;

import app.account.CloudUserRepository;
import app.account.LoginManager;

public class UserSettingsVipTest extends AppTestBase {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static boolean vipWithDeadline(String deadline) {
        CloudUserRepository.getInstance().userInfo.setVipDeadline(deadline);
        return UserSettings.isVipUser();
    }

    private static String day(int offset) {
        return TimeUtils.millis2String(System.currentTimeMillis() + offset * DAY, "yyyy-MM-dd");
    }

    @Test
    public void vipOnlyWhenSignedInAndBeforeTheDeadlineDayOrPermanent() {
        CloudUserRepository.getInstance().userInfo = new UserInfo();
        assertFalse(vipWithDeadline("permanentVip"));

        AGConnectAuth auth = LoginManager.getInstance().auth;
        auth.requestVerifyCode("86", "13800000009", null);
        auth.signIn(PhoneAuthProvider.credentialWithVerifyCode("86", "13800000009", "", loggedVerifyCode()));

        assertTrue(vipWithDeadline("permanentVip"));
        assertTrue(vipWithDeadline("oldPermanentVip"));
        assertTrue(vipWithDeadline(day(1)));
        assertFalse(vipWithDeadline(day(0)));
        assertFalse(vipWithDeadline(day(-1)));
        assertFalse(vipWithDeadline(""));
        assertFalse(vipWithDeadline(null));

        MyApplication.getInstance().serverTime = System.currentTimeMillis() + 2 * DAY;
        MyApplication.getInstance().syncLocalTime = System.currentTimeMillis();
        assertFalse(vipWithDeadline(day(1)));
        assertTrue(vipWithDeadline(day(3)));
    }
}
