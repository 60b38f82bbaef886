/*
 * Shows one stored heart-rate measurement as a health report. initData takes the record from the
 * launching Intent, opens Realm and the chart helper, and calls updateViews, which runs one update
 * method per report section. Each section derives a figure from the record's age, sex, height,
 * weight, heart rate and measurement state, picks a band, and sets text, icons and colours, often
 * through setResultTip. The same methods fill both the detailed panel and the short fast-test
 * panel, and isFastTest decides which panel is visible. Remarks typed by the user are written back
 * to the matching Realm record on every change, and a ProVipActivity result with isVip set redraws
 * the whole report.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.KeyboardUtils;
import com.prileza.mit.psu.adapter.RatingAdapter;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.camera.state.UserSettings;
import app.camera.state.StateHelper;
import app.camera.state.DialogHelper;
import app.camera.state.ChartHelper;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The lint suppression covers the switch on R.id constants in onClick. The activity holds the
 * bound views plus the record and Realm instance that every update method reads.
 */
@SuppressLint("NonConstantResourceId")
public class DetailActivity extends BaseActivity {
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvAge)
    public TextView tvAge;

    @BindView(R.id.tvFatRateScore)
    public TextView tvFatRateScore;
    @BindView(R.id.tvTime)
    public TextView tvTime;

    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvHighBpm)
    public TextView tvHighBpm;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.tvFatScore)
    public TextView tvFatScore;
    @BindView(R.id.tvLowBpm)
    public TextView tvLowBpm;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;

    /**
     * Row that holds the three weighted bar segments. Its measured width decides how far
     * ivIndicator is shifted in updateHeartRate.
     */
    @BindView(R.id.lnState)
    public LinearLayout lnState;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * Wraps lineChart. It is created in initData before updateViews runs, because updatePulseChart
     * hands its data to this helper.
     */
    public ChartHelper lineChartHelper;
    @BindView(R.id.tvOtherAgeTip)
    public TextView tvOtherAgeTip;
    @BindView(R.id.etRemarks)
    public EditText etRemarks;
    @BindView(R.id.clPulseChart)
    public ConstraintLayout clPulseChart;
    @BindView(R.id.ivFatRateState)
    public ImageView ivFatRateState;
    @BindView(R.id.tvFatRateTip)
    public TextView tvFatRateTip;
    @BindView(R.id.viewFatRateTipBg)
    public View viewFatRateTipBg;
    @BindView(R.id.ivFatRateResultTip)
    public ImageView ivFatRateResultTip;
    @BindView(R.id.tvFatTip)
    public TextView tvFatTip;
    @BindView(R.id.viewFatTipBg)
    public View viewFatTipBg;
    @BindView(R.id.ivFatResultTip)
    public ImageView ivFatResultTip;

    @BindView(R.id.tvPressureTip)
    public TextView tvPressureTip;
    @BindView(R.id.ivLungFunState)
    public ImageView ivLungFunState;
    @BindView(R.id.tvLungTip)
    public TextView tvLungTip;
    @BindView(R.id.viewHighBloodTipBg)
    public View viewHighBloodTipBg;
    @BindView(R.id.ivSex)
    public ImageView ivSex;
    @BindView(R.id.tvSex)
    public TextView tvSex;

    /**
     * Opened in initData only after a record has been found, and closed in onDestroy. The remarks
     * TextWatcher runs its write transactions through this instance on the UI thread.
     */
    public Realm realm;
    /**
     * The record that every update method reads. Remarks are not saved through this object; they
     * are saved through a Realm query for the stored record with the same dateTime.
     */
    public HeartRateEntity heartRateEntity;


    /**
     * Segments of the pulse-range bar inside lnState. updateHeartRate gives them weights per
     * measurement state, and gives tvSlow, tvNormal and tvFast matching weights.
     */
    @BindView(R.id.viewNormal)
    public View viewNormal;
    @BindView(R.id.viewSlow)
    public View viewSlow;
    @BindView(R.id.viewFast)
    public View viewFast;
    @BindView(R.id.ivFatState)
    public ImageView ivFatState;


    @BindView(R.id.ivLungResultTip)
    public ImageView ivLungResultTip;
    @BindView(R.id.tvLungScore)
    public TextView tvLungScore;

    @BindView(R.id.viewLungTipBg)
    public View viewLungTipBg;

    @BindView(R.id.tvLungMeanAge)
    public TextView tvLungMeanAge;


    @BindView(R.id.tvHighBloodPercent)
    public TextView tvHighBloodPercent;
    @BindView(R.id.tvHighBloodTip)
    public TextView tvHighBloodTip;
    @BindView(R.id.ivHighBloodResultTip)
    public ImageView ivHighBloodResultTip;
    @BindView(R.id.ivHighBloodState)
    public ImageView ivHighBloodState;
    @BindView(R.id.tvHighBloodMeanAge)
    public TextView tvHighBloodMeanAge;

    @BindView(R.id.tvHealthLevelTip)
    public TextView tvHealthLevelTip;
    @BindView(R.id.ivHealthLevelResultTip)
    public ImageView ivHealthLevelResultTip;
    @BindView(R.id.viewHealthLevelBg)
    public View viewHealthLevelBg;

    @BindView(R.id.tvPressureState)
    public TextView tvPressureState;

    @BindView(R.id.ivPressureState)
    public ImageView ivPressureState;
    @BindView(R.id.ivPressureResultTip)
    public ImageView ivPressureResultTip;
    @BindView(R.id.viewPressureTipBg)
    public View viewPressureTipBg;

    @BindView(R.id.tvHealthLevelDes)
    public TextView tvHealthLevelDes;

    @BindView(R.id.tvFast)
    public TextView tvFast;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.tvSlow)
    public TextView tvSlow;
    /**
     * Two alternative result panels. updateViews and onResume show exactly one of them, depending
     * on isFastTest.
     */
    @BindView(R.id.llFastTestResult)
    public LinearLayout llFastTestResult;
    @BindView(R.id.llProTestResult)
    public LinearLayout llProTestResult;
    @BindView(R.id.clVipHealthLevel)
    public ConstraintLayout clVipHealthLevel;
    /**
     * Filled by updateOtherAge with a RatingAdapter built from the computed rating.
     */
    @BindView(R.id.rvOtherAge)
    public RecyclerView rvOtherAge;
    /**
     * One-line verdicts for the fast panel. They are written by the same update methods that fill
     * the detailed views, so both panels carry matching results.
     */
    @BindView(R.id.tvFastFatRateResult)
    public TextView tvFastFatRateResult;
    @BindView(R.id.tvFastFatResult)
    public TextView tvFastFatResult;
    @BindView(R.id.tvFastPressureResult)
    public TextView tvFastPressureResult;
    @BindView(R.id.tvFastLungResult)
    public TextView tvFastLungResult;
    @BindView(R.id.tvFastMetabolizeResult)
    public TextView tvFastMetabolizeResult;
    @BindView(R.id.tvFastHighBloodResult)
    public TextView tvFastHighBloodResult;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.tvFatMeanAge)
    public TextView tvFatMeanAge;
    @BindView(R.id.tvMetabolizeTip)
    public TextView tvMetabolizeTip;

    /**
     * Lock icons over the fast verdicts. Every click on one goes to openProVip. They are hidden
     * only when the report is a fast test and UserSettings.isVipUser returns true.
     */
    @BindView(R.id.ivFastFatNoVip)
    public ImageView ivFastFatNoVip;
    @BindView(R.id.ivFastFatRateNoVip)
    public ImageView ivFastFatRateNoVip;
    @BindView(R.id.ivFastHighBloodNoVip)
    public ImageView ivFastHighBloodNoVip;
    @BindView(R.id.ivFastLungNoVip)
    public ImageView ivFastLungNoVip;
    @BindView(R.id.ivFastMetabolizeNoVip)
    public ImageView ivFastMetabolizeNoVip;
    @BindView(R.id.ivFastPressureNoVip)
    public ImageView ivFastPressureNoVip;


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Not opened when the report closed for want of a record.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);
        heartRateEntity = getIntent().getParcelableExtra("heartRateEntity");
        // With no record there is nothing to show, so the activity closes before Realm is opened
        // and before any update method dereferences the field.
        if (heartRateEntity == null) {
            finish();
            return;
        }
        // Must be open before initRemarks, because that method's afterTextChanged uses this
        // instance for its transactions.
        realm = Realm.getDefaultInstance();
        // Created before updateViews, whose updatePulseChart calls setData on this helper.
        lineChartHelper = new ChartHelper(this, lineChart);
        lineChartHelper.initChart();
        // Runs before updateViews. initRemarks loads the stored text before attaching its watcher,
        // so showing the saved remark causes no write.
        initRemarks();
        updateViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no extras, are ignored. Only RESULT_OK with an
        // Intent can refresh the report.
        if (data == null) return;
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Request code 1 is the one openProVip passes when it starts ProVipActivity.
            case 1:
                boolean isVip = data.getBooleanExtra("isVip", false);
                boolean isRenew = data.getBooleanExtra("isRenew", false);
                if (isVip) {
                    // Redraws every section. In a fast report, updateViews now sees a VIP user and
                    // hides the lock icons.
                    updateViews();
                    if (!isRenew) {
                        // new Handler() is bound to the main looper here, so the dialog is shown
                        // on the UI thread about 200 ms after the redraw. A renewal result skips
                        // the dialog entirely.
                        new Handler().postDelayed(() -> DialogHelper.showVipProDialog(DetailActivity.this), 200);
                    }

                }
                break;
        }


    }

    @OnClick({R.id.ivPageBack, R.id.ivFastFatDesc, R.id.ivFastFatRateDesc,
            R.id.ivFastLungDesc, R.id.ivFastHighBloodDesc, R.id.ivFastMetabolizeDesc, R.id.ivFastFatNoVip,
            R.id.ivFastFatRateNoVip, R.id.ivFastHighBloodNoVip, R.id.ivFastLungNoVip, R.id.ivFastMetabolizeNoVip,
            R.id.ivFastPressureNoVip, R.id.ivProMetabolizeDesc, R.id.ivProFatRateDesc, R.id.ivProFatDesc,
            R.id.ivProHighBloodDesc, R.id.ivProLungDesc, R.id.ivShare})
    public void onClick(View view) {
        // The click is dropped whenever isFastClick returns true, so a quick double tap does not
        // open two dialogs or two purchase screens.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            // All six lock icons fall through to the same purchase screen.
            case R.id.ivFastMetabolizeNoVip:
            case R.id.ivFastPressureNoVip:
            case R.id.ivFastLungNoVip:
            case R.id.ivFastHighBloodNoVip:
            case R.id.ivFastFatRateNoVip:
            case R.id.ivFastFatNoVip:
                openProVip();
                break;
            // The fast and pro info icons of each section share one tip code: 1 for fat rate, 2
            // for fat, 3 for metabolism, 4 for high blood and 5 for lung.
            case R.id.ivFastFatRateDesc:
            case R.id.ivProFatRateDesc:
                DialogHelper.showTipDialog(this, 1);
                break;
            case R.id.ivFastFatDesc:
            case R.id.ivProFatDesc:
                DialogHelper.showTipDialog(this, 2);
                break;
            case R.id.ivFastLungDesc:
            case R.id.ivProLungDesc:
                DialogHelper.showTipDialog(this, 5);
                break;
            case R.id.ivFastHighBloodDesc:
            case R.id.ivProHighBloodDesc:
                DialogHelper.showTipDialog(this, 4);
                break;
            case R.id.ivFastMetabolizeDesc:
            case R.id.ivProMetabolizeDesc:
                DialogHelper.showTipDialog(this, 3);
                break;
            case R.id.ivShare:
                BFYMethod.share(this);
                break;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Reapplies the panel choice that updateViews makes, so VIP status is read again each time
        // the screen resumes. Lock icons are only ever hidden here, never shown again. The null
        // check covers an activity that initData finished for want of a record.
        if (heartRateEntity != null) {
            if (heartRateEntity.isFastTest()) {//快速检测报告，会员隐藏未解锁标记
                tvPageTitle.setText(getString(R.string.health_report_fast));
                llFastTestResult.setVisibility(View.VISIBLE);
                llProTestResult.setVisibility(View.GONE);
                clVipHealthLevel.setVisibility(View.GONE);
                clPulseChart.setVisibility(View.GONE);
                if (UserSettings.isVipUser()) {
                    ivFastFatRateNoVip.setVisibility(View.GONE);
                    ivFastFatNoVip.setVisibility(View.GONE);
                    ivFastMetabolizeNoVip.setVisibility(View.GONE);
                    ivFastHighBloodNoVip.setVisibility(View.GONE);
                    ivFastLungNoVip.setVisibility(View.GONE);
                    ivFastPressureNoVip.setVisibility(View.GONE);
                }
            } else {
                tvPageTitle.setText(getString(R.string.health_report_pro));
                llFastTestResult.setVisibility(View.GONE);
                llProTestResult.setVisibility(View.VISIBLE);
                clVipHealthLevel.setVisibility(View.VISIBLE);
                clPulseChart.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * @param state
     * 0(low):黄色背景
     * 1(normal)：蓝色背景
     * 2(high) 粉色背景
     * */


    public final void setResultTip(ImageView ivResultTip, TextView tvTip, View viewTipBg, int state) {
        // Forwards with a title that matches neither named case, so the general colour set
        // applies. Used for the health-level and high-blood tips.
        setResultTip(ivResultTip, tvTip, viewTipBg, state, "");
    }

    /*
     * @param state
     * lung、pressure：0 粉色背景，1 黄色背景，2 紫色背景
     * fat：0 黄色背景，1 紫色背景，2 粉色背景
     * 其他：0 黄色背景，1 蓝色背景，2 粉色背景
     * */
    public final void setResultTip(ImageView ivResultTip, TextView tvTip, View viewTipBg, int state, String title) {
        // A switch on a String calls hashCode, so title must not be null. Each branch sets the
        // text colour, background and icon together. A state outside 0–2 leaves all three views
        // untouched.
        switch (title) {
            case "lung":
            case "pressure":
                switch (state) {
                    case 0:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_FF878C));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_pink_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_pink);
                        break;
                    case 1:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_ff9720));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_yellow_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_yellow);
                        break;
                    case 2:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_C680FF));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_purple_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_purple);
                        break;
                }

                break;

            case "fat":
                switch (state) {
                    case 0:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_ff9720));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_yellow_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_yellow);
                        break;
                    case 1:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_C680FF));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_purple_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_purple);
                        break;
                    case 2:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_FF878C));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_pink_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_pink);
                        break;
                }

                break;

            default:
                switch (state) {
                    case 0:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_ff9720));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_yellow_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_yellow);
                        break;
                    case 1:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_009EFD));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_blue_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_blue);
                        break;
                    case 2:
                        tvTip.setTextColor(ContextCompat.getColor(this, R.color.tv_FF878C));
                        viewTipBg.setBackgroundResource(R.drawable.shape_bg_pink_corner);
                        ivResultTip.setImageResource(R.mipmap.ic_result_tip_pink);
                        break;
                }

                break;

        }


    }

    public final void openProVip() {
        // Skips the launch when ProVipActivity is already the top activity, so repeated lock taps
        // cannot stack two purchase screens.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity)
            return;
        Intent intent = new Intent(this, ProVipActivity.class);
        // Sends payType "detail" and request code 1. onActivityResult reacts only to that code.
        intent.putExtra("payType", "detail");
        startActivityForResult(intent, 1);
    }

    public final void updateBasicInfo() {
        // A sex code other than 1 or 2 leaves the icon and label as the layout defines them. The
        // other sections treat any code but 1 as female.
        switch (heartRateEntity.getSex()) {
            case 1:
                ivSex.setImageResource(R.mipmap.ic_male);
                tvSex.setText(R.string.hello_male);
                break;
            case 2:
                ivSex.setImageResource(R.mipmap.ic_female);
                tvSex.setText(R.string.hello_female);
                break;
        }
        tvAge.setText(String.valueOf(heartRateEntity.getAge()));
        tvWeight.setText(String.valueOf(heartRateEntity.getWeight()));
        tvHeight.setText(String.valueOf(heartRateEntity.getHeight()));

    }

    public final void initRemarks() {
        // Set before either listener is attached. Loading a stored remark therefore neither strips
        // its spaces nor starts a Realm write.
        etRemarks.setText(heartRateEntity.getRemarks());
        etRemarks.setOnKeyListener((v, keyCode, event) -> {

            Log.i("asdas", "onEditorAction: " + keyCode);
            Log.i("asdas", "onEditorAction: " + event.getAction());
            // The listener receives both the down and the up event,
            // and returning false leaves the key to the EditText's own handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                etRemarks.clearFocus();
                KeyboardUtils.hideSoftInput(etRemarks);
            }
            return false;
        });
        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 检查输入的字符是否为空格
                if (s.toString().contains(" ")) {
                    // Splitting on " " and rejoining removes every space in the text, not only the
                    // one just typed; for example "a b c" becomes "abc". The setText below calls
                    // this watcher again, but the new text has no spaces, so the recursion stops
                    // after one level.
                    String[] parts = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String part : parts) {
                        sb.append(part);
                    }
                    etRemarks.setText(sb.toString());
                    // start is the offset of the edit in the text before stripping. Example:
                    // typing a space after "abc" gives start 3, the text returns to "abc", and the
                    // cursor stays at 3.
                    etRemarks.setSelection(start); // 设置光标位置为当前编辑位置
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including the setText from space stripping. Each run
                // opens and commits its own write transaction on the UI thread.
                realm.beginTransaction();
                RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
                // The stored record is matched by dateTime alone. With duplicates, findFirst
                // returns only one of them.
                query.equalTo("dateTime", heartRateEntity.getDateTime());
                HeartRateEntity record = query.findFirst();
                // When no stored record matches, the transaction still commits, with nothing
                // changed.
                if (record != null) {
                    record.setRemarks(etRemarks.getText().toString());
                }
                realm.commitTransaction();
            }
        });
    }

    public final void updateFat() {
        String sexText = getString(heartRateEntity.getSex() == 1 ? R.string.male_sex : R.string.female_sex);
        // The value returned for the measurement state divides the heart rate below. It is used
        // the same way in updateHighBlood.
        float normalValue = StateHelper.getNormalValue(heartRateEntity.getState());
        int normalStandard;
        // The bands are 18–29, 30–49 and 50–69. Every other age, including under 18, takes the
        // last band.
        if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
            if (heartRateEntity.getSex() == 1) {
                normalStandard = 1550;
            } else {
                normalStandard = 1210;
            }

        } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
            if (heartRateEntity.getSex() == 1) {
                normalStandard = 1500;
            } else {
                normalStandard = 1170;
            }

        } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
            if (heartRateEntity.getSex() == 1) {
                normalStandard = 1350;
            } else {
                normalStandard = 1110;
            }

        } else {
            if (heartRateEntity.getSex() == 1) {
                normalStandard = 1220;
            } else {
                normalStandard = 1010;
            }
        }
        // Example: age 25 with sex 1 gives 1550. A heart rate of 60 against a state value of 80
        // gives 0.75 × 1550 = 1162.5, which is truncated to 1162.
        int score = (int) ((heartRateEntity.getHeartRate() / normalValue) * normalStandard);
        tvFatScore.setText(String.valueOf(score));
        tvFatMeanAge.setText(String.format(getString(R.string.mean_age), normalStandard + getString(R.string.kj)));
        // 1162 / 1550 ≈ 0.7497, which takes the last branch, and the tip shows (1 − 0.7497) × 100
        // truncated, i.e. 25%. Because score is truncated, percent equals 1 only when the scaled
        // value truncates to the standard exactly.
        float percent = score / (float) normalStandard;
        if (percent > 1) {
            setResultTip(ivFatResultTip, tvFatTip, viewFatTipBg, 0, "fat");
            ivFatState.setImageResource(R.mipmap.ic_fat_thin);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_thin), sexText, getString(R.string.high), (int) ((percent - 1) * 100) + "%"));
            // The fast verdict reuses the same label as the detailed tip, followed by a fixed
            // suffix.
            tvFastFatResult.setText(String.format("%s体质", getString(R.string.easy_thin)));
        } else if (percent == 1) {
            setResultTip(ivFatResultTip, tvFatTip, viewFatTipBg, 1, "fat");
            ivFatState.setImageResource(R.mipmap.ic_fat_normal);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.normal), sexText, getString(R.string.low), "0%"));
            tvFastFatResult.setText(String.format("%s体质", getString(R.string.normal)));

        } else {
            setResultTip(ivFatResultTip, tvFatTip, viewFatTipBg, 2, "fat");
            ivFatState.setImageResource(R.mipmap.ic_fat_fat);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_fat), sexText, getString(R.string.low), (int) ((1 - percent) * 100) + "%"));
            tvFastFatResult.setText(String.format("%s体质", getString(R.string.easy_fat)));
        }
    }

    public final void updateFatRate() {
        // The flag is 1 for sex 1 and 0 otherwise. The formula subtracts 10.8 only when it is 1.
        int sexIndicator = heartRateEntity.getSex() == 1 ? 1 : 0;
        int age = heartRateEntity.getAge();
        // Under 18 the method returns before writing anything. The score, icon, tip and fast
        // verdict keep whatever they showed before.
        if (age < 18) {
            return;
        }
        // Height is divided by 100 so that weight / height² uses metres; for example, 170 becomes
        // 1.7.
        float height = heartRateEntity.getHeight() / 100f;
        // Example: age 30, height 170, weight 65, sex 1. 6.9 + (65 / 2.89) × 1.2 ≈ 33.89; minus
        // 5.4 and 10.8 gives about 17.69, shown as 17.
        float score = (float) (age * 0.23 + (heartRateEntity.getWeight() / (height * height)) * 1.2 - 5.4 - sexIndicator * 10.8);
        tvFatRateScore.setText(String.valueOf((int) score));
        // Levels 1 to 4 are handled. Any other value updates only the score and leaves the icon,
        // tip and fast verdict as they were.
        int level = StateHelper.classifyLevel(sexIndicator, age, score);
        switch (level) {
            case 1:
                ivFatRateState.setImageResource(R.mipmap.ic_fat_rate_low);
                viewFatRateTipBg.setBackgroundResource(R.drawable.shape_bg_yellow_corner);
                ivFatRateResultTip.setImageResource(R.mipmap.ic_result_tip_yellow);
                tvFatRateTip.setTextColor(ContextCompat.getColor(this, R.color.tv_ff9720));
                tvFatRateTip.setText(getString(R.string.fat_rate_tip_low));
                tvFastFatRateResult.setText(getString(R.string.fat_rate_thin));
                break;
            case 2:
                ivFatRateState.setImageResource(R.mipmap.ic_fat_rate_normal);
                viewFatRateTipBg.setBackgroundResource(R.drawable.shape_bg_green_corner);
                ivFatRateResultTip.setImageResource(R.mipmap.ic_result_tip_green);
                tvFatRateTip.setTextColor(ContextCompat.getColor(this, R.color.color_30c962));
                tvFatRateTip.setText(getString(R.string.fat_rate_tip_normal));
                tvFastFatRateResult.setText(getString(R.string.fat_rate_normal));
                break;
            case 3:
            case 4:
                ivFatRateState.setImageResource(R.mipmap.ic_fat_rate_high);
                viewFatRateTipBg.setBackgroundResource(R.drawable.shape_bg_pink_corner);
                ivFatRateResultTip.setImageResource(R.mipmap.ic_result_tip_pink);
                tvFatRateTip.setTextColor(ContextCompat.getColor(this, R.color.tv_FF878C));
                tvFatRateTip.setText(getString(R.string.fat_rate_tip_high));
                // Levels 3 and 4 share the pink tip and differ only in the fast verdict.
                tvFastFatRateResult.setText(level == 3 ? getString(R.string.fat_rate_overweight) : getString(R.string.fat_rate_obesity));
                break;
        }
    }


    /**
     * 脉率
     */
    public final void updateHeartRate() {
        tvScore.setText(String.valueOf(heartRateEntity.getHeartRate()));
        Gson gson = new Gson();
        // beats must be a JSON array of integers with at least one value, because Collections.max
        // and Collections.min throw on an empty list.
        List<Integer> pulseValues = gson.fromJson(heartRateEntity.getBeats(),
                new TypeToken<List<Integer>>() {
                }.getType());
        int maxPulse = Collections.max(pulseValues);
        tvHighBpm.setText(String.format(getString(R.string.high_bpm), maxPulse));
        int minPulse = Collections.min(pulseValues);
        tvLowBpm.setText(String.format(getString(R.string.low_bpm), minPulse));

        // Locale.CHINESE only fixes the formatter's locale. Every field in the pattern is numeric.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINESE);
        String time = TimeUtils.millis2String(heartRateEntity.getDateTime(), simpleDateFormat);
        // Shows the formatted time, a slash, and the state label returned by StateHelper.
        tvTime.setText(String.format("%s/%s", time, StateHelper.getDetectStateText(this, heartRateEntity.getState())));
        // A range other than 1–3 leaves the tip text, its colours and the indicator icon
        // unchanged.
        switch (StateHelper.classifyRange(heartRateEntity.getHeartRate(), heartRateEntity.getState())) {
            case 1://慢
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_slow), StateHelper.getStateText(this, heartRateEntity.getState()), heartRateEntity.getHeartRate()));
                setResultTip(ivHealthLevelResultTip, tvHealthLevelTip, viewHealthLevelBg, 0);
                ivIndicator.setImageResource(R.mipmap.ic_slow_indicator);

                break;
            case 2://正常
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_normal), StateHelper.getStateText(this, heartRateEntity.getState()), heartRateEntity.getHeartRate()));
                setResultTip(ivHealthLevelResultTip, tvHealthLevelTip, viewHealthLevelBg, 1);
                ivIndicator.setImageResource(R.mipmap.ic_normal_indicator);
                break;
            case 3://快
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_fast), StateHelper.getStateText(this, heartRateEntity.getState()), heartRateEntity.getHeartRate()));
                setResultTip(ivHealthLevelResultTip, tvHealthLevelTip, viewHealthLevelBg, 2);
                ivIndicator.setImageResource(R.mipmap.ic_fast_indicator);
                break;

        }
        tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), StateHelper.getDetectStateText(this, heartRateEntity.getState()), StateHelper.getUnitText(this, heartRateEntity.getState())));

        // In each case the three weights add up to 200, so one weight unit matches one beat per
        // minute on the bar, in line with the /200f used to place the indicator. For example,
        // state 3 gives 110 + 40 + 50. States not listed keep their previous layout params.
        switch (heartRateEntity.getState()) {

            case 3:
                // Each width is 0 with a weight, so LinearLayout shares the row's width among the
                // segments in proportion to the weights. These views must sit in a LinearLayout,
                // since their params are replaced with LinearLayout.LayoutParams.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 110));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 50));
                // The labels take the same weights as the bars
                // above, so each label spans its own segment.
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 110));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 40));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 50));
                break;
            case 1:
            case 6:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 60));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 100));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 60));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 40));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 100));


                break;
            case 5:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 140));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 20));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 140));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 40));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 20));
                break;
            case 2:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 80));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 80));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 80));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 40));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 80));
                break;
            case 4:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 90));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 70));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 90));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 40));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 70));
                break;
            case 7:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 45));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 35));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 120));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 45));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 35));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 120));

                break;
        }


        // Posted so the width is read after lnState has been laid out. Read at once during
        // initData, it could still be 0.
        lnState.post(() -> {
            int lineWidth = lnState.getWidth();
            // Example: a bar 600 px wide and a heart rate of 80 give 80 / 200 = 0.4, a margin of
            // 240 px plus 10 dp. ivIndicator must sit in a FrameLayout, since its params are cast
            // to FrameLayout.LayoutParams.
            float proportion = heartRateEntity.getHeartRate() / 200f;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();
            layoutParams.setMarginStart((int) (lineWidth * proportion) + SizeUtils.dp2px(10));
            ivIndicator.setLayoutParams(layoutParams);
        });

    }


    public final void updateHighBlood() {
        String sexText = getString(heartRateEntity.getSex() == 1 ? R.string.male_sex : R.string.female_sex);
        int baseValue;
        // Uses the same age bands as updateFat. baseValue is also the figure that
        // tvHighBloodMeanAge shows at the end.
        if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
            baseValue = 7;
        } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
            baseValue = 18;
        } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
            baseValue = 36;
        } else {
            baseValue = 28;
        }
        int normalValue = StateHelper.getNormalValue(heartRateEntity.getState());
        // Each beat per minute above the state value adds 0.8. Example: a heart rate of 90 against
        // 80 gives 8, and age 35 gives 18 + 8 = 26.
        float testScore = ((heartRateEntity.getHeartRate() - normalValue) * 0.008f) * 100;
        float score = (baseValue + testScore);
        int percent = (int) score;
        // Below the state value, the total is clamped at 0 for display. Example: age 25 and a
        // heart rate of 60 against 80 give 7 − 16 = −9, shown as 0.
        if (testScore < 0) {
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_low), sexText));
            if (score < 0)
                tvHighBloodPercent.setText(String.valueOf(0));
            else
                tvHighBloodPercent.setText(String.valueOf(percent));
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_low);
            setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 0);

            tvFastHighBloodResult.setText(getString(R.string.little_lower));
        } else {
            if (percent < 5) {
                ivHighBloodState.setImageResource(R.mipmap.ic_blood_low);
                tvHighBloodPercent.setText(String.valueOf(percent));
                tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_low), sexText));
                setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 0);
                tvFastHighBloodResult.setText(getString(R.string.little_lower));

            } else if (percent <= 10) {
                ivHighBloodState.setImageResource(R.mipmap.ic_blood_normal);
                tvHighBloodPercent.setText(String.valueOf(percent));
                tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_normal), sexText));
                setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 1);
                tvFastHighBloodResult.setText(getString(R.string.normal));

            } else if (percent < 55) {
                ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
                tvHighBloodPercent.setText(String.valueOf(percent));
                tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sexText, (int) testScore + "%"));
                setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 2);
                tvFastHighBloodResult.setText(getString(R.string.little_higher));

            } else {
                ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
                tvHighBloodPercent.setText(String.valueOf(55));
                tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sexText, 55 - baseValue + "%"));
                setResultTip(ivHighBloodResultTip, tvHighBloodTip, viewHighBloodTipBg, 2);
                tvFastHighBloodResult.setText(getString(R.string.little_higher));

            }
        }

        tvHighBloodMeanAge.setText(String.format(getString(R.string.mean_age), baseValue + "%"));

    }

    @SuppressLint("DefaultLocale")
    public final void updateLungFunction() {
        // Example: age 30 and weight 65 give 190 × 0.8 / 65 × 11.6 + 13.8 ≈ 40.9. In the 30–49
        // band that is above 38 and counts as good.
        float score = (220 - heartRateEntity.getAge()) * 0.8f / heartRateEntity.getWeight() * 11.6f
                + 13.8f;
        // Formats with the default locale, so the decimal separator follows the device setting.
        // This is what the DefaultLocale suppression covers.
        tvLungScore.setText(String.format("%.1f", score));
        // Each band has a lower and an upper cut. Below the lower cut is state 0, up to and
        // including the upper cut is 1, and above it is 2. Ages outside 18–69 use 26–28.
        if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "40-46"));
            if (score < 40) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 0, "lung");
                tvFastLungResult.setText(getString(R.string.bad));

            } else if (score <= 46) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 1, "lung");
                tvFastLungResult.setText(getString(R.string.normal));

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 2, "lung");
                tvFastLungResult.setText(getString(R.string.good));

            }
        } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "32-38"));
            if (score < 32) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 0, "lung");
                tvFastLungResult.setText(getString(R.string.bad));

            } else if (score <= 38) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 1, "lung");
                tvFastLungResult.setText(getString(R.string.normal));

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 2, "lung");
                tvFastLungResult.setText(getString(R.string.good));

            }
        } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "30-35"));
            if (score < 30) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 0, "lung");
                tvFastLungResult.setText(getString(R.string.bad));

            } else if (score <= 35) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 1, "lung");
                tvFastLungResult.setText(getString(R.string.normal));

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 2, "lung");
                tvFastLungResult.setText(getString(R.string.good));

            }
        } else {
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), "26-28"));
            if (score < 26) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 0, "lung");
                tvFastLungResult.setText(getString(R.string.bad));

            } else if (score <= 28) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 1, "lung");
                tvFastLungResult.setText(getString(R.string.normal));

            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
                setResultTip(ivLungResultTip, tvLungTip, viewLungTipBg, 2, "lung");
                tvFastLungResult.setText(getString(R.string.good));

            }
        }
    }

    public final void updateMetabolism() {
        // The age tests below (up to 30, 31–60, over 60) cover every int, so normalBMR is assigned
        // for every record.
        float normalBMR = 0;
        float testBMR = 0;
        float bmr = 0;
        switch (heartRateEntity.getSex()) {

            case 1:
                // The reference BMR uses the bands up to 30, 31–60 and over 60, unlike the 18–29,
                // 30–49 and 50–69 bands used elsewhere on this screen. Like the other update
                // methods, any sex other than 1 counts as female.
                if (heartRateEntity.getAge() <= 30) {
                    normalBMR = 15.2f * heartRateEntity.getWeight() + 680;
                } else if (heartRateEntity.getAge() >= 31 && heartRateEntity.getAge() <= 60) {
                    normalBMR = 11.5f * heartRateEntity.getWeight() + 830;
                } else if (heartRateEntity.getAge() > 60) {
                    normalBMR = 13.4f * heartRateEntity.getWeight() + 490;
                }
                // Example for sex 1, age 30, weight 70, height 175: the reference is 15.2 × 70 +
                // 680 = 1744, and the estimate is 959 + 875 − 204 + 66 = 1696.
                testBMR = 13.7f * heartRateEntity.getWeight() + 5.0f * heartRateEntity.getHeight() - 6.8f * heartRateEntity.getAge() + 66;
                break;
            default:
                if (heartRateEntity.getAge() <= 30) {
                    normalBMR = 14.6f * heartRateEntity.getWeight() + 450;
                } else if (heartRateEntity.getAge() >= 31 && heartRateEntity.getAge() <= 60) {
                    normalBMR = 8.6f * heartRateEntity.getWeight() + 830;
                } else if (heartRateEntity.getAge() > 60) {
                    normalBMR = 10.4f * heartRateEntity.getWeight() + 600;
                }
                testBMR = 9.6f * heartRateEntity.getWeight() + 1.8f * heartRateEntity.getHeight() - 4.7f * heartRateEntity.getAge() + 655;
                break;
        }
        // The heart-rate range scales the estimate: range 1 keeps it, range 2 multiplies it by
        // 1.15, range 3 by 1.13. With range 2 the example becomes 1950.4. A range outside 1–3
        // leaves bmr at 0.
        switch (StateHelper.classifyRange(heartRateEntity.getHeartRate(), heartRateEntity.getState())) {
            case 1:
                bmr = testBMR;
                break;
            case 2:
                bmr = 1.15f * testBMR;
                break;
            case 3:
                bmr = 1.13f * testBMR;
                break;
        }
        // 1950.4 / 1744 ≈ 1.118 is above 1, so the tip shows 1950 and 11%. A ratio of exactly 1
        // takes the lower branch and shows 0%.
        float bmrPercent = bmr / normalBMR;
        if (bmrPercent > 1) {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), (int) bmr, getString(R.string.higher), (int) ((bmrPercent - 1) * 100) + "%"));
            tvFastMetabolizeResult.setText(getString(R.string.faster));

        } else {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), (int) bmr, getString(R.string.low), (int) ((1 - bmrPercent) * 100) + "%"));
            tvFastMetabolizeResult.setText(getString(R.string.slower));

        }

    }

    public final void updatePressure() {
        // Ranges 1 and 2 both count as normal, and only range 3 is split further. Any other value
        // leaves the pressure views unchanged.
        switch (StateHelper.classifyRange(heartRateEntity.getHeartRate(), heartRateEntity.getState())) {
            case 2:
            case 1:
                tvPressureState.setText(R.string.pressure_normal);
                tvPressureTip.setText(R.string.pressure_normal_tip);
                ivPressureState.setImageResource(R.mipmap.ic_pressure_normal);
                setResultTip(ivPressureResultTip, tvPressureTip, viewPressureTipBg, 1, "pressure");
                tvFastPressureResult.setText(getString(R.string.normal));
                break;
            case 3:
                // The cast keeps the division in floating point. Example: a heart rate of 125
                // against a limit of 100 gives 1.25, above 1.2, so pressure_high. A rate of 110
                // gives 1.1 and takes the pressure_low branch.
                float upperLimitRatio = (float) heartRateEntity.getHeartRate() / StateHelper.getUpperLimit(heartRateEntity.getState());
                if (upperLimitRatio > 1.2) {
                    tvPressureState.setText(R.string.pressure_high);
                    tvPressureTip.setText(R.string.pressure_high_tip);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_high);
                    setResultTip(ivPressureResultTip, tvPressureTip, viewPressureTipBg, 2, "pressure");
                    tvFastPressureResult.setText(getString(R.string.pressure_high));

                } else {
                    tvPressureState.setText(R.string.pressure_low);
                    tvPressureTip.setText(R.string.pressure_low_tip);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_low);
                    setResultTip(ivPressureResultTip, tvPressureTip, viewPressureTipBg, 0, "pressure");
                    tvFastPressureResult.setText(getString(R.string.pressure_low));

                }
                break;
        }
    }

    public final void updateViews() {
        // Each section reads heartRateEntity on its own, so the order matters only for
        // updatePulseChart, which needs lineChartHelper from initData. updateFatRate returning
        // early for minors does not stop the sections after it.
        updateBasicInfo();
        updateHeartRate();
        updatePulseChart();
        updateFatRate();
        updateFat();
        updateMetabolism();
        updateHighBlood();
        updateLungFunction();
        updatePressure();
        updateOtherAge();
        // The panel choice comes after all sections are filled, so views hidden here still hold
        // current values if the panel is shown later.
        if (heartRateEntity.isFastTest()) {//快速检测报告，会员隐藏未解锁标记
            tvPageTitle.setText(getString(R.string.health_report_fast));
            llFastTestResult.setVisibility(View.VISIBLE);
            llProTestResult.setVisibility(View.GONE);
            clVipHealthLevel.setVisibility(View.GONE);
            clPulseChart.setVisibility(View.GONE);
            if (UserSettings.isVipUser()) {
                ivFastFatRateNoVip.setVisibility(View.GONE);
                ivFastFatNoVip.setVisibility(View.GONE);
                ivFastMetabolizeNoVip.setVisibility(View.GONE);
                ivFastHighBloodNoVip.setVisibility(View.GONE);
                ivFastLungNoVip.setVisibility(View.GONE);
                ivFastPressureNoVip.setVisibility(View.GONE);
            }
        } else {
            tvPageTitle.setText(getString(R.string.health_report_pro));
            llFastTestResult.setVisibility(View.GONE);
            llProTestResult.setVisibility(View.VISIBLE);
            clVipHealthLevel.setVisibility(View.VISIBLE);
            clPulseChart.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 其他年龄段值
     */
    public final void updateOtherAge() {
        // pulseMin and pulseMax bound a 40-beat span chosen by state and age band, and percent
        // places the heart rate within it. Example: state 1, age 25, heart rate 80 gives (80 − 60)
        // / 40 = 0.5. States other than 1–4 leave every value at its initial setting.
        int pulseMax = 0;
        float percent = 0;
        int pulseMin = 0;
        String ageScope = "";
        switch (heartRateEntity.getState()) {

            case 1:
                if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
                    percent = (heartRateEntity.getHeartRate() - 60f) / 40f;
                    pulseMin = 60;
                    pulseMax = 100;
                    ageScope = "18~29";
                } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
                    percent = (heartRateEntity.getHeartRate() - 60f) / 40f;
                    pulseMin = 60;
                    pulseMax = 100;
                    ageScope = "30~49";
                } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
                    percent = (heartRateEntity.getHeartRate() - 55f) / 40f;
                    pulseMin = 55;
                    pulseMax = 95;
                    ageScope = "50~69";
                } else {
                    percent = (heartRateEntity.getHeartRate() - 50f) / 40f;
                    ageScope = "70岁以上";
                    pulseMin = 50;
                    pulseMax = 90;
                }
                break;
            case 2:
                if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
                    percent = (heartRateEntity.getHeartRate() - 45f) / 40f;
                    pulseMin = 45;
                    pulseMax = 85;
                    ageScope = "18~29";
                } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
                    percent = (heartRateEntity.getHeartRate() - 45f) / 40f;
                    pulseMin = 45;
                    pulseMax = 85;
                    ageScope = "30~49";
                } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
                    percent = (heartRateEntity.getHeartRate() - 40f) / 40f;
                    pulseMax = 80;
                    pulseMin = 40;
                    ageScope = "50~69";
                } else {
                    percent = (heartRateEntity.getHeartRate() - 40f) / 40f;
                    pulseMax = 80;
                    pulseMin = 40;
                    ageScope = "70岁以上";
                }
                break;
            case 4:
                if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
                    percent = (heartRateEntity.getHeartRate() - 100f) / 40f;
                    pulseMin = 100;
                    pulseMax = 140;
                    ageScope = "18~29";
                } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
                    percent = (heartRateEntity.getHeartRate() - 90f) / 40f;
                    pulseMin = 90;
                    pulseMax = 130;
                    ageScope = "30~49";
                } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
                    percent = (heartRateEntity.getHeartRate() - 80f) / 40f;
                    pulseMin = 80;
                    pulseMax = 120;
                    ageScope = "50~69";
                } else {
                    percent = (heartRateEntity.getHeartRate() - 70f) / 40f;
                    ageScope = "70岁以上";
                    pulseMin = 70;
                    pulseMax = 110;
                }
                break;
            case 3:
                if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29) {
                    percent = (heartRateEntity.getHeartRate() - 70f) / 40f;
                    pulseMin = 70;
                    pulseMax = 110;
                    ageScope = "18~29";
                } else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49) {
                    percent = (heartRateEntity.getHeartRate() - 70f) / 40f;
                    pulseMin = 70;
                    pulseMax = 110;
                    ageScope = "30~49";
                } else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69) {
                    percent = (heartRateEntity.getHeartRate() - 60f) / 40f;
                    pulseMin = 60;
                    pulseMax = 100;
                    ageScope = "50~69";
                } else {
                    percent = (heartRateEntity.getHeartRate() - 60f) / 40f;
                    pulseMin = 60;
                    pulseMax = 100;
                    ageScope = "70岁以上";
                }
                break;
        }

        // Converting through a String uses the float's printed digits, so 2.5 rounds half-up to 3
        // exactly. Example: percent 0.5 gives 5, and a heart rate of 90 gives 0.75, then 2.5,
        // rounded to 3.
        int other = new BigDecimal(String.valueOf((1 - percent) * 10)).setScale(0,
                BigDecimal.ROUND_HALF_UP).intValue();
        // Outside the span, or in its outer tenths, the rating is pinned. Above pulseMax or over
        // 0.9 gives 1 and 90%; below pulseMin or under 0.1 gives 9 and 10%. After both checks,
        // percent lies between 0.1 and 0.9 and other between 1 and 9.
        if (heartRateEntity.getHeartRate() > pulseMax || percent > 0.9) {
            other = 1;
            percent = 0.9f;
        }
        if (heartRateEntity.getHeartRate() < pulseMin || percent < 0.1) {
            other = 9;
            percent = 0.1f;
        }
        String sex = getString(heartRateEntity.getSex() == 1 ? R.string.male_sex : R.string.female_sex);
        // percent is shown truncated to a whole number; for example, 0.5 is shown as 50%.
        tvOtherAgeTip.setText(String.format(getString(R.string.other_age_tip), (int) (percent * 100) + "%", sex, ageScope, other));
        // A new adapter is created on every call, so a redraw after a VIP purchase replaces the
        // previous rating.
        rvOtherAge.setAdapter(new RatingAdapter(other));
    }

    public final void updatePulseChart() {
        Gson gson = new Gson();
        // Passes the parsed list to the chart unchanged. The chart data is separate from the
        // beats behind the high and low readouts.
        List<Integer> chartValues = gson.fromJson(heartRateEntity.getChartData(),
                new TypeToken<List<Integer>>() {
                }.getType());
        lineChartHelper.setData(chartValues);
    }


}
