/*
 * Drives the measuring screen with synthetic camera frames: each frame is an NV21 buffer of a
 * single luma value pushed through the shadow camera's preview callback, and idle advances the
 * simulated clock 100 ms before each frame, giving 10 frames a second. A finger alternates between
 * BRIGHT and DIM with a chosen period, so a 1000 ms period is one beat a second, read as 60 bpm,
 * while UNCOVERED is a bare lens. The tests follow the screen through the guide, measuring, the
 * result, picking a state and creating the report, along with the no-finger timer, the half-time
 * failure, the permission and camera checks, lifecycle pauses and the VIP branches. State shared
 * between steps lives in UserSettings, Realm and the PayUtil flag, each set before startTest.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.View;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.data.LineDataSet;
import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.camera.state.UserSettings;
import io.realm.Realm;

/** Camera frames reach the test screen through the shadow camera's preview callback; its rate windows read System.currentTimeMillis, so that class runs on the simulated clock. */
@Config(instrumentedPackages = "com.prileza.mit.psu.HeartRateTestActivity")
public class HeartRateTestActivityMeasureTest extends AppTestBase {

    static final int BRIGHT = 235, DIM = 215, UNCOVERED = 100; // mean red 254, 231, 101
    /**
     * The controller is kept so tests can pause, stop, restart or destroy the screen; startTest
     * replaces both fields.
     */
    ActivityController<HeartRateTestActivity> controller;
    HeartRateTestActivity test;

    @Before
    public void deviceWithBackCameraAndTorch() {
        Application app = RuntimeEnvironment.getApplication();
        // Reports a camera feature, grants the camera permission and adds one camera whose
        // CameraInfo keeps the default facing, which is the back camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The monitor sound loops; the shadow player doubles its queued events on every loop, so it is made long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // A running animator would otherwise push the clock on by a frame each time it is idled.
        ShadowChoreographer.setPaused(true);
        // Sets the simulated wall clock to the real current time, so the times the instrumented
        // activity reads start from now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    void startTest(boolean fast) {
        // A bare host activity receives the Intent that startActivity builds with the fast flag,
        // and that Intent then builds the real test screen through setup.
        Activity main = Robolectric.buildActivity(Activity.class).get();
        HeartRateTestActivity.startActivity(main, fast);
        controller = Robolectric.buildActivity(HeartRateTestActivity.class, started(main)).setup();
        test = controller.get();
        idle(500);
    }

    void frame(int luma) {
        // 640×480 NV21 is 460800 bytes: a 307200-byte luma plane filled with the given value, then
        // interleaved chroma set to 128, which is neutral.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, 0, 640 * 480, (byte) luma);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        // The preview callback runs synchronously, so the screen has handled the frame when this
        // returns.
        shadowOf(test.cameraHelper.camera).invokePreviewCallback(nv21);
    }

    /** 10 frames a second for ms; a finger with a pulse of the given period (half bright, half dim), or steady when period is 0. */
    void finger(long periodMs, long ms) {
        for (long t = 0; t < ms; t += 100) {
            idle(100);
            // Example: with period 1000, t % 1000 < 500 for five frames bright, then five dim, one
            // cycle a second (60 bpm); with period 400 it is two bright and two dim, 150 bpm.
            frame(periodMs == 0 ? BRIGHT : t % periodMs < periodMs / 2 ? BRIGHT : DIM);
        }
    }

    void uncovered(long ms) {
        for (long t = 0; t < ms; t += 100) {
            idle(100);
            frame(UNCOVERED);
        }
    }

    void tap(int id) {
        // The view is looked up in any window layer, so dialog buttons work too; the 500 ms lets
        // the click's work finish.
        click(layer(test, id));
        idle(500);
    }

    /**
     * Reads the flash mode from the camera's current parameters: "torch" while measuring, "off"
     * once measuring stops.
     */
    String flashMode() {
        return test.cameraHelper.camera.getParameters().getFlashMode();
    }

    @Test
    public void aPulsingFingerIsMeasuredAndItsReportSavedAndOpened() {
        // A stored profile with setSexAge(true) lets the report be saved directly; the pro test
        // has neither and is sent to the profile page instead.
        profile(1, 30, 70, 175);
        UserSettings.setSexAge(true);
        startTest(true);
        assertNotNull(layer(test, R.id.tvIKnow)); // first test: the guide
        tap(R.id.tvIKnow);
        assertEquals("torch", flashMode());
        assertEquals(test.getString(R.string.free_times_remaining, 1, 3), test.tvDetectState2.getText().toString());
        // The ring must fit inside the view: outer radius plus half the stroke is at most half the
        // width.
        assertTrue(test.circleProgress.outerRadius + test.circleProgress.strokeWidth / 2 <= test.circleProgress.getWidth() / 2f);

        // Seven seconds of one-second beats reads 60 bpm, and progress sits strictly between 40
        // and 60; nine more seconds end the measurement.
        finger(1000, 7000);
        assertEquals("60", test.tvBpmResult.getText().toString());
        assertEquals(test.getString(R.string.keep_silent), test.tvDetectState.getText().toString());
        assertEquals(test.getString(R.string.testing_fast), test.tvDetectState2.getText().toString());
        assertTrue(test.circleProgress.getProgress() > 40 && test.circleProgress.getProgress() < 60);
        assertEquals(View.VISIBLE, test.lineChart.getVisibility());
        // About 70 frames have arrived by now, and the visible chart holds at least 30 of them.
        assertTrue(((LineDataSet) test.lineChart.getData().getDataSets().get(0)).entries.size() >= 30);
        assertTrue(test.mediaPlayer.isPlaying());

        finger(1000, 9000);
        assertNotNull(layer(test, R.id.fl_create_report));
        // Once the result is shown, the frame listener is detached and the torch is off.
        assertNull(test.cameraHelper.frameListener);
        assertEquals("off", flashMode());
        assertEquals(View.VISIBLE, layer(test, R.id.fl_protocal).getVisibility());
        // Asking for a report before a state is picked only shows a toast.
        tap(R.id.fl_create_report);
        assertEquals(test.getString(R.string.toast_select_measure_state), ShadowToast.getTextOfLatestToast());
        tap(R.id.ll_state_2);
        // By now the first-test flag in UserSettings is cleared.
        assertFalse(UserSettings.isDetectFirst());
        tap(R.id.fl_create_report);

        List<HeartRateEntity> saved = Realm.getDefaultInstance().where(HeartRateEntity.class).findAll();
        assertEquals(1, saved.size());
        HeartRateEntity report = saved.get(0);
        assertEquals(60, report.getHeartRate());
        assertEquals(2, report.getState());
        // The saved beats repeat 60 at least six times, and the chart data keeps at least 70
        // values.
        assertTrue(report.getBeats(), report.getBeats().matches("\\[60(,60){5,}]"));
        assertTrue(report.getChartData().split(",").length >= 70);
        assertTrue(report.getChartData().matches("\\[(254|231)(,(254|231))*]")); // the measured mean red
        assertTrue(report.isFastTest());
        assertEquals(1, report.getSex());
        assertEquals(30, report.getAge());
        assertEquals(70, report.getWeight());
        assertEquals(175, report.getHeight());
        // The record's date field is its dateTime formatted as yyyy.MM.dd.
        assertEquals(TimeUtils.millis2String(report.getDateTime(), "yyyy.MM.dd"), report.getDate());
        Intent detail = started(test);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The DetailActivity extra carries the very record just saved, matched by dateTime.
        assertEquals(report.getDateTime(), ((HeartRateEntity) detail.getParcelableExtra("heartRateEntity")).getDateTime());
        assertTrue(test.isFinishing());
        // Each saved test raises the testing count; it reads 2 after this one.
        assertEquals(2, UserSettings.getTestingTimes());
    }

    @Test
    public void aProTestCapsAFastPulseAt130AndAFirstReportAsksForTheProfile() {
        // Marking the guide as shown skips the guide dialog, so frames are measured from the
        // start.
        UserSettings.markGuideShown();
        startTest(false);
        // A 400 ms period is 150 bpm by frame count, but the reading stops at 130.
        finger(400, 16000);
        assertEquals("130", test.tvBpmResult.getText().toString());
        assertEquals(test.getString(R.string.testing_pro), test.tvDetectState2.getText().toString());
        // The pro test runs longer than the fast one: 16 s in, progress is only between 50 and 56,
        // and 15 more seconds finish it.
        assertTrue(test.circleProgress.getProgress() > 50 && test.circleProgress.getProgress() < 56);
        finger(400, 15000);
        tap(R.id.ll_state_1);
        tap(R.id.fl_create_report);
        // With no profile stored, the report goes to SexActivity with saveData set, carrying
        // state, score, beats, chart data and the pro flag, and nothing is written to Realm yet.
        Intent sex = started(test);
        assertEquals(SexActivity.class.getName(), sex.getComponent().getClassName());
        assertTrue(sex.getBooleanExtra("saveData", false));
        assertEquals(1, sex.getIntExtra("state", 0));
        assertEquals(130, sex.getIntExtra("score", 0));
        assertTrue(sex.getStringExtra("beats").matches("\\[130(,130){10,}]"));
        assertTrue(sex.getStringExtra("chartData").startsWith("["));
        assertFalse(sex.getBooleanExtra("isFastTest", true));
        assertTrue(test.isFinishing());
        assertEquals(0, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
    }

    @Test
    public void anUncoveredLensFor10sShowsTheNoFingerDialogAndRetryMeasuresAgain() {
        UserSettings.markGuideShown();
        startTest(true);
        // Three seconds of pulse and then six uncovered seconds reset the reading, the progress
        // and the chart.
        finger(1000, 3000);
        uncovered(6000);
        assertEquals(test.getString(R.string.cover_camera), test.tvDetectState.getText().toString());
        assertEquals("0", test.tvBpmResult.getText().toString());
        assertEquals(0, test.circleProgress.getProgress());
        assertEquals(View.GONE, test.lineChart.getVisibility());
        frame(BRIGHT); // a covered frame restarts the 10 s
        // The no-finger timer counts 10 s from the last covered frame: no dialog at 9.5 s, and the
        // dialog appears by 10.5 s.
        uncovered(9500);
        assertNull(layer(test, R.id.tvRetry));
        uncovered(1000);
        assertNotNull(layer(test, R.id.tvRetry));
        // When the dialog shows, the listener is detached, the torch is off and the preview has
        // stopped.
        assertNull(test.cameraHelper.frameListener);
        assertEquals("off", flashMode());
        assertFalse(shadowOf(test.cameraHelper.camera).isPreviewing());

        // Retry reattaches the screen as the frame listener, turns the torch back on and restarts
        // the preview.
        tap(R.id.tvRetry);
        assertNull(layer(test, R.id.tvRetry));
        assertEquals(test, test.cameraHelper.frameListener);
        assertEquals("torch", flashMode());
        assertTrue(shadowOf(test.cameraHelper.camera).isPreviewing());
        // After a retry, 4.5 s of one-second beats is enough to read 60 again.
        finger(1000, 4500);
        assertEquals("60", test.tvBpmResult.getText().toString());
    }

    @Test
    public void leavingStopsThePreviewAndTheNoFingerTimerUntilResumeAndClosingEndsThem() {
        UserSettings.markGuideShown();
        startTest(true);
        finger(1000, 3000);
        uncovered(2000);
        // Stopping the screen halts the preview, and the no-finger timer with it: ten idle seconds
        // bring no dialog.
        controller.pause().stop();
        assertFalse(shadowOf(test.cameraHelper.camera).isPreviewing());
        idle(10000);
        assertNull(layer(test, R.id.tvRetry));
        // After resume the preview runs again and the timer restarts, so 10.5 uncovered seconds
        // show the dialog.
        controller.restart().start().resume();
        assertTrue(shadowOf(test.cameraHelper.camera).isPreviewing());
        uncovered(10500);
        assertNotNull(layer(test, R.id.tvRetry));

        startTest(true);
        uncovered(2000);
        // Destroying the screen cancels the pending timer for good.
        controller.pause().stop().destroy();
        idle(10000);
        assertNull(layer(test, R.id.tvRetry));
    }

    @Test
    public void aSteadyFingerWithoutBeatsFailsAtHalfTimeWithTheGuide() {
        UserSettings.markGuideShown();
        startTest(true);
        // A steady finger gives no beats: the guide is still absent after 7 s but comes back, with
        // a toast, within the next second, around half of the fast test's length.
        finger(0, 7000);
        assertNull(layer(test, R.id.tvIKnow));
        finger(0, 1000);
        assertEquals(test.getString(R.string.cover_camera_tip), toastText());
        assertNotNull(layer(test, R.id.tvIKnow));
        assertNull(test.cameraHelper.frameListener);
        assertEquals(0, test.circleProgress.getProgress());
        assertFalse(shadowOf(test.cameraHelper.camera).isPreviewing());
        // Closing the guide restarts measuring with the listener attached and the torch on.
        tap(R.id.tvIKnow);
        assertEquals(test, test.cameraHelper.frameListener);
        assertEquals("torch", flashMode());
    }

    @Test
    public void withoutCameraPermissionNothingIsMeasuredAndWithoutACameraTheTestCloses() {
        UserSettings.markGuideShown();
        // With the permission denied, no frame listener is attached, so frames change nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        startTest(true);
        assertNull(test.cameraHelper.frameListener);
        finger(1000, 3000);
        assertEquals("0", test.tvBpmResult.getText().toString());

        // With no camera feature, the screen shows a toast and closes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        startTest(true);
        assertEquals("该设备没有相机", ShadowToast.getTextOfLatestToast());
        assertTrue(test.isFinishing());
    }

    @Test
    public void vipOffersInsideATestOpenTheVipPageAndABuyerCanPickTheVipStates() {
        UserSettings.markGuideShown();
        startTest(true);
        // A non-VIP user sees the VIP ad; the VIP badge stays invisible.
        assertEquals(View.VISIBLE, test.iv_vip_ad.getVisibility());
        assertEquals(View.INVISIBLE, test.iv_vip.getVisibility());
        // The ad opens the VIP page with payType "main" and closes the test screen.
        tap(R.id.iv_vip_ad);
        assertEquals("main", started(test).getStringExtra("payType"));
        assertTrue(test.isFinishing());

        startTest(true);
        finger(1000, 16000);
        // State 4 carries a VIP lock; picking it offers the VIP page and leaves no state selected.
        assertEquals(View.VISIBLE, layer(test, R.id.iv_state_vip_4).getVisibility());
        tap(R.id.ll_state_4);
        tap(R.id.tv_open_vip);
        Intent vip = started(test);
        assertEquals(ProVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("main", vip.getStringExtra("payType"));
        assertTrue(test.selectedState <= 0);

        // A sign-in with a year of VIP time, followed by a stop and resume, refreshes the screen
        // so the state 7 lock is gone.
        signIn("13800000000", daysFromNow(365));
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, layer(test, R.id.iv_state_vip_7).getVisibility());
        tap(R.id.ll_state_7);
        tap(R.id.fl_create_report);
        Intent report = started(test);
        assertEquals(7, report.getIntExtra("state", 0));
        assertEquals(60, report.getIntExtra("score", 0));
        // Going to the report from this path leaves the testing count at 1.
        assertEquals(1, UserSettings.getTestingTimes());
    }

    @Test
    public void buyingVipFromTheResultReturnsToTheTestRefreshedWithTheVipDialog() {
        UserSettings.markGuideShown();
        startTest(true);
        finger(1000, 16000);
        tap(R.id.ll_state_5);
        tap(R.id.tv_open_vip);
        // The VIP page is opened from the result screen's Intent, and a successful payment makes
        // the user VIP.
        ProVipActivity page = start(ProVipActivity.class, started(test));
        signIn("13800000000", null);
        PayUtil.nextPaymentSucceeds = true;
        click(page, R.id.tvOpenProNow);
        idle(500);
        assertTrue(UserSettings.isVipUser());
        Intent back = started(page);
        assertEquals(HeartRateTestActivity.class.getName(), back.getComponent().getClassName());

        // The page sends the user back with a new Intent to the existing test screen, which resets
        // its beats and shows the VIP welcome layer.
        controller.newIntent(back);
        idle(500);
        assertFalse(test.detectDialog.isShow()); // its slide-out needs frames, paused here
        assertTrue(test.beatList.isEmpty());
        assertNotNull(layer(test, R.id.tvUseNow));
        assertEquals(View.VISIBLE, test.iv_vip.getVisibility());
        assertEquals(View.INVISIBLE, test.iv_vip_ad.getVisibility());
        assertEquals(View.INVISIBLE, test.tvDetectState2.getVisibility());
    }
}
