/*
 * Measures heart rate from the camera preview: each frame's average red value decides whether a
 * finger covers the lens, feeds a live chart, and is compared with a rolling average so that each
 * drop below it counts as a beat. Once two seconds or more have passed, the beat count becomes a
 * per-minute rate, which is smoothed over the last three accepted rates and appended to beatList.
 * detectTimer runs for the test length chosen in startActivity, then stops the camera and opens a
 * dialog where the user picks a measuring state. Creating the report either stores it with Realm
 * and opens DetailActivity, or hands the data to SexActivity. clearMeasurement is the shared reset
 * used by the timers, lifecycle callbacks and dialog, while notFoundTimer resets the run and shows
 * a dialog when no finger is seen for ten seconds.
 */
package com.prileza.mit.psu;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.prileza.mit.psu.view.AnalyseView;
import com.prileza.mit.psu.view.CircleProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.camera.state.PrivacyDialogs;
import app.camera.state.UserSettings;
import app.camera.state.CameraHelper;
import app.camera.state.DialogHelper;
import app.camera.state.YuvUtils;
import app.camera.state.ChartHelper;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Receives preview frames through CameraHelper.FrameListener; frames reach onFrame only while this
 * activity is the registered listener, which startPreview, the dialog callbacks and onDismiss set
 * and the timers clear.
 */
@SuppressLint("NonConstantResourceId")
public class HeartRateTestActivity extends BaseActivity implements CameraHelper.FrameListener {

    /**
     * Static, so the value set by the most recent startActivity call is shared by every instance;
     * it is stored with the report and passed to SexActivity.
     */
    public static boolean isFastTest = false;

    @BindView(R.id.iv_screen) public ImageView iv_screen;
    @BindView(R.id.surfaceView) public SurfaceView surfaceView;
    @BindView(R.id.analyseView) public AnalyseView analyseView;
    @BindView(R.id.lineChart) public LineChart lineChart;
    @BindView(R.id.viewBgRed) public View viewBgRed;
    @BindView(R.id.viewBgBlack) public View viewBgBlack;
    @BindView(R.id.tvDetectState) public TextView tvDetectState;
    @BindView(R.id.centerIndicator) public CircleProgress centerIndicator;
    @BindView(R.id.circleProgress) public CircleProgress circleProgress;
    @BindView(R.id.tvCancel) public TextView tvCancel;
    @BindView(R.id.tvBpmResult) public TextView tvBpmResult;
    @BindView(R.id.tvBmpUnit) public TextView tvBmpUnit;
    @BindView(R.id.tvDetectState2) public TextView tvDetectState2;
    @BindView(R.id.iv_vip) public ImageView iv_vip;
    @BindView(R.id.iv_vip_ad) public ImageView iv_vip_ad;

    /**
     * Gate around onFrame: a frame is analysed only if it can flip this from false to true, so
     * frames arriving while one is being processed are dropped; clearMeasurement also sets it back
     * to false.
     */
    public final AtomicBoolean frameBusy = new AtomicBoolean(false);
    public CameraHelper cameraHelper;
    public ChartHelper chartHelper;
    public MediaPlayer mediaPlayer;
    public AnyLayer detectDialog;

    /**
     * Ring buffer of the last four frame red averages; slots still holding 0 count as empty and
     * are left out of the average, and clearMeasurement does not clear it, so values carry across
     * resets.
     */
    public int redIndex;
    public final int[] redWindow = new int[4];
    /**
     * Ring buffer of the last three accepted per-minute rates, kept across resets in the same way
     * as redWindow.
     */
    public int bpmIndex;
    public final int[] bpmWindow = new int[3];

    /**
     * Current phase of the red signal; only a BLACK to RED change adds a beat, so a run of
     * below-average frames counts once.
     */
    public ColorType colorType = ColorType.BLACK;
    /**
     * True while notFoundTimer is running after a no-finger frame, so further no-finger frames do
     * not restart the ten-second countdown.
     */
    public boolean noFingerFlag;
    /**
     * Measuring state picked in the dialog: -1 means none, 1 to 7 match the dialog rows, and the
     * report button refuses anything not above 0.
     */
    public int selectedState;
    /**
     * Beats counted since measureStartMillis; cleared after every rate calculation or rejected
     * rate.
     */
    public double beatCount;
    public long measureStartMillis;
    /**
     * Time of the last chart point; the chart and chartData take at most one point per 100 ms.
     */
    public long lastSampleMillis;
    /**
     * Red values plotted on the chart, serialized with Gson into the report.
     */
    public final List<Integer> chartData = new ArrayList<>();
    /**
     * Each smoothed, capped rate; finishMeasurement averages these into the score, and an empty
     * list at the halfway mark counts as no reading.
     */
    public final List<Integer> beatList = new ArrayList<>();

    /**
     * Duration is read from UserSettings when the activity is created, so startActivity must set
     * the test length first; ticks every 10 ms. A 30 second test gives 30000 ms.
     */
    public final CountDownTimer detectTimer = new CountDownTimer(UserSettings.getTestSecond() * 1000L, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed share of the test in percent: with 30 s and 15000 ms left, (30000 - 15000) /
            // 30000 * 100 = 50, shown as 51 because of the + 1.
            float progress = (UserSettings.getTestSecond() * 1000f - millisUntilFinished) / (UserSettings.getTestSecond() * 1000f) * 100;
            circleProgress.setCurrentProgress((int) progress + 1);
            // Nothing is checked during the first half of the test.
            if (progress < 50) {
                return;
            }
            // No accepted rate by the halfway point resets the run and shows the guide; because
            // clearMeasurement cancels this timer, the branch fires once per run. A true callback
            // stops the preview, false restarts frames and the flash.
            if (beatList.size() == 0) {
                ToastUtils.showShort(R.string.cover_camera_tip);
                clearMeasurement();
                cameraHelper.setFrameListener(null);
                cameraHelper.turnOffFlash();
                DialogHelper.showGuideDialog(HeartRateTestActivity.this, isShow -> {
                    if (isShow) {
                        cameraHelper.stopPreview();
                    } else {
                        cameraHelper.resumePreview();
                        cameraHelper.setFrameListener(HeartRateTestActivity.this);
                        cameraHelper.turnOnFlash();
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            // Frames are detached before the preview stops so no frame is analysed after the test
            // ends; the dialog then decides what happens next.
            cameraHelper.setFrameListener(null);
            cameraHelper.turnOffFlash();
            cameraHelper.stopPreview();
            releaseMediaPlayer();
            showDetectDialog();
        }
    };

    /**
     * Ten-second countdown started by the first no-finger frame and cancelled by any frame with a
     * finger; only onFinish does work.
     */
    public final CountDownTimer notFoundTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Log.i("notFoundFingerTimer", "onFinish: ");
            clearMeasurement();
            cameraHelper.setFrameListener(null);
            cameraHelper.turnOffFlash();
            // Dismissing the dialog (false) clears noFingerFlag so the next no-finger frame arms
            // the countdown again.
            DialogHelper.showNoFingerDialog(HeartRateTestActivity.this, isShow -> {
                if (isShow) {
                    cameraHelper.stopPreview();
                } else {
                    noFingerFlag = false;
                    cameraHelper.resumePreview();
                    cameraHelper.setFrameListener(HeartRateTestActivity.this);
                    cameraHelper.turnOnFlash();
                }
            });
        }
    };

    /**
     * Sets the static flag and the test length (15 s fast, 30 s otherwise) before launching,
     * because the new instance's detectTimer reads the length while it is being created.
     */
    public static void startActivity(Context context, boolean fast) {
        isFastTest = fast;
        UserSettings.setTestSecond(fast ? 15 : 30);
        Intent intent = new Intent(context, HeartRateTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hear_rate_test;
    }

    /**
     * Per-frame pipeline: finger check, UI switch to the measuring state, chart sampling, rolling
     * red average, beat counting, and every two seconds or more a new smoothed rate.
     */
    @Override
    public void onFrame(byte[] data, int width, int height) {
        if (!frameBusy.compareAndSet(false, true)) {
            return;
        }
        // The frame is copied before analysis, so the averaging works on its own buffer rather
        // than the camera's.
        byte[] frame = data.clone();
        int red = YuvUtils.averageRed(frame, width, height);
        Log.i("redAvg", "onPreviewFrame: " + red);
        // Only an average red between 190 and 255 counts as a covered lens; any other value resets
        // the run and starts the no-finger countdown once.
        if (red > 255 || red < 190) {
            clearMeasurement();
            if (!noFingerFlag) {
                noFingerFlag = true;
                notFoundTimer.start();
            }
            return;
        }
        // The looping sound starts only when no player exists and the progress ring is below 97,
        // so it is not restarted near the end of the test.
        if (mediaPlayer == null && circleProgress.getProgress() < 97) {
            playMonitorSound();
        }
        noFingerFlag = false;
        notFoundTimer.cancel();
        tvDetectState.setText(R.string.keep_silent);
        tvDetectState2.setVisibility(View.VISIBLE);
        tvDetectState2.setText(getString(UserSettings.getTestSecond() == 15 ? R.string.testing_fast : R.string.testing_pro));
        analyseView.setVisibility(View.VISIBLE);
        analyseView.startAnalyse();
        // Progress 0 means no run is active (clearMeasurement sets it to 0 and cancels the timer),
        // so the first finger frame after a reset starts the test timer.
        if (circleProgress.getProgress() <= 0) {
            detectTimer.start();
        }
        viewBgRed.setVisibility(View.GONE);
        viewBgBlack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.INVISIBLE);
        tvBmpUnit.setAlpha(1);
        centerIndicator.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.VISIBLE);
        // Throttles chart points to one per 100 ms whatever the frame rate.
        if (System.currentTimeMillis() - lastSampleMillis > 100) {
            chartHelper.addValue(red);
            lastSampleMillis = System.currentTimeMillis();
            chartData.add(red);
        }
        // Average of the earlier frames, taken before this frame is stored: a window of {200, 210,
        // 0, 0} gives 410 / 2 = 205.
        int sum = 0;
        int count = 0;
        for (int value : redWindow) {
            if (value > 0) {
                sum += value;
                count++;
            }
        }
        int average = count > 0 ? sum / count : 0;
        Log.i("rollingAverage", "rollingAverage: " + average + "    redAvg: " + red);
        // The index is wrapped before the write, so writes land in slots 0 to 3 in turn.
        if (redIndex == 4) {
            redIndex = 0;
        }
        redWindow[redIndex] = red;
        redIndex++;
        // A red value below the average sets RED and one above sets BLACK, while an equal value
        // keeps the phase; with averages near 205, values 210, 200, 199, 212, 201 count beats at
        // 200 and 201 only.
        ColorType phase = colorType;
        if (red < average) {
            // a beat is counted on each change to the red phase
            if (ColorType.RED != phase) {
                beatCount++;
            }
            phase = ColorType.RED;
        } else if (red > average) {
            phase = ColorType.BLACK;
        }
        if (phase != colorType) {
            colorType = phase;
        }
        // After two seconds or more the count becomes a rate: 5 beats in 2.5 s is 2 beats per
        // second, 120 per minute.
        double elapsedSeconds = (System.currentTimeMillis() - measureStartMillis) / 1000.0;
        if (elapsedSeconds >= 2) {
            double bps = beatCount / elapsedSeconds;
            int dpm = (int) (bps * 60.0);
            Log.i("fjoijewaofj", "beats: " + beatCount + "    bps: " + bps + "   dpm: " + dpm);
            // Rates at or below 30 or at or above 180 are dropped and counting restarts, so they
            // never reach bpmWindow.
            if (dpm <= 30 || dpm >= 180) {
                measureStartMillis = System.currentTimeMillis();
                beatCount = 0;
                frameBusy.set(false);
                return;
            }
            // Same wrap-before-write rule as redWindow, giving slots 0 to 2.
            if (bpmIndex == 3) {
                bpmIndex = 0;
            }
            bpmWindow[bpmIndex] = dpm;
            bpmIndex++;
            int bpmSum = 0;
            int bpmCount = 0;
            for (int value : bpmWindow) {
                if (value > 0) {
                    bpmSum += value;
                    bpmCount++;
                }
            }
            if (bpmCount == 0) {
                measureStartMillis = System.currentTimeMillis();
                beatCount = 0;
                return;
            }
            // Integer mean of the filled slots, capped at 130: {72, 80, 0} gives 152 / 2 = 76.
            int bpm = bpmSum / bpmCount;
            if (bpm > 130) {
                bpm = 130;
            }
            // Each accepted reading is kept and shown, and counting restarts so the next reading
            // covers a new window of two seconds or more.
            beatList.add(bpm);
            tvBpmResult.setText(String.valueOf(bpm));
            measureStartMillis = System.currentTimeMillis();
            beatCount = 0;
        }
        frameBusy.set(false);
    }

    /**
     * Sets up the VIP views, the camera and chart helpers, and starts receiving frames 500 ms
     * later through a Handler on the current thread.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);
        iv_vip.setVisibility(UserSettings.isVipUser() ? View.VISIBLE : View.INVISIBLE);
        iv_vip_ad.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
        tvDetectState2.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
        tvDetectState2.setText(getString(R.string.free_times_remaining, UserSettings.getTestingTimes(), UserSettings.getTotalFreeTimes()));
        cameraHelper = new CameraHelper(this, surfaceView);
        chartHelper = new ChartHelper(this, lineChart);
        chartHelper.initChart();
        new Handler().postDelayed(this::startPreview, 500);
    }

    /**
     * Cancel closes the test; the ad image opens ProVipActivity with payType "main" and closes
     * this screen.
     */
    @OnClick({R.id.iv_vip_ad, R.id.tvCancel})
    public void onClick(View v) {
        if (isFastClick()) return;
        if (v.getId() == R.id.tvCancel) {
            finish();
        } else if (v.getId() == R.id.iv_vip_ad) {
            startActivity(new Intent(this, ProVipActivity.class).putExtra("payType", "main"));
            finish();
        }
    }

    /**
     * Releases the camera, stops the analyse animation and frees the sound player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
        }
        analyseView.stopAnalyse();
        releaseMediaPlayer();
    }

    /**
     * An isVip extra resets the run, closes the state dialog and refreshes the VIP views; the pro
     * dialog appears 200 ms later unless isRenew is also set.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isVip = intent.getBooleanExtra("isVip", false);
        boolean isTestingTime = intent.getBooleanExtra("isRenew", false);
        if (isVip) {
            clearMeasurement();
            if (detectDialog != null && detectDialog.isShow()) {
                detectDialog.dismiss();
            }
            iv_vip.setVisibility(UserSettings.isVipUser() ? View.VISIBLE : View.INVISIBLE);
            iv_vip_ad.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
            tvDetectState2.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
            tvDetectState2.setText(getString(R.string.free_times_remaining, UserSettings.getTestingTimes(), UserSettings.getTotalFreeTimes()));
            if (!isTestingTime) {
                new Handler().postDelayed(() -> DialogHelper.showVipProDialog(this), 200);
            }
        }
    }

    /**
     * Reopens the camera on each resume and re-reads VIP status, so a status changed elsewhere,
     * such as on ProVipActivity, unlocks or locks rows 4 to 7 of an existing dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        iv_vip.setVisibility(UserSettings.isVipUser() ? View.VISIBLE : View.INVISIBLE);
        iv_vip_ad.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
        tvDetectState2.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
        cameraHelper.openCamera();
        if (detectDialog != null) {
            ImageView ivStateVip4 = detectDialog.getView(R.id.iv_state_vip_4);
            ImageView ivStateVip5 = detectDialog.getView(R.id.iv_state_vip_5);
            ImageView ivStateVip6 = detectDialog.getView(R.id.iv_state_vip_6);
            ImageView ivStateVip7 = detectDialog.getView(R.id.iv_state_vip_7);
            if (UserSettings.isVipUser()) {
                ivStateVip4.setVisibility(View.GONE);
                ivStateVip5.setVisibility(View.GONE);
                ivStateVip6.setVisibility(View.GONE);
                ivStateVip7.setVisibility(View.GONE);
            } else {
                ivStateVip4.setVisibility(View.VISIBLE);
                ivStateVip5.setVisibility(View.VISIBLE);
                ivStateVip6.setVisibility(View.VISIBLE);
                ivStateVip7.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the collected readings while the state dialog is showing, so a report can still be
     * created after returning.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (detectDialog != null && detectDialog.isShow()) {
            // 弹窗可见时不重置测量状态
        } else {
            clearMeasurement();
        }
        // clearMeasurement resumes the preview, so it is stopped after it. The no-finger timer is
        // cancelled and re-armed for the frames that come after onResume reopens the camera.
        notFoundTimer.cancel();
        noFingerFlag = false;
        if (cameraHelper != null) {
            cameraHelper.stopPreview();
        }
    }

    /**
     * Frames start flowing only from here; it returns early while finishing or without the camera
     * permission, and shows the guide only the first time.
     */
    public final void startPreview() {
        if (isFinishing() || !PrivacyDialogs.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            return;
        }
        if (!UserSettings.isShowGuide()) {
            DialogHelper.showGuideDialog(this, null);
            UserSettings.markGuideShown();
        }
        cameraHelper.setFrameListener(this);
        cameraHelper.turnOnFlash();
        lineChart.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the cover-camera screen and clears beatCount, beatList, chartData and the
     * progress; cancelling detectTimer lets the next finger frame restart it from zero, and
     * measureStartMillis restarts the counting window. It ends by resuming the preview, which
     * callers that stop the camera must account for.
     */
    public final void clearMeasurement() {
        beatCount = 0;
        tvDetectState.setText(R.string.cover_camera);
        frameBusy.set(false);
        beatList.clear();
        lineChart.clear();
        chartData.clear();
        viewBgRed.setVisibility(View.VISIBLE);
        viewBgBlack.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
        centerIndicator.setVisibility(View.GONE);
        circleProgress.setCurrentProgress(0);
        tvBpmResult.setText("0");
        tvBmpUnit.setAlpha(0.6f);
        iv_vip.setVisibility(UserSettings.isVipUser() ? View.VISIBLE : View.INVISIBLE);
        iv_vip_ad.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
        tvDetectState2.setVisibility(UserSettings.isVipUser() ? View.INVISIBLE : View.VISIBLE);
        tvDetectState2.setText(getString(R.string.free_times_remaining, UserSettings.getTestingTimes(), UserSettings.getTotalFreeTimes()));
        detectTimer.cancel();
        analyseView.setVisibility(View.INVISIBLE);
        analyseView.stopAnalyse();
        measureStartMillis = System.currentTimeMillis();
        releaseMediaPlayer();
        cameraHelper.resumePreview();
    }

    /**
     * Synchronized and returns early while the dialog is already showing, so only one dialog is
     * built at a time; it stops the test timer in either case.
     */
    public final synchronized void showDetectDialog() {
        detectTimer.cancel();
        if (detectDialog != null && detectDialog.isShow()) {
            return;
        }
        // Starts with no state picked, so the report button rejects taps until a row is chosen.
        selectedState = -1;
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_detect_state);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(true);
        dialog.onLayerShowListener(new LayerManager.OnLayerShowListener() {
            @Override
            public void onShowing(AnyLayer layer) {
            }

            @Override
            public void onShown(AnyLayer layer) {
            }
        });
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer layer) {
                Log.e("dlg", "弹窗开");
                Log.e("dlg3", "onShow: ");
            }

            @Override
            public void onDismiss(AnyLayer layer) {
                // Nothing is restarted once the activity is finishing.
                if (isFinishing()) return;
                Log.e("dlg", "弹窗关");
                Log.e("dlg3", "onDismiss: ");
                // Dismissal starts a fresh run: frames and flash are reattached and
                // clearMeasurement resumes the preview.
                cameraHelper.setFrameListener(HeartRateTestActivity.this);
                cameraHelper.turnOnFlash();
                clearMeasurement();
            }
        });
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View v) {
                return AnimHelper.createBottomInAnim(v);
            }

            @Override
            public Animator outAnim(View v) {
                return AnimHelper.createBottomOutAnim(v);
            }
        });
        // The protocol frame appears only while the first-detect flag is set; lock icons on rows 4
        // to 7 show for non-VIP users.
        dialog.bindData(builder -> {
            ImageView view2 = builder.getView(R.id.iv_screen);
            initScreenView(view2);
            FrameLayout flProtocal = builder.getView(R.id.fl_protocal);
            flProtocal.setVisibility(UserSettings.isDetectFirst() ? View.VISIBLE : View.GONE);

            ImageView ivStateVip4 = builder.getView(R.id.iv_state_vip_4);
            ImageView ivStateVip5 = builder.getView(R.id.iv_state_vip_5);
            ImageView ivStateVip6 = builder.getView(R.id.iv_state_vip_6);
            ImageView ivStateVip7 = builder.getView(R.id.iv_state_vip_7);
            if (UserSettings.isVipUser()) {
                ivStateVip4.setVisibility(View.GONE);
                ivStateVip5.setVisibility(View.GONE);
                ivStateVip6.setVisibility(View.GONE);
                ivStateVip7.setVisibility(View.GONE);
            } else {
                ivStateVip4.setVisibility(View.VISIBLE);
                ivStateVip5.setVisibility(View.VISIBLE);
                ivStateVip6.setVisibility(View.VISIBLE);
                ivStateVip7.setVisibility(View.VISIBLE);
            }
        });
        // Rows 1 to 3 can be picked by anyone.
        dialog.onClick(R.id.ll_state_1, (builder, view2) -> {
            selectedState = 1;
            highlightState(builder, 1);
        });
        dialog.onClick(R.id.ll_state_2, (builder, view2) -> {
            selectedState = 2;
            highlightState(builder, 2);
        });
        dialog.onClick(R.id.ll_state_3, (builder, view2) -> {
            selectedState = 3;
            highlightState(builder, 3);
        });
        // Rows 4 to 7 are VIP only; others get the upgrade dialog and selectedState is left
        // unchanged.
        dialog.onClick(R.id.ll_state_4, (builder, view2) -> {
            if (UserSettings.isVipUser()) {
                selectedState = 4;
                highlightState(builder, 4);
            } else {
                DialogHelper.showUpgradeVipDialog(HeartRateTestActivity.this, "main");
            }
        });
        dialog.onClick(R.id.ll_state_5, (builder, view2) -> {
            if (UserSettings.isVipUser()) {
                selectedState = 5;
                highlightState(builder, 5);
            } else {
                DialogHelper.showUpgradeVipDialog(HeartRateTestActivity.this, "main");
            }
        });
        dialog.onClick(R.id.ll_state_6, (builder, view2) -> {
            if (UserSettings.isVipUser()) {
                selectedState = 6;
                highlightState(builder, 6);
            } else {
                DialogHelper.showUpgradeVipDialog(HeartRateTestActivity.this, "main");
            }
        });
        dialog.onClick(R.id.ll_state_7, (builder, view2) -> {
            if (UserSettings.isVipUser()) {
                selectedState = 7;
                highlightState(builder, 7);
            } else {
                DialogHelper.showUpgradeVipDialog(HeartRateTestActivity.this, "main");
            }
        });
        // Requires a state, counts one free test for non-VIP users, then builds the report;
        // finishMeasurement must run before clearMeasurement because the reset empties beatList
        // and chartData.
        dialog.onClick(R.id.fl_create_report, (builder, view2) -> {
            if (selectedState <= 0) {
                Toast.makeText(HeartRateTestActivity.this, R.string.toast_select_measure_state, Toast.LENGTH_LONG).show();
                return;
            }
            if (isFastClick()) return;
            if (!UserSettings.isVipUser()) {
                UserSettings.setTestingTimes(UserSettings.getTestingTimes() + 1);
            }
            finishMeasurement();
            clearMeasurement();
            builder.dismiss();
        });
        // Stored before show so the isShow checks in onStop, onResume and onNewIntent see this
        // dialog.
        detectDialog = dialog;
        dialog.show();
    }

    /**
     * Resets all seven rows to their normal background and colours, then highlights the chosen row
     * and gives the report button its orange background.
     */
    public final void highlightState(AnyLayer builder, int type) {
        LinearLayout llState1 = builder.getView(R.id.ll_state_1);
        LinearLayout llState2 = builder.getView(R.id.ll_state_2);
        LinearLayout llState3 = builder.getView(R.id.ll_state_3);
        LinearLayout llState4 = builder.getView(R.id.ll_state_4);
        LinearLayout llState5 = builder.getView(R.id.ll_state_5);
        LinearLayout llState6 = builder.getView(R.id.ll_state_6);
        LinearLayout llState7 = builder.getView(R.id.ll_state_7);
        llState1.setBackgroundResource(R.mipmap.ic_detect_state_1_n);
        llState2.setBackgroundResource(R.mipmap.ic_detect_state_2_n);
        llState3.setBackgroundResource(R.mipmap.ic_detect_state_3_n);
        llState4.setBackgroundResource(R.mipmap.ic_detect_state_4_n);
        llState5.setBackgroundResource(R.mipmap.ic_detect_state_5_n);
        llState6.setBackgroundResource(R.mipmap.ic_detect_state_6_n);
        llState7.setBackgroundResource(R.mipmap.ic_detect_state_7_n);

        TextView tvState1 = builder.getView(R.id.tv_state_1);
        TextView tvState2 = builder.getView(R.id.tv_state_2);
        TextView tvState3 = builder.getView(R.id.tv_state_3);
        TextView tvState4 = builder.getView(R.id.tv_state_4);
        TextView tvState5 = builder.getView(R.id.tv_state_5);
        TextView tvState6 = builder.getView(R.id.tv_state_6);
        TextView tvState7 = builder.getView(R.id.tv_state_7);
        tvState1.setTextColor(ContextCompat.getColor(this, R.color.detect_state_1));
        tvState2.setTextColor(ContextCompat.getColor(this, R.color.detect_state_2));
        tvState3.setTextColor(ContextCompat.getColor(this, R.color.detect_state_3));
        tvState4.setTextColor(ContextCompat.getColor(this, R.color.detect_state_4));
        tvState5.setTextColor(ContextCompat.getColor(this, R.color.detect_state_5));
        tvState6.setTextColor(ContextCompat.getColor(this, R.color.detect_state_6));
        tvState7.setTextColor(ContextCompat.getColor(this, R.color.detect_state_7));

        TextView tvState1Unit = builder.getView(R.id.tv_state_1_unit);
        TextView tvState2Unit = builder.getView(R.id.tv_state_2_unit);
        TextView tvState3Unit = builder.getView(R.id.tv_state_3_unit);
        TextView tvState4Unit = builder.getView(R.id.tv_state_4_unit);
        TextView tvState5Unit = builder.getView(R.id.tv_state_5_unit);
        TextView tvState6Unit = builder.getView(R.id.tv_state_6_unit);
        TextView tvState7Unit = builder.getView(R.id.tv_state_7_unit);
        tvState1Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_1));
        tvState2Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_2));
        tvState3Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_3));
        tvState4Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_4));
        tvState5Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_5));
        tvState6Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_6));
        tvState7Unit.setTextColor(ContextCompat.getColor(this, R.color.detect_state_7));

        // A type outside 1 to 7 leaves every row in its normal look.
        switch (type) {
            case 1:
                tvState1.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState1Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState1.setBackgroundResource(R.mipmap.ic_detect_state_1_s);
                break;
            case 2:
                tvState2.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState2Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState2.setBackgroundResource(R.mipmap.ic_detect_state_2_s);
                break;
            case 3:
                tvState3.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState3Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState3.setBackgroundResource(R.mipmap.ic_detect_state_3_s);
                break;
            case 4:
                tvState4.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState4Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState4.setBackgroundResource(R.mipmap.ic_detect_state_4_s);
                break;
            case 5:
                tvState5.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState5Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState5.setBackgroundResource(R.mipmap.ic_detect_state_5_s);
                break;
            case 6:
                tvState6.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState6Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState6.setBackgroundResource(R.mipmap.ic_detect_state_6_s);
                break;
            case 7:
                tvState7.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvState7Unit.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                llState7.setBackgroundResource(R.mipmap.ic_detect_state_7_s);
                break;
        }
        FrameLayout flCreateReport = builder.getView(R.id.fl_create_report);
        flCreateReport.setBackgroundResource(R.drawable.shape_bg_orange_corner);
        // Choosing a state clears the first-detect flag, so the protocol frame is hidden in later
        // dialogs.
        if (UserSettings.isDetectFirst()) {
            UserSettings.setDetectFirst(false);
        }
    }

    /**
     * Score is the integer mean of beatList: {70, 76, 82} gives 228 / 3 = 76. An empty list shows
     * a toast and returns before any reset.
     */
    public final void finishMeasurement() {
        if (beatList.size() == 0) {
            Toast.makeText(this, R.string.toast_no_data, Toast.LENGTH_LONG).show();
            return;
        }
        int total = 0;
        for (int bpm : beatList) {
            total += bpm;
        }
        // With a stored profile the report is saved here; otherwise SexActivity receives the
        // score, state, JSON beats and chart data and this screen closes.
        if (UserSettings.isSexAge()) {
            saveReport(total / beatList.size());
        } else {
            startActivity(new Intent(this, SexActivity.class)
                    .putExtra("saveData", true)
                    .putExtra("state", selectedState)
                    .putExtra("score", total / beatList.size())
                    .putExtra("beats", new Gson().toJson(beatList))
                    .putExtra("chartData", new Gson().toJson(chartData))
                    .putExtra("isFastTest", isFastTest));
            finish();
        }
        clearMeasurement();
    }

    /**
     * Serializes beatList and chartData with Gson, stores the report and opens its detail page.
     */
    public final void saveReport(int score) {
        openDetailPage(saveReport(score, selectedState, new Gson().toJson(beatList), new Gson().toJson(chartData), isFastTest));
    }

    /**
     * Also used by AgeWeightActivity for a report whose profile was asked first.
     */
    public static HeartRateEntity saveReport(int score, int selectedState, String beats, String chartData, boolean isFastTest) {
        // Writes one HeartRateEntity in a transaction on the default Realm, taking age, sex,
        // weight and height from UserSettings rather than from the arguments.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setDateTime(System.currentTimeMillis());
        // The date string is derived from the stored timestamp, so both fields describe the same
        // moment, formatted as year, month and day separated by dots.
        entity.setDate(TimeUtils.millis2String(entity.getDateTime(), new SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE)));
        entity.setHeartRate(score);
        entity.setAge(UserSettings.getAge());
        entity.setSex(UserSettings.getSex());
        entity.setWeight(UserSettings.getWeight());
        entity.setHeight(UserSettings.getHeight());
        entity.setState(selectedState);
        entity.setBeats(beats);
        entity.setChartData(chartData);
        entity.setFastTest(isFastTest);
        // New reports start with empty remarks and not selected.
        entity.setRemarks("");
        entity.setSelected(false);
        realm.commitTransaction();
        realm.close();
        return entity;
    }

    public final void openDetailPage(HeartRateEntity entity) {
        // Returns without starting anything when ActivityUtils.getTopActivity() is already a DetailActivity.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }
        // Passes the entity as an extra and closes this screen.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", entity);
        startActivity(intent);
        finish();
    }

    /**
     * Loops monitor.mp3 from the assets; on an IOException the player stays assigned, so onFrame
     * does not try again until releaseMediaPlayer clears it.
     */
    public final void playMonitorSound() {
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("monitor.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player and sets it to null, which lets the next finger frame start
     * the sound again.
     */
    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Phase of the red signal used for beat counting.
     */
    public enum ColorType {BLACK, RED}
}
