/*
 * Checks that VIP status needs a signed-in user and a deadline still ahead, measured on the server
 * clock. vipWithDeadline writes into the shared repository's user record, so each call replaces
 * the previous deadline.
 */
package app.camera.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bafenyi.login.UserInfo;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.app.MyApplication;

import org.junit.Test;

import app.account.CloudUserRepository;

public class UserSettingsVipTest extends AppTestBase {

    private static boolean vipWithDeadline(String deadline) {
        CloudUserRepository.getInstance().userInfo.setVipDeadline(deadline);
        return UserSettings.isVipUser();
    }

    @Test
    public void vipOnlyWhenSignedInAndBeforeTheDeadlineDayOrPermanent() {
        CloudUserRepository.getInstance().userInfo = new UserInfo();
        // Without signing in, even the permanent marker gives no VIP.
        assertFalse(vipWithDeadline("permanentVip"));

        signIn("13800000009");
        assertTrue(vipWithDeadline("permanentVip"));
        assertTrue(vipWithDeadline("oldPermanentVip"));
        assertTrue(vipWithDeadline(daysFromNow(1)));
        // A deadline of today already counts as expired; only tomorrow or later passes.
        assertFalse(vipWithDeadline(daysFromNow(0)));
        assertFalse(vipWithDeadline(null));

        // Server time two days ahead of the last local sync moves "now" by two days. Tomorrow is
        // then already past, while three days ahead is still valid.
        MyApplication.getInstance().serverTime = System.currentTimeMillis() + 2 * 86400000L;
        MyApplication.getInstance().syncLocalTime = System.currentTimeMillis();
        assertFalse(vipWithDeadline(daysFromNow(1)));
        assertTrue(vipWithDeadline(daysFromNow(3)));
    }
}
