/*
 * Robolectric tests of MainActivity's home screen: the first-day discount banner, the VIP lock
 * icons, the example record kept in Realm, the update badge, double-back exit, the pending-order
 * check on start, and the dialogs opened by intents and the guide button. Tests set the first-day
 * preference, the test count and the sign-in before start(), because the screen reads them while
 * it starts up. The @After hook undoes changes to the shared BFYConfig properties and the static
 * update flag, so later tests see the default config.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.prileza.mit.psu.app.MyApplication;
import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;

import app.camera.state.UserSettings;
import io.realm.Realm;

public class MainScreenTest extends AppTestBase {

    static final String FIRST_DAY = "firstDay";

    /**
     * Live query over the default Realm, split on the isExample flag, so example and real records
     * are counted separately.
     */
    static List<HeartRateEntity> records(boolean example) {
        return Realm.getDefaultInstance().where(HeartRateEntity.class).equalTo("isExample", example).findAll();
    }

    @After
    public void restoreConfig() {
        BFYConfig.reload(BFYConfig.getLastUpdateTime());
        MyApplication.hasNewVersion = false;
    }

    @Test
    public void firstDayNonVipSeesOfferLocksAndOneSampleRecord() {
        // daysFromNow(0) marks today as the first day, which is what shows the banner to a
        // non-VIP.
        PreferenceUtil.put(FIRST_DAY, daysFromNow(0));
        profile(1, 30, 70, 175);
        MainActivity main = start(MainActivity.class);

        assertEquals(View.VISIBLE, main.cl_top_horn.getVisibility());
        assertEquals(main.getString(R.string.home_top_ad, "38"), main.tv_top_horn.getText().toString());
        assertEquals(View.VISIBLE, main.iv_reminder_vip.getVisibility());
        assertEquals(View.VISIBLE, main.iv_need_vip_pro.getVisibility());
        assertEquals(View.GONE, main.iv_need_vip_fast.getVisibility());
        assertEquals(View.INVISIBLE, main.iv_new_update.getVisibility());

        // Starting the screen with no real records seeds exactly one example record with heart
        // rate 74, state 1 and the profile set above (sex 1, age 30, weight 70, height 175).
        List<HeartRateEntity> samples = records(true);
        assertEquals(1, samples.size());
        HeartRateEntity sample = samples.get(0);
        assertEquals(74, sample.getHeartRate());
        assertEquals(1, sample.getState());
        assertEquals(TimeUtils.millis2String(sample.getDateTime(), "yyyy.MM.dd"), sample.getDate());
        assertEquals("左滑可删除", sample.getRemarks());
        assertEquals(main.getString(R.string.example_beats), sample.getBeats());
        assertEquals(30, sample.getAge());
        assertEquals(1, sample.getSex());
        assertEquals(175, sample.getHeight());
        assertEquals(70, sample.getWeight());
        assertEquals(0, records(false).size());

        click(main, R.id.cl_top_horn);
        assertEquals(ProVipActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void offerEndsAfterTheFirstDayAndFastLockShowsOnceFreeTestsAreUsed() {
        // A first day long past hides the banner and persists show_discount as false.
        PreferenceUtil.put(FIRST_DAY, "2000-01-01");
        UserSettings.setTestingTimes(4);
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.cl_top_horn.getVisibility());
        assertFalse(SPUtils.getInstance().getBoolean("show_discount", true));
        assertEquals(View.VISIBLE, main.iv_need_vip_fast.getVisibility());

        // Because show_discount stays false, a later start with today as the first day still hides
        // the banner: once the offer has ended it never returns.
        PreferenceUtil.put(FIRST_DAY, daysFromNow(0));
        assertEquals(View.GONE, start(MainActivity.class).cl_top_horn.getVisibility());
    }

    @Test
    public void vipSeesNeitherOfferNorLocks() {
        PreferenceUtil.put(FIRST_DAY, daysFromNow(0));
        UserSettings.setTestingTimes(4);
        signIn("13800000000", daysFromNow(365));
        MainActivity main = start(MainActivity.class);
        // With a year of VIP left, the banner, the reminder lock and both test locks are gone,
        // even though four tests were used.
        for (View v : new View[]{main.cl_top_horn, main.iv_reminder_vip, main.iv_need_vip_fast, main.iv_need_vip_pro})
            assertEquals(View.GONE, v.getVisibility());
    }

    @Test
    public void sampleRecordStaysSingleAndGoesOnceARealRecordExists() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and resuming runs the check again without adding a second example record.
        controller.pause().resume();
        assertEquals(1, records(true).size());

        // Saving a real report makes the next resume drop the example, leaving only the real
        // record.
        HeartRateTestActivity.saveReport(80, 2, "[80]", "[80]", true);
        controller.pause().resume();
        assertEquals(0, records(true).size());
        assertEquals(1, records(false).size());
    }

    @Test
    public void newerVersionShowsUpdateBadgeInsteadOfThePolicyDot() throws Exception {
        // The private static settings Properties of BFYConfig is changed in place through
        // reflection, which is why restoreConfig reloads it after each test.
        BFYConfig.getAdServer();
        Field field = BFYConfig.class.getDeclaredField("settings");
        field.setAccessible(true);
        Properties settings = (Properties) field.get(null);
        settings.setProperty("privacyPolicyUpdated", "true");
        assertEquals(View.VISIBLE, start(MainActivity.class).viewPoint.getVisibility());

        // An updateVersion of 2 counts as newer here, and the update badge then takes the place of
        // the policy dot.
        settings.setProperty("updateVersion", "2");
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());
        assertEquals(View.INVISIBLE, main.viewPoint.getVisibility());
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsExits() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exist_app), toastText());
        assertFalse(main.isFinishing());
        main.lastBackPressedTime -= 1600; // the first press was 1.6 s ago
        // After the 1.6 s gap this press counts as a new first press and resets the time, so
        // subtracting 1400 ms leaves the third press inside the 1.5 s window and the activity
        // finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.lastBackPressedTime -= 1400;
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startChecksForAnUnfinishedOrder() {
        start(MainActivity.class);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PayUtil");
        assertFalse(logs.isEmpty());
        // The last PayUtil log line must mention "38", the same figure passed into the banner text
        // above.
        assertTrue(logs.get(logs.size() - 1).msg.contains("38"));
    }

    @Test
    public void aNewPurchaseButNotARenewalIsWelcomedWithTheVipDialog() {
        MainActivity main = start(MainActivity.class);
        // isRenew suppresses the welcome dialog, and it is still absent 300 ms later.
        main.onNewIntent(new Intent().putExtra("isVip", true).putExtra("isRenew", true));
        idle(300);
        assertNull(layer(main, R.id.tvUseNow));
        // A plain purchase shows the dialog only after a delay: it is absent at once and present
        // after 200 ms more.
        main.onNewIntent(new Intent().putExtra("isVip", true));
        assertNull(layer(main, R.id.tvUseNow));
        idle(200);
        assertNotNull(layer(main, R.id.tvUseNow));
    }

    @Test
    public void guideButtonShowsTheHowToDialogUntilClosed() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_guide);
        assertNotNull(layer(main, R.id.ivHand));
        // The back press goes through the dispatcher and the guide dialog survives it; only
        // tvIKnow closes the dialog.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(layer(main, R.id.ivHand));
        layer(main, R.id.tvIKnow).performClick();
        assertNull(layer(main, R.id.ivHand));
    }
}
