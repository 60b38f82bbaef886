/*
 * Pins down AppUtils' yyyy-MM-dd string helpers, its server-adjusted clock and user tag, and its
 * bitmap scaling. The user-tag test puts a user into the shared CloudUserRepository and removes it
 * in a finally block, so later tests start without one.
 */
package app.camera.state;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.SPUtils;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.BaseActivity;
import com.prileza.mit.psu.app.MyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;

import app.account.CloudUserRepository;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmap creation and scaling run real code, so the sizes checked are
 * real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsDatesTest extends AppTestBase {

    @Test
    public void dateHelpersCountWholeDaysAndDayBoundsAreMidnightAndTheLastSecond() {
        // The result is true only when the second date is strictly earlier; equal dates give
        // false.
        assertTrue(AppUtils.isEndBefore("2024-03-05", "2024-03-04"));
        assertFalse(AppUtils.isEndBefore("2024-03-05", "2024-03-05"));
        // 2024 is a leap year, so three days after 28 February pass through the 29th and land on 2
        // March.
        assertEquals("2024-03-02", AppUtils.addDays("2024-02-28", 3));
        assertEquals(Arrays.asList("2024-02-28", "2024-02-29", "2024-03-01"), AppUtils.getDateRange("2024-02-28", "2024-03-01"));
        // A start after the end gives an empty list rather than an error.
        assertEquals(Collections.emptyList(), AppUtils.getDateRange("2024-03-02", "2024-03-01"));
        // The result is the second date minus the first. This span includes 29 February 2024,
        // hence −366.
        assertEquals(-366, AppUtils.daysBetween("2025-02-01", "2024-02-01"));
        // A first argument that isn't a date gives 0 rather than throwing.
        assertEquals(0, AppUtils.daysBetween("permanentVip", "2024-03-01"));
        // From 10 March 2024, options 0 to 3 count back 6, 29, 89 and 179 days, and option 9
        // counts 7 days forward.
        assertEquals("2024-03-04", AppUtils.getDateWithOffset("2024-03-10", 0));
        assertEquals("2024-02-10", AppUtils.getDateWithOffset("2024-03-10", 1));
        assertEquals("2023-12-12", AppUtils.getDateWithOffset("2024-03-10", 2));
        assertEquals("2023-09-13", AppUtils.getDateWithOffset("2024-03-10", 3));
        assertEquals("2024-03-17", AppUtils.getDateWithOffset("2024-03-10", 9));

        // GregorianCalendar months start at 0, so 2 is March. The start bound is local midnight
        // and the end bound is 23:59:59 of that day.
        assertEquals(new GregorianCalendar(2024, 2, 5).getTimeInMillis(), AppUtils.getDayBoundaryMillis(true, "2024-03-05"));
        assertEquals(new GregorianCalendar(2024, 2, 5, 23, 59, 59).getTimeInMillis(), AppUtils.getDayBoundaryMillis(false, "2024-03-05"));
    }

    @Test
    public void userTagIsTheVipTagOrTheUidWithTheServerAdjustedClock() {
        // With serverTime 5000 and syncLocalTime 4000, the adjusted clock should read the current
        // time plus 1000 ms, bracketed by before and after.
        MyApplication.getInstance().serverTime = 5000;
        MyApplication.getInstance().syncLocalTime = 4000;
        UserInfo user = new UserInfo();
        user.setUid("u1");
        CloudUserRepository.getInstance().userInfo = user;
        try {
            long before = System.currentTimeMillis() + 1000;
            long adjusted = AppUtils.getAdjustedTimeMillis();
            // A user who isn't VIP gets a tag of the form uid, a dash, then the adjusted millis.
            String[] tag = AppUtils.getUserTag().split("-");
            long after = System.currentTimeMillis() + 1000;
            assertTrue(adjusted >= before && adjusted <= after);
            assertEquals("u1", tag[0]);
            assertTrue(Long.parseLong(tag[1]) >= before && Long.parseLong(tag[1]) <= after);
            // Once the VIP key is true, the tag is vipUserTag and no longer depends on the uid.
            SPUtils.getInstance().put("VIP", true);
            assertEquals(BaseActivity.vipUserTag, AppUtils.getUserTag());
        } finally {
            CloudUserRepository.getInstance().userInfo = null;
        }
    }

    @Test
    public void scalingFitsTheLongerSideAndKeepsTheAspect() {
        Bitmap wide = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // 400×300 into 100×100 uses factor 0.25, giving 100×75. Portrait 300×400 gives 75×100. A
        // 60×40 bitmap already fits and is left at its size.
        Bitmap scaled = AppUtils.scaleBitmap(wide, 100, 100);
        assertEquals(100, scaled.getWidth());
        assertEquals(75, scaled.getHeight());
        scaled = AppUtils.scaleBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 100, 100);
        assertEquals(75, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
        scaled = AppUtils.scaleBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), 100, 100);
        assertEquals(60, scaled.getWidth());
        assertEquals(40, scaled.getHeight());
        // After a 90-degree turn the result fills the requested 150×200 exactly.
        Bitmap turned = AppUtils.scaleBitmapRotated(wide, 150, 200, 90);
        assertEquals(150, turned.getWidth());
        assertEquals(200, turned.getHeight());
    }
}
