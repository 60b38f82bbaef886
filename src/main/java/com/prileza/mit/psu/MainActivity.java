/*
 * Runs the home screen of a heart-rate measuring app. Setup turns on full-screen mode, crash
 * reporting, an update badge and a pending-order check, and shows a full-screen video ad to
 * non-VIP users. Every home button goes through one click handler, and both measuring buttons pass
 * a VIP and free-use check and a camera permission dialog before opening HeartRateTestActivity,
 * with true for fast mode and false for pro mode. Each onResume redraws the VIP badges and
 * discount banner from stored settings and reconciles the sample history record in Realm, so
 * changes made on other screens show on return.
 */
package com.prileza.mit.psu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.prileza.mit.psu.app.MyApplication;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.gyf.immersionbar.BarHide;
import com.tencent.bugly.crashreport.CrashReport;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.camera.state.PrivacyDialogs;
import app.camera.state.UserSettings;
import app.camera.state.DialogHelper;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_top_horn)
    public ConstraintLayout cl_top_horn;
    @BindView(R.id.tv_top_horn)
    public TextView tv_top_horn;
    @BindView(R.id.iv_need_vip_fast)
    public ImageView iv_need_vip_fast;
    @BindView(R.id.iv_need_vip_pro)
    public ImageView iv_need_vip_pro;
    @BindView(R.id.iv_reminder_vip)
    public ImageView iv_reminder_vip;
    @BindView(R.id.viewPoint)
    public View viewPoint;
    /**
     * Time of the last back press that only showed the exit toast; it is 0 until then, so the
     * first press always just toasts.
     */
    public long lastBackPressedTime;

    public final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);

        // Crash reporting starts before the version check below, whose parseInt calls throw
        // NumberFormatException if either config value is not a decimal integer.
        CrashReport.initCrashReport(MyApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
        // Example: an update version of 12 against an installed code of 11 sets the shared flag
        // true, which shows the badge here and makes onResume hide viewPoint.
        MyApplication.hasNewVersion = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        if (MyApplication.hasNewVersion) {
            showNewUpdateBadge();
        }
        //沉浸式
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();

        checkPayOrder();
        showFullScreenAd();
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    // Adds a sample record while there are no real records, and removes it once real records exist.
    public final void loadHeartRateRecords() {
        // Opens a Realm instance just for this call and closes it at the end, so the query results
        // below must not be used after the method returns.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
        query.equalTo("isExample", false);
        query.sort("dateTime", Sort.DESCENDING);
        RealmResults<HeartRateEntity> heartRateEntities = query.findAll();
        RealmQuery<HeartRateEntity> exampleQuery = realm.where(HeartRateEntity.class);
        exampleQuery.equalTo("isExample", true);
        RealmResults<HeartRateEntity> exampleHeartRateEntities = exampleQuery.findAll();
        // Example: with no real records and no sample, one sample is written in a transaction with
        // heart rate 74, the current time and the stored age, sex, height and weight; a later call
        // finds that sample and writes nothing, so samples are not duplicated.
        if (heartRateEntities == null || heartRateEntities.size() == 0) {

            if (exampleHeartRateEntities == null || exampleHeartRateEntities.size() == 0) {
                realm.beginTransaction();
                HeartRateEntity heartRateEntity = realm.createObject(HeartRateEntity.class);
                heartRateEntity.setDateTime(System.currentTimeMillis());
                heartRateEntity.setDate(TimeUtils.millis2String(heartRateEntity.getDateTime(), "yyyy.MM.dd"));
                heartRateEntity.setHeartRate(74);
                heartRateEntity.setBeats(getString(R.string.example_beats));
                heartRateEntity.setState(1);
                heartRateEntity.setAge(UserSettings.getAge());
                heartRateEntity.setSex(UserSettings.getSex());
                heartRateEntity.setHeight(UserSettings.getHeight());
                heartRateEntity.setWeight(UserSettings.getWeight());
                heartRateEntity.setChartData(getString(R.string.example_chart_data));
                heartRateEntity.setSelected(false);
                heartRateEntity.setRemarks("左滑可删除");
                heartRateEntity.setExample(true);
                realm.commitTransaction();
            }
        } else {
            // Once at least one real record exists, all samples are deleted in one transaction;
            // with no sample present nothing is written.
            if (exampleHeartRateEntities != null && exampleHeartRateEntities.size() > 0) {
                realm.beginTransaction();
                exampleHeartRateEntities.deleteAllFromRealm();
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    @OnClick({R.id.cl_top_horn, R.id.fl_test_fast, R.id.fl_test_pro, R.id.ivSetting, R.id.iv_guide, R.id.fl_health_report, R.id.fl_set_reminder, R.id.fl_history})
    public void onClick(View view) {
        // Drops a click that isFastClick reports as too soon after the previous one, so a double
        // tap cannot open two screens or dialogs.
        if (BaseActivity.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.cl_top_horn) {
            startActivity(new Intent(this, ProVipActivity.class));
        } else if (id == R.id.fl_test_fast) {
            // Non-VIP users are locked out only once the test count exceeds the free total: with 3
            // free tests a count of 3 still measures, while a count of 4 shows the upgrade dialog.
            if (!UserSettings.isVipUser() && UserSettings.getTestingTimes() > UserSettings.getTotalFreeTimes()) {
                DialogHelper.showUpgradeVipDialog(this, "main");
            } else {
                // The test screen opens only when the camera permission is granted; a refusal
                // shows a toast pointing to the system permission settings.
                PrivacyDialogs.showPermissionDialog(this, "camera", 1,
                        "相机权限：用于打开摄像头和闪光灯，辅助心率检测。", cameraPermissions, granted -> {
                            if (granted)
                                HeartRateTestActivity.startActivity(this, true);
                            else
                                ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                        });
            }
        } else if (id == R.id.fl_test_pro) {
            // Pro mode has no free uses, so only VIP users reach the permission dialog.
            if (UserSettings.isVipUser()) {
                PrivacyDialogs.showPermissionDialog(this, "camera", 1,
                        "相机权限：用于打开摄像头和闪光灯，辅助心率检测。", cameraPermissions, granted -> {
                            if (granted)
                                HeartRateTestActivity.startActivity(this, false);
                            else
                                ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                        });
            } else {
                DialogHelper.showUpgradeVipDialog(this, "main");
            }
        } else if (id == R.id.ivSetting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.iv_guide) {
            DialogHelper.showGuideDialog(this, null);
        } else if (id == R.id.fl_health_report) {
            startActivity(new Intent(this, NewHistoryActivity.class));
        } else if (id == R.id.fl_set_reminder) {
            startActivity(new Intent(this, NewNoticeActivity.class));
        } else if (id == R.id.fl_history) {
            // Request code 1 is not checked in onActivityResult; only the result code matters
            // there.
            startActivityForResult(new Intent(this, HistoryActivity.class), 1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras default to false when absent, so the VIP dialog shows only for a VIP flag
        // without the renew flag.
        boolean isVip = intent.getBooleanExtra("isVip", false);
        boolean isRenew = intent.getBooleanExtra("isRenew", false);

        // A no-argument Handler posts to the current thread's looper, and the dialog appears 200
        // ms later rather than at once.
        if (isVip && !isRenew)
            new Handler().postDelayed(() -> DialogHelper.showVipProDialog(this), 200);
    }

    /**
     * The calendar history's "measure" answers RESULT_OK: the fast test starts as from its button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the fast button again so the call passes the same fast-click, free-use and
        // permission checks as a real tap.
        if (resultCode == RESULT_OK) onClick(findViewById(R.id.fl_test_fast));
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms stores the time and toasts; a press at 11,200 ms is 1,200
        // ms later, under 1,500, so the activity finishes, while one at 11,600 ms would toast
        // again and restart the window.
        if (System.currentTimeMillis() - lastBackPressedTime < 1500) {
            super.onBackPressed();
        } else {
            lastBackPressedTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (UserSettings.isVipUser()) {
            Log.e("asnic", "onResume: 1");
            cl_top_horn.setVisibility(View.GONE);
            iv_reminder_vip.setVisibility(View.GONE);
            iv_need_vip_fast.setVisibility(View.GONE);
            iv_need_vip_pro.setVisibility(View.GONE);
        } else {
            updateDiscountBanner();
            iv_reminder_vip.setVisibility(View.VISIBLE);
            // Uses the same comparison as the fast-test click, so the lock badge shows exactly
            // when a tap would open the upgrade dialog.
            if (UserSettings.getTestingTimes() > UserSettings.getTotalFreeTimes()) {
                iv_need_vip_fast.setVisibility(View.VISIBLE);
            } else {
                iv_need_vip_fast.setVisibility(View.GONE);
            }
            // The pro lock stays visible for every non-VIP user, since that mode is VIP-only.
            iv_need_vip_pro.setVisibility(View.VISIBLE);
        }
        privacyPolicyShowState(viewPoint);
        // Runs after privacyPolicyShowState so that, when an update exists, viewPoint ends up
        // invisible whatever that call set.
        if (MyApplication.hasNewVersion) viewPoint.setVisibility(View.INVISIBLE);
        // Runs on every resume, so a record saved on the test screen removes the sample once the
        // user returns here.
        loadHeartRateRecords();
    }

    public final void checkPayOrder() {
        // The price falls back to "38" when the config has no money entry, and payTitle and
        // payDescription are inherited fields.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), payTitle, payDescription, BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {

        });
    }

    public final void updateDiscountBanner() {
        // On any day other than the stored firstDay the flag is written false, and nothing here
        // sets it back to true, so the banner shows only while today matches firstDay and the flag
        // was never cleared; it defaults to true when never stored.
        if (!TimeUtils.date2String(new Date(), "yyyy-MM-dd").equals(PreferenceUtil.getString("firstDay", ""))) {
            SPUtils.getInstance().put("show_discount", false);
        }
        if (SPUtils.getInstance().getBoolean("show_discount", true)) {
            Log.e("asnic", "onResume: 2");
            cl_top_horn.setVisibility(View.VISIBLE);
            vipPriceJson = BFYConfig.getOtherParamsForKey("vipPrice", "");
            // vipPriceJson and priceKey are inherited fields; the banner text is formatted with
            // whatever BFYAdMethod.parseJson returns for that key and the config JSON.
            tv_top_horn.setText(getString(R.string.home_top_ad, BFYAdMethod.parseJson(priceKey, vipPriceJson)));
        } else {
            Log.e("asnic", "onResume: 3");
            cl_top_horn.setVisibility(View.GONE);
        }
    }

    public final void showFullScreenAd() {
        if (!UserSettings.isVipUser()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void error(boolean isServer, String code, int msg) {


                }

                @Override
                public void OnClose() {

                }
            });
        }
    }

    public final void showNewUpdateBadge() {
        iv_new_update.setVisibility(View.VISIBLE);
    }
}
