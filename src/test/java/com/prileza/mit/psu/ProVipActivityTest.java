/*
 * Robolectric tests of ProVipActivity, the VIP purchase page. Each test starts the page with
 * payType and isRenew extras and taps buy; when logged out, it goes through the verification-code
 * login that buying opens, and PayUtil.nextPaymentSucceeds decides whether the pending payment
 * succeeds. Results are read from the deadline in CloudUserRepository's userInfo, from
 * UserSettings, from the intent the page starts or its activity result, and from toasts. payType
 * chooses the screen a new buyer returns to, and the first-day preference adds a six-month plan
 * with a countdown.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.bafenyi.login.BfyLoginGetVerifyCodeActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;

import app.account.CloudUserRepository;
import app.account.LoginManager;
import app.camera.state.UserSettings;

public class ProVipActivityTest extends AppTestBase {

    private static ProVipActivity vipPage(String payType, boolean renew) {
        return start(ProVipActivity.class, new Intent().putExtra("payType", payType).putExtra("isRenew", renew));
    }

    private static void buy(Activity page) {
        click(page, R.id.tvOpenProNow);
        // Waits 500 ms so that the login and payment callbacks run before any assertion.
        idle(500);
    }

    /** Taps buy while logged out and signs in on the login screen that opens. */
    private static BfyLoginGetVerifyCodeActivity buySigningIn(Activity page, String phone) {
        buy(page);
        Intent login = started(page);
        assertEquals(BfyLoginGetVerifyCodeActivity.class.getName(), login.getComponent().getClassName());
        BfyLoginGetVerifyCodeActivity screen = start(BfyLoginGetVerifyCodeActivity.class, login);
        ((EditText) screen.findViewById(com.bafenyi.login.R.id.et_phone)).setText(phone);
        click(screen, com.bafenyi.login.R.id.btn_get_code);
        ((EditText) screen.findViewById(com.bafenyi.login.R.id.et_code)).setText(loggedVerifyCode());
        click(screen, com.bafenyi.login.R.id.btn_login);
        idle(500);
        return screen;
    }

    private static String monthsOn(String from, int months) {
        Calendar c = Calendar.getInstance();
        // A null start means today; the result uses the same yyyy-MM-dd form as the deadline.
        c.setTime(from == null ? new Date() : TimeUtils.string2Date(from, "yyyy-MM-dd"));
        c.add(Calendar.MONTH, months);
        return TimeUtils.date2String(c.getTime(), "yyyy-MM-dd");
    }

    private static String deadline() {
        return CloudUserRepository.getInstance().userInfo.getVipDeadline();
    }

    @Test
    public void loggedOutBuyerSignsInPaysAndReturnsToMainAsVip() {
        ProVipActivity page = vipPage("main", false);
        // The default plan is three months at 28, shown next to a struck price of 38; without a
        // first day the six-month plan is hidden.
        assertEquals("28", text(page, R.id.tv_pay_money_three_money));
        assertEquals("¥38", text(page, R.id.tv_original_price_three_money));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_original_price_three_money).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cl_pro_six_month).getVisibility());
        assertEquals("28元立即开通", text(page, R.id.tvOpenProNow));

        PayUtil.nextPaymentSucceeds = true;
        assertTrue(buySigningIn(page, "13800000001").isFinishing());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(monthsOn(null, 3), deadline());
        // Clearing userInfo and calling init again shows that the deadline was stored, not only
        // held in memory.
        CloudUserRepository.getInstance().userInfo = null;
        CloudUserRepository.getInstance().init(page);
        assertEquals(monthsOn(null, 3), deadline());
        assertTrue(UserSettings.isVipUser());
        Intent back = started(page);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // A new buyer arriving with payType "main" returns to MainActivity with isVip set.
        assertTrue(back.getBooleanExtra("isVip", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void firstDayOffersTheSixMonthPlanUntilMidnightAndItsPurchaseReturnsToSettings() {
        PreferenceUtil.put("firstDay", daysFromNow(0));
        ProVipActivity page = vipPage("notice", false);
        // On the first day the six-month plan shows and is preselected over the three-month plan,
        // and the countdown is an HH:mm:ss time under 24 hours.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_pro_six_month).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_select_pro_six_money).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_select_pro_three_money).getVisibility());
        assertEquals("38元立即开通", text(page, R.id.tvOpenProNow));
        assertTrue(text(page, R.id.tv_count_down).matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d"));

        PayUtil.nextPaymentSucceeds = true;
        buySigningIn(page, "13800000002");
        assertEquals(monthsOn(null, 6), deadline());
        // Buying the six-month plan adds six months and ends the first-day offer for good.
        assertFalse(SPUtils.getInstance().getBoolean("show_discount", true));
        Intent back = started(page);
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isVip", false));

        ProVipActivity later = vipPage("main", true);
        // Idling past the countdown hides the offer on a live page; with isRenew the button text
        // switches to renewal wording.
        idle(later.getCountdownMillis() + 1000);
        assertEquals(View.GONE, later.findViewById(R.id.cl_pro_six_month).getVisibility());
        assertEquals("28元立即续费", text(later, R.id.tvOpenProNow));
    }

    @Test
    public void renewalExtendsTheCurrentDeadlinePermanentEndsItAndAVipSigningInPaysNothing() {
        PayUtil.nextPaymentSucceeds = true;
        ProVipActivity page = vipPage("main", false);
        buySigningIn(page, "13800000003");
        started(page);
        String first = deadline();

        ProVipActivity renew = vipPage("detail", true);
        click(renew, R.id.cl_pro_year);
        assertEquals("68元立即续费", text(renew, R.id.tvOpenProNow));
        assertEquals(View.VISIBLE, renew.findViewById(R.id.view_select_pro_year).getVisibility());
        PayUtil.nextPaymentSucceeds = true;
        buy(renew);
        // A renewal adds 12 months to the existing deadline, not to today.
        assertEquals(monthsOn(first, 12), deadline());
        assertEquals("续费成功", toastText());
        // A renewal returns RESULT_OK with isVip to its caller instead of starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(renew).getResultCode());
        assertTrue(shadowOf(renew).getResultIntent().getBooleanExtra("isVip", false));
        assertNull(started(renew));
        assertTrue(renew.isFinishing());

        ProVipActivity forever = vipPage("main", true);
        click(forever, R.id.cl_pro_permanent);
        assertEquals("128元立即续费", text(forever, R.id.tvOpenProNow));
        PayUtil.nextPaymentSucceeds = true;
        buy(forever);
        // The permanent plan replaces the date with the marker "permanentVip".
        assertEquals("permanentVip", deadline());

        LoginManager.getInstance().logout();
        CloudUserRepository.getInstance().userInfo = null;
        ProVipActivity again = vipPage("main", false);
        PayUtil.nextPaymentSucceeds = true;
        buySigningIn(again, "13800000003");
        assertEquals("permanentVip", deadline());
        // A permanent VIP who signs in during a purchase is not charged: the payment flag stays
        // set and the page closes.
        assertTrue(PayUtil.nextPaymentSucceeds);
        assertTrue(again.isFinishing());
    }

    @Test
    public void noNetworkOrUnpaidGivesNoVipAndLeavingDropsTheReminderChoice() {
        UserSettings.setFrequency("[{\"title\":\"everyday\"}]");
        ActivityController<ProVipActivity> controller = Robolectric.buildActivity(ProVipActivity.class, new Intent().putExtra("payType", "main")).setup();
        ProVipActivity page = controller.get();
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Without an active network, buying only shows the no-network toast; the saved NetworkInfo
        // is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        buy(page);
        assertEquals(page.getString(R.string.toast_no_net), toastText());
        assertNull(started(page));

        shadowOf(cm).setActiveNetworkInfo(network);
        buySigningIn(page, "13800000004");
        // nextPaymentSucceeds was left unset, so the login completes but the payment does not:
        // there is no deadline, the user is not VIP and the page stays open; a second buy starts
        // nothing.
        assertNull(deadline());
        assertFalse(UserSettings.isVipUser());
        assertFalse(page.isFinishing());
        buy(page);
        assertNull(started(page));
        controller.destroy();
        // Leaving the page without buying clears the reminder frequency saved before it opened.
        assertEquals("", UserSettings.getFrequency());
    }
}
