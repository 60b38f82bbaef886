/*
 * Exercises the record report screen under Robolectric: each test stores a profile, saves a
 * heart-rate record through HeartRateTestActivity.saveReport and opens DetailActivity with that
 * record as the "heartRateEntity" extra. It then reads back the texts, visibilities, layout
 * weights and chart entries that the activity derived from the record. Stored records are looked
 * up by dateTime, so every save waits for a fresh millisecond to keep that key unique. The
 * fast-report test also drives the purchase loop: the report starts ProVipActivity for a result,
 * and that page's result is handed back by hand through the shadow activity.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import io.realm.Realm;

public class DetailActivityReportTest extends AppTestBase {

    /** Saves a record the way a finished test does (profile from the settings) and opens its report. */
    static DetailActivity report(int sex, int age, int weight, int height, int pulse, int state, String beats, boolean fast) {
        profile(sex, age, weight, height);
        // Without this wait, two reports built back to back in one test, as in the remark test,
        // could share a dateTime, and stored() would return whichever record Realm finds first.
        for (long now = System.currentTimeMillis(); now == System.currentTimeMillis(); ) ; // records are told apart by their millisecond
        // Every record gets the same chart data "[10,20,30]", which is why the pro test expects
        // three chart entries with the last at 30.
        HeartRateEntity saved = HeartRateTestActivity.saveReport(pulse, state, beats, "[10,20,30]", fast);
        return start(DetailActivity.class, new Intent().putExtra("heartRateEntity", saved));
    }

    /**
     * Reads the persisted copy rather than the entity the activity holds, so assertions see what
     * Realm kept; findFirst gives null when no record has that time.
     */
    static HeartRateEntity stored(long dateTime) {
        return Realm.getDefaultInstance().where(HeartRateEntity.class).equalTo("dateTime", dateTime).findFirst();
    }

    @Test
    public void proReportShowsEveryMetricComputedFromTheSavedRecord() {
        // A male profile (30 years, 70 kg, 175 cm), pulse 80, state 1, beats 72/80/88, pro mode;
        // the expected values below all follow from these inputs.
        DetailActivity report = report(1, 30, 70, 175, 80, 1, "[72,80,88]", false);
        assertEquals("专业报告", text(report, R.id.tvPageTitle));
        assertEquals(View.GONE, report.llFastTestResult.getVisibility());
        assertEquals(View.VISIBLE, report.llProTestResult.getVisibility());
        assertEquals(View.VISIBLE, report.clVipHealthLevel.getVisibility());
        assertEquals(View.VISIBLE, report.clPulseChart.getVisibility());
        assertEquals("您好，先生", text(report, R.id.tvSex));
        assertEquals("30/70/175", text(report, R.id.tvAge) + "/" + text(report, R.id.tvWeight) + "/" + text(report, R.id.tvHeight));

        // The score is the saved pulse, and the high and low readings are the maximum 88 and
        // minimum 72 of the beats list.
        assertEquals("80", text(report, R.id.tvScore));
        assertEquals("最高88", text(report, R.id.tvHighBpm));
        assertEquals("最低72", text(report, R.id.tvLowBpm));
        // The time line is the record's own dateTime formatted to minutes, followed by the label
        // for state 1.
        assertEquals(TimeUtils.millis2String(report.heartRateEntity.getDateTime(), "yyyy.MM.dd HH:mm") + "/静息", text(report, R.id.tvTime));
        assertEquals("静息时心率80次/分，正常", text(report, R.id.tvHealthLevelTip));
        assertEquals("静息时正常心率：60-100次/分", text(report, R.id.tvHealthLevelDes));
        // The slow and fast bands of the gauge carry weights 60 and 100, matching the 60-100 range
        // shown in the description above.
        assertEquals(60f, ((LinearLayout.LayoutParams) report.viewSlow.getLayoutParams()).weight, 0);
        assertEquals(100f, ((LinearLayout.LayoutParams) report.viewFast.getLayoutParams()).weight, 0);
        // For this 80 bpm record the indicator's start margin is 40% of lnState's width, truncated
        // to int, plus 10 dp.
        assertEquals((int) (report.lnState.getWidth() * 0.4f) + SizeUtils.dp2px(10), ((ViewGroup.MarginLayoutParams) report.ivIndicator.getLayoutParams()).getMarginStart());
        // Reads the entries straight from the first LineDataSet, three of them for the three chart
        // values.
        List<Entry> chart = ((LineDataSet) report.lineChart.getData().getDataSets().get(0)).entries;
        assertEquals(3, chart.size());
        assertEquals(30f, chart.get(2).getY(), 0);

        assertEquals("18", text(report, R.id.tvFatRateScore));
        assertEquals("体脂率处于健康范围。", text(report, R.id.tvFatRateTip));
        assertEquals("1600", text(report, R.id.tvFatScore));
        assertEquals("同龄平均：1500千焦", text(report, R.id.tvFatMeanAge));
        assertEquals("易瘦体质，比同龄男性平均水平高6%。", text(report, R.id.tvFatTip));
        assertEquals("基础代谢1950千卡/天，比同龄人平均水平高11%。", text(report, R.id.tvMetabolizeTip));
        assertEquals("22", text(report, R.id.tvHighBloodPercent));
        assertEquals("高血压风险比同龄男性平均水平高4%。", text(report, R.id.tvHighBloodTip));
        assertEquals("同龄平均：18%", text(report, R.id.tvHighBloodMeanAge));
        assertEquals("39.0", text(report, R.id.tvLungScore));
        assertEquals("良好", text(report, R.id.tvFastLungResult));
        assertEquals(report.getColor(R.color.tv_C680FF), report.tvLungTip.getCurrentTextColor());
        assertEquals("正常", text(report, R.id.tvPressureState));
        // At age 30 the peer band is 30~49, the score is 5 of 10, and the peer list always has ten
        // rows.
        assertEquals("在30~49同龄男性中，您的心率快于50%的人（评分5/10）", text(report, R.id.tvOtherAgeTip));
        assertEquals(10, ((RecyclerView) report.findViewById(R.id.rvOtherAge)).getAdapter().getItemCount());
    }

    @Test
    public void fastAndSlowRecordsTakeTheirOwnBranches() {
        // Female (sex 2), age 60, pulse 185 after running (state 3) takes the fast branch: the tip
        // ends in the fast wording and the pressure state reads high.
        DetailActivity fast = report(2, 60, 50, 160, 185, 3, "[185]", false);
        assertEquals("您好，女士", text(fast, R.id.tvSex));
        assertEquals("跑步后心率185次/分，偏快", text(fast, R.id.tvHealthLevelTip));
        assertEquals("偏高", text(fast, R.id.tvPressureState));
        assertEquals("55", text(fast, R.id.tvHighBloodPercent));
        assertEquals("高血压风险比同龄女性平均水平高19%。", text(fast, R.id.tvHighBloodTip));
        assertEquals("基础代谢1289千卡/天，比同龄人平均水平高2%。", text(fast, R.id.tvMetabolizeTip));
        assertEquals("在50~69同龄女性中，您的心率快于90%的人（评分1/10）", text(fast, R.id.tvOtherAgeTip));

        // Male, age 16, pulse 20 while asleep (state 7) takes the slow branch: the blood-pressure
        // percent drops to 0, the fat-rate score stays empty and the peer sentence has no age
        // band.
        DetailActivity slow = report(1, 16, 60, 170, 20, 7, "[20,30]", false);
        assertEquals("睡眠时心率20次/分，偏慢", text(slow, R.id.tvHealthLevelTip));
        assertEquals("0", text(slow, R.id.tvHighBloodPercent));
        assertEquals("偏低", text(slow, R.id.tvFastHighBloodResult));
        assertEquals("", text(slow, R.id.tvFatRateScore));
        assertEquals("同龄平均：26-28", text(slow, R.id.tvLungMeanAge));
        assertEquals("在同龄男性中，您的心率快于90%的人（评分1/10）", text(slow, R.id.tvOtherAgeTip));
        assertEquals("基础代谢1629千卡/天，比同龄人平均水平高2%。", text(slow, R.id.tvMetabolizeTip));
        // no sex stored (the sample record): the female reference, as elsewhere on the report
        assertEquals("基础代谢1726千卡/天，比同龄人平均水平高17%。", text(report(0, 30, 70, 175, 80, 1, "[80]", false), R.id.tvMetabolizeTip));
    }

    @Test
    public void reportWithoutARecordCloses() {
        // An Intent with no record extra gives the report nothing to show, so the activity is
        // already finishing once start returns.
        assertTrue(start(DetailActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void fastReportLocksDetailsUntilTheVipPageReturnsAPurchase() {
        // A fast report (last argument true) with pulse 72 hides the pro section and the pulse
        // chart and locks every detail value.
        DetailActivity report = report(1, 30, 70, 175, 72, 1, "[72]", true);
        int[] locks = {R.id.ivFastFatRateNoVip, R.id.ivFastFatNoVip, R.id.ivFastMetabolizeNoVip,
                R.id.ivFastHighBloodNoVip, R.id.ivFastLungNoVip, R.id.ivFastPressureNoVip};
        assertEquals("快速报告", text(report, R.id.tvPageTitle));
        assertEquals(View.VISIBLE, report.llFastTestResult.getVisibility());
        assertEquals(View.GONE, report.llProTestResult.getVisibility());
        assertEquals(View.GONE, report.clPulseChart.getVisibility());
        for (int lock : locks) { // each lock lies over its value and hides it
            // The covered value is taken as the first child of the lock's parent, so each lock
            // must share a parent with its value, and the value must come first.
            View cover = report.findViewById(lock), value = ((ViewGroup) cover.getParent()).getChildAt(0);
            assertEquals(View.VISIBLE, cover.getVisibility());
            // Both views sit in the same parent, so comparing their left, right, top and bottom
            // shows the lock's rectangle fully contains the value.
            assertTrue(value.getLeft() >= cover.getLeft() && value.getRight() <= cover.getRight()
                    && value.getTop() >= cover.getTop() && value.getBottom() <= cover.getBottom());
        }

        // Tapping a lock starts the VIP page for a result, with payType "detail" and request code
        // 1.
        click(report, R.id.ivFastLungNoVip);
        ShadowActivity.IntentForResult open = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(ProVipActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("detail", open.intent.getStringExtra("payType"));
        assertEquals(1, open.requestCode);

        // Signing in with no expiry and setting PayUtil.nextPaymentSucceeds lets the purchase
        // button on the VIP page complete.
        signIn("13800000000", null);
        PayUtil.nextPaymentSucceeds = true;
        ProVipActivity page = start(ProVipActivity.class, open.intent);
        // While the VIP page is open, a second lock tap must start nothing.
        click(report, R.id.ivFastFatNoVip);
        assertNull(shadowOf(report).getNextStartedActivityForResult());
        click(page, R.id.tvOpenProNow);
        // Gives the payment flow a second to run, after which the page finishes with RESULT_OK.
        idle(1000);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not carry results between activities, so the page's code and data are
        // delivered to the report, matched against the original request intent.
        shadowOf(report).receiveResult(open.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle(300);

        // After the purchase every lock is hidden and a layer holding tvUseNow is shown.
        for (int lock : locks) assertEquals(View.GONE, report.findViewById(lock).getVisibility());
        assertNotNull(layer(report, R.id.tvUseNow));
    }

    @Test
    public void eachExplanationIconOpensItsTipAndDismissCloses() {
        DetailActivity report = report(1, 30, 70, 175, 80, 1, "[80]", false);
        // Pairs each explanation icon with its expected tip string; the fast and pro icons of one
        // metric share a string.
        int[][] tips = {{R.id.ivFastFatRateDesc, R.string.fat_rate_tip_dialog}, {R.id.ivProFatRateDesc, R.string.fat_rate_tip_dialog},
                {R.id.ivFastFatDesc, R.string.fat_tip_dialog}, {R.id.ivProFatDesc, R.string.fat_tip_dialog},
                {R.id.ivFastMetabolizeDesc, R.string.metabolize_tip_dialog}, {R.id.ivProMetabolizeDesc, R.string.metabolize_tip_dialog},
                {R.id.ivFastHighBloodDesc, R.string.high_blood_tip_dialog}, {R.id.ivProHighBloodDesc, R.string.high_blood_tip_dialog},
                {R.id.ivFastLungDesc, R.string.lung_tip_dialog}, {R.id.ivProLungDesc, R.string.lung_tip_dialog}};
        for (int[] tip : tips) {
            click(report, tip[0]);
            assertEquals(report.getString(tip[1]), text(report, R.id.tvTipContent));
            // After dismiss, a second of idling passes before the tip layer is expected to be
            // gone.
            click(layer(report, R.id.tvDismiss));
            idle(1000);
            assertNull(layer(report, R.id.tvTipContent));
        }
    }

    @Test
    public void remarkIsSavedToItsOwnRecordWithoutSpaces() {
        // Two records in a row: only the second gets a remark, so the first record's empty remark
        // proves the edit lands on its own record only.
        DetailActivity first = report(1, 30, 70, 175, 80, 1, "[80]", false);
        DetailActivity second = report(1, 30, 70, 175, 90, 1, "[90]", false);
        EditText remarks = second.findViewById(R.id.etRemarks);
        remarks.setText("after coffee");
        // The field drops the space as the text is entered.
        assertEquals("aftercoffee", remarks.getText().toString());
        // The remark is already in Realm right after setText, with no save action in between.
        assertEquals("aftercoffee", stored(second.heartRateEntity.getDateTime()).getRemarks());
        assertEquals("", stored(first.heartRateEntity.getDateTime()).getRemarks());

        // Reopening the report with the stored copy shows the saved remark in the field.
        DetailActivity again = start(DetailActivity.class, new Intent().putExtra("heartRateEntity", stored(second.heartRateEntity.getDateTime())));
        assertEquals("aftercoffee", text(again, R.id.etRemarks));
        again.etRemarks.requestFocus();
        // Enter on the remark field clears its focus.
        again.etRemarks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(again.etRemarks.hasFocus());
    }

    @Test
    public void shareHandsTheAppToTheSystemChooser() {
        DetailActivity report = report(1, 30, 70, 175, 80, 1, "[80]", false);
        click(report, R.id.ivShare);
        // The share button's started Intent is a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, started(report).getAction());
    }
}
