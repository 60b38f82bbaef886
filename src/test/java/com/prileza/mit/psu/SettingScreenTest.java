/*
 * Walks the main and settings screens and checks which screen, action or data each entry starts.
 * It does this for three users: a visitor, a VIP with an expiry date, and a permanent VIP who then
 * signs out. The opened helper clicks a view and reduces the next started intent to its target
 * class, to its action when no component is set, or to null when nothing started. Reminder
 * settings are written before the settings screen is built, so its first layout shows them.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bafenyi.login.BfyAccountSecurityActivity;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.blankj.utilcode.util.SPUtils;
import com.prileza.mit.psu.only_watch.OnlyWatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import app.account.LoginManager;
import app.camera.state.UserSettings;

public class SettingScreenTest extends AppTestBase {

    static String opened(Activity activity, int id) {
        click(activity, id);
        Intent intent = started(activity);
        // Intents without a component, such as the share chooser, are identified by their action
        // instead.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void mainOpensSettingsWhoseEntriesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.ivSetting));
        assertEquals(NewNoticeActivity.class.getName(), opened(main, R.id.fl_set_reminder));

        // Even with a frequency stored, the visitor's reminder time stays hidden below.
        UserSettings.setFrequency("[{\"title\":\"everyday\",\"key\":\"everyday\"}]");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("开通VIP会员", text(settings, R.id.tvTag));
        assertEquals("尊享多项豪华特权", text(settings, R.id.tv_tips));
        assertEquals("立即开通", text(settings, R.id.tvOpenPro));
        // Expiry, reminder time, account row and personal-data card are all hidden for a visitor.
        for (View hidden : new View[]{settings.tv_deadline, settings.tvNoticeTime, settings.llAccountInfo, settings.cardPersonData})
            assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(View.VISIBLE, settings.ivPro.getVisibility());

        click(settings, R.id.clOpenPro);
        Intent pro = started(settings);
        assertEquals(ProVipActivity.class.getName(), pro.getComponent().getClassName());
        // The purchase screen gets a fixed property tag and isRenew false; the default of true in
        // getBooleanExtra makes the check fail if the extra is missing.
        assertEquals("031_.2.0.0_paid5", pro.getStringExtra("property"));
        assertFalse(pro.getBooleanExtra("isRenew", true));

        assertEquals(OnlyWatchActivity.class.getName(), opened(settings, R.id.iv_knowledge));
        assertEquals(AboutActivity.class.getName(), opened(settings, R.id.cardAbout));
        assertEquals(NewNoticeActivity.class.getName(), opened(settings, R.id.cardNotice));
        click(settings, R.id.cardFeedback);
        // Feedback opens the web page screen, with the page address in its URL extra.
        assertEquals("https://h5.vendor.example/feedback.html", started(settings).getStringExtra(WebActivity.EXTRA_URL));
        assertEquals(Intent.ACTION_CHOOSER, opened(settings, R.id.cardShare));
        click(settings, R.id.cardScore);
        // Rating opens this app's own store page through a market URI built from its package name.
        assertEquals("market://details?id=" + settings.getPackageName(), started(settings).getDataString());
        // A visitor's account row starts nothing.
        assertNull(opened(settings, R.id.llAccountInfo));

        click(settings, R.id.ivClose);
        // Closing the promotion hides the extra group and records the choice in shared preferences
        // under isCloseMore.
        assertEquals(View.GONE, settings.groupMore.getVisibility());
        assertTrue(SPUtils.getInstance().getBoolean("isCloseMore"));
        click(settings, R.id.ivPageBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void datedVipSeesDeadlineRenewReminderTimeAccountAndWelcomeAfterBuying() {
        // The same expiry value reappears below in the deadline text, followed by a suffix.
        signIn("13900000000", daysFromNow(365));
        UserSettings.setFrequency("[{\"title\":\"everyday\",\"key\":\"everyday\"}]");
        UserSettings.setHour(8);
        UserSettings.setMinute(5);
        // The hour, minute and day part stored here are what the reminder-time text below is built
        // from; the assertion pins that exact text.
        UserSettings.setDayPart(1);
        // The controller is kept so that later steps can deliver new intents to this same
        // instance.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("尊贵的VIP用户", text(settings, R.id.tvTag));
        assertEquals("您已享有VIP专属权益", text(settings, R.id.tv_tips));
        assertEquals(daysFromNow(365) + " 到期", text(settings, R.id.tv_deadline));
        assertEquals("立即续费", text(settings, R.id.tvOpenPro));
        assertEquals("9:05 pm", text(settings, R.id.tvNoticeTime));
        assertEquals(View.VISIBLE, settings.tvNoticeTime.getVisibility());
        assertEquals(View.GONE, settings.ivPro.getVisibility());

        click(settings, R.id.tvOpenPro);
        // For a dated VIP the buy button renews; the default of false makes the check fail if
        // isRenew is absent.
        assertTrue(started(settings).getBooleanExtra("isRenew", false));
        assertEquals(BfyAccountSecurityActivity.class.getName(), opened(settings, R.id.llAccountInfo));

        // A purchase result marked as a renewal shows no welcome layer, while a first purchase
        // (isVip without isRenew) does; the idle gives the welcome time to appear.
        controller.newIntent(new Intent().putExtra("isVip", true).putExtra("isRenew", true));
        idle(300);
        assertNull(layer(settings, R.id.tvUseNow));
        controller.newIntent(new Intent().putExtra("isVip", true));
        idle(300);
        assertNotNull(layer(settings, R.id.tvUseNow));
    }

    @Test
    public void permanentVipHasNothingToBuyUntilSignedOut() {
        // The expiry argument carries a permanent marker instead of a date.
        signIn("13900000000", "permanentVip");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("尊贵的永久VIP用户", text(settings, R.id.tvTag));
        assertEquals(View.GONE, settings.tvOpenPro.getVisibility());
        // With nothing to buy, tapping the card starts nothing.
        assertNull(opened(settings, R.id.clOpenPro));

        LoginManager.getInstance().logout();
        // Pausing and resuming makes the screen pick up the sign-out, so the buy text and its
        // target come back.
        controller.pause().resume();
        assertEquals("立即开通", text(settings, R.id.tvOpenPro));
        assertEquals(ProVipActivity.class.getName(), opened(settings, R.id.clOpenPro));
    }
}
