/*
 * Shows a report for the previous calendar month built from stored heart-rate records. initData
 * opens a Realm and has initDate compute the month's millisecond window. It then queries the
 * non-example records in that window in ascending time, and either shows the empty layout or hands
 * the results to initReportData. initReportData turns the hour-of-day tally and the average heart
 * rate into text and fills two parallel ScoreEntry lists, which setupChart then reads for the two
 * line charts. setupChart calls setChartCommonSetting, and that calls setupMarker, which reuses
 * the xAxis field that setupChart just set; the Realm stays open until onDestroy closes it.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileza.mit.psu.bean.HeartRateEntity;
import com.prileza.mit.psu.view.LineChartMarkView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.model.ScoreEntry;
import app.camera.state.StateHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class MonthReportActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_empty)
    public ConstraintLayout cl_empty;
    @BindView(R.id.nsv_health_report)
    public NestedScrollView nsv_health_report;
    @BindView(R.id.tv_test_number)
    public TextView tv_test_number;
    @BindView(R.id.tv_test_moment)
    public TextView tv_test_moment;
    @BindView(R.id.tv_heart_rate)
    public TextView tv_heart_rate;
    @BindView(R.id.lineChart_high_blood)
    public LineChart lineChart_high_blood;
    @BindView(R.id.lineChart_lung)
    public LineChart lineChart_lung;
    @BindView(R.id.tv_for_next_month)
    public TextView tv_for_next_month;
    @BindView(R.id.tv_care)
    public TextView tv_care;

    /**
     * Formats a timestamp as its two-digit hour, 00 to 23, in the default time zone;
     * initReportData parses it back to an int for bucketing.
     */
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.CHINESE);
    /**
     * Stays 清晨 unless another period count is strictly higher, so ties go to the earlier period in
     * the order wake, morning, aft, nig.
     */
    public String maxPeriod = "清晨";
    /**
     * These two fields accumulate in initReportData and are never reset. That method must run at
     * most once per instance. heartRateSum is divided by validTestCount for display.
     */
    public int validTestCount = 0;
    public int heartRateSum = 0;
    /**
     * Parallel lists with one entry per queried record in the same ascending time order: scores
     * for chart 0, VO2max values for chart 1. Only initReportData appends to them.
     */
    public final List<ScoreEntry> scoreEntries = new ArrayList<>();
    public final List<ScoreEntry> vo2Entries = new ArrayList<>();

    /**
     * Opened in initData and closed in onDestroy; heartRateEntities are live results of this
     * Realm, so they are readable only while it is open.
     */
    public Realm realm;

    /**
     * Inclusive bounds of the previous calendar month in epoch milliseconds, set by initDate
     * before the query reads them.
     */
    public long startTimeMillis;
    public long endTimeMillis;
    public RealmResults<HeartRateEntity> heartRateEntities;
    /**
     * Month.day label such as 03.07; several tests on one day give equal labels at separate x
     * positions.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.CHINESE);

    /**
     * Overwritten by each setupChart call, so it holds the x axis of the chart configured last,
     * which setupMarker reads right after.
     */
    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_report;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm is only assigned in initData, so this assumes initData has run.
        realm.close();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);
        realm = Realm.getDefaultInstance();

        updateMonthAndCareText();
        // Must precede the query, since it sets startTimeMillis and endTimeMillis.
        initDate();

        RealmQuery<HeartRateEntity> heartRateEntityRealmQuery = realm.where(HeartRateEntity.class);
        // Ascending order makes index 0, the leftmost chart point, the oldest test, so the charts
        // run forward in time and their initial scroll to the end shows the latest.
        heartRateEntityRealmQuery.sort("dateTime", Sort.ASCENDING);
        // Both bounds are inclusive, which matches the .999 end that initDate sets.
        heartRateEntityRealmQuery.greaterThanOrEqualTo("dateTime", startTimeMillis);
        heartRateEntityRealmQuery.lessThanOrEqualTo("dateTime", endTimeMillis);
        heartRateEntityRealmQuery.equalTo("isExample", false);
        heartRateEntities = heartRateEntityRealmQuery.findAll();

        // An empty month shows only the empty-state layout, and initReportData is skipped, so the
        // charts are never configured.
        if (heartRateEntities == null || heartRateEntities.size() == 0) {
            nsv_health_report.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
        } else {
            nsv_health_report.setVisibility(View.VISIBLE);
            cl_empty.setVisibility(View.GONE);

            // Counts every matching record, whether or not its state is 1.
            tv_test_number.setText(String.valueOf(heartRateEntities.size()));
            initReportData();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Returns early on a tap that isFastClick reports as too soon after the previous one.
        if (BaseActivity.isFastClick()) return;
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * One pass over the results feeds three outputs: the period tally, the average of the state-1
     * heart rates, and one entry in each chart list per record.
     */
    public final void initReportData() {
        // 计算测量时间段
        int wake = 0, aft = 0, nig = 0, morning = 0;
        for (HeartRateEntity heartRateEntity : heartRateEntities) {
            // Only state-1 records feed the average; every record still counts toward a period and
            // gets both chart entries.
            if (heartRateEntity.getState() == 1) {
                validTestCount++;
                heartRateSum += heartRateEntity.getHeartRate();
            }
            Date date = new Date(heartRateEntity.getDateTime());
            int hour = Integer.parseInt(hourFormat.format(date));
            // Buckets: 05–07 wake, 08–11 morning (shown as 上午), 12–19 aft, 20–04 nig.
            if (hour >= 5) {//05:00~下个05:00
                if (hour < 8) {//清晨
                    wake++;
                } else if (hour < 12) {//上午
                    morning++;
                } else if (hour < 20) {//下午
                    aft++;
                } else {//晚上
                    nig++;
                }
            } else {//晚上
                nig++;
            }

            Log.e("231312", "getDate: " + dayFormat.format(date));

            ScoreEntry scoreEntry = new ScoreEntry();
            scoreEntry.date = dayFormat.format(date);
            scoreEntry.value = calculateScore(heartRateEntity);
            scoreEntries.add(scoreEntry);

            ScoreEntry vo2Entry = new ScoreEntry();
            vo2Entry.date = dayFormat.format(date);
            vo2Entry.value = calculateVo2max(heartRateEntity);
            vo2Entries.add(vo2Entry);
        }

        // 取测量次数最多的时段
        int maxCount = wake;
        // Strict > keeps the earlier period on ties, e.g. wake=3, morning=3 gives 清晨.
        if (morning > maxCount) {
            maxCount = morning;
            maxPeriod = "上午";
        }
        if (aft > maxCount) {
            maxCount = aft;
            maxPeriod = "下午";
        }
        if (nig > maxCount) {
            maxPeriod = "夜间";
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("测量时段主要分布在");
        stringBuilder.append(createLink(maxPeriod));
        stringBuilder.append("，同时段数据对比更加科学，继续保持哦！");

        tv_test_moment.setText(stringBuilder);

        // When no record has state 1, the heart-rate line is hidden, so the division below never
        // runs with a zero divisor.
        if (validTestCount != 0) {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("你的常规心率为");
            // Integer division truncates, e.g. a sum of 215 over 3 valid tests shows 71.
            spannableStringBuilder.append(createLink(heartRateSum / validTestCount + "次/分"));
            // The result picks the advice sentence; any value other than 1, 2 or 3 leaves only the
            // rate.
            switch (StateHelper.classifyRange(heartRateSum / validTestCount, 1)) {
                case 1:
                    spannableStringBuilder.append("，您的心率较慢，可以适量运动，增强心肺功能。 ");
                    break;
                case 2:
                    spannableStringBuilder.append("，您的心率处于正常水平，请继续保持。 ");
                    break;
                case 3:
                    spannableStringBuilder.append("，您的心率较快，可以适量多饮水，适当舒缓情绪。 ");
                    break;
                default:
                    break;
            }
            tv_heart_rate.setText(spannableStringBuilder);
        } else {
            tv_heart_rate.setVisibility(View.GONE);
        }

        // Both calls must follow the loop above, since the charts read the lists it filled.
        setupChart(lineChart_high_blood, 0);
        setupChart(lineChart_lung, 1);

    }

    /**
     * Sets the title and the query window to the calendar month before today.
     */
    public final void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so its value equals the previous month's one-based number,
        // e.g. April (3) titles month 3; only January (0) must be turned into 12.
        int month = calendar.get(Calendar.MONTH);
        if (month == 0) {//月
            tv_title.setText(getString(R.string.month_report_title, 12));
        } else {//月
            tv_title.setText(getString(R.string.month_report_title, month));
        }

        // Day 1 at 23:59:59.999, minus one day, gives the previous month's last day at 23:59:59.999,
        // e.g. 15 Mar gives 28/29 Feb.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.add(Calendar.DATE, -1);
        endTimeMillis = calendar.getTime().getTime();

        // The calendar now sits in the previous month, so day 1 at midnight is its start. E.g. 15
        // Jan goes to 31 Dec of the prior year, then to 1 Dec 00:00:00.000.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTimeMillis = calendar.getTime().getTime();
    }

    /**
     * @return 分数
     */
    public final int calculateScore(HeartRateEntity heartRateEntity) {

        int baseValue; // baseValue is the base value of the score calculation
        float result; // result is the unrounded score

        // Ages 18–29, 30–49 and 50–69 start from 7, 18 and 36; any other age, including under 18,
        // starts from 28.
        if (heartRateEntity.getAge() >= 18 && heartRateEntity.getAge() <= 29)
            baseValue = 7;
        else if (heartRateEntity.getAge() >= 30 && heartRateEntity.getAge() <= 49)
            baseValue = 18;
        else if (heartRateEntity.getAge() >= 50 && heartRateEntity.getAge() <= 69)
            baseValue = 36;
        else
            baseValue = 28;

        // The normal pulse comes from the record's state, not from its age.
        int normal_pulse = StateHelper.getNormalValue(heartRateEntity.getState());

        // Each beat per minute away from normal moves the score by 0.8, e.g. 10 above normal adds
        // 8, so age 25 scores 7 + 8 = 15.
        float offset = (heartRateEntity.getHeartRate() - normal_pulse) * 0.008f * 100;
        result = baseValue + offset;

        // The cast truncates toward zero, e.g. 15.6 becomes 15 and -0.4 becomes 0.
        int score = (int) result;
        // Only one side needs a clamp. A negative offset cannot lift the score past 36, the
        // largest base, and a non-negative one cannot drop it below 7, so below-normal scores
        // floor at 0 and others cap at 55.
        if (offset < 0) {
            if (result < 0)
                score = 0;
        } else if (score >= 55) {
            score = 55;
        }
        return score;
    }

    /**
     * Estimates VO2max as 0.8 × (220 − age) ÷ rate × 11.6 + 13.8, rounded to one decimal. E.g. age
     * 30 at 76 bpm gives 190 × 0.8 = 152, ÷ 76 = 2, × 11.6 = 23.2, + 13.8 = 37.0.
     */
    public final float calculateVo2max(HeartRateEntity heartRateEntity) {
        int max_hr = 220 - heartRateEntity.getAge();
        // A rate of 0 makes the quotient infinite, and BigDecimal.valueOf throws
        // NumberFormatException on that.
        int resting_hr = heartRateEntity.getHeartRate();
        double vo2Max = max_hr * 0.8f / resting_hr * 11.6f + 13.8f;

        BigDecimal bigDecimal = BigDecimal.valueOf(vo2Max);
        // HALF_DOWN rounds an exact tie toward zero, e.g. 37.25 to 37.2, while 37.26 becomes 37.3.
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.floatValue();
    }

    /**
     * valueMode 0 labels the x axis with the score dates; any other value uses the VO2max dates.
     * Interaction is set to drag only, with no scaling, and both y axes are hidden.
     * setChartCommonSetting then adds the data.
     */
    public final void setupChart(LineChart chart, int valueMode) {
        chart.setOnChartValueSelectedListener(this);
        chart.setNoDataText("No Data");

        Description desc = new Description();
        desc.setText("");

        chart.setDescription(desc);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0f);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setHorizontalFadingEdgeEnabled(true);
        chart.setHorizontalScrollBarEnabled(true);
        chart.setScrollContainer(true);

        chart.setPinchZoom(true);

        chart.getLegend().setEnabled(false);
        chart.setExtraOffsets(0, 1, 0, 0);


        // axis
        xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.color_ffffff_0));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(40);
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(1f);

        List<String> xLabel = new ArrayList<>();
        if (valueMode == 0) {

            if (scoreEntries == null || scoreEntries.size() == 0) {

            } else {
                for (ScoreEntry scoreEntry : scoreEntries) {
                    xLabel.add(scoreEntry.date);
                }
            }
        } else {
            if (vo2Entries == null || vo2Entries.size() == 0) {

            } else {
                for (ScoreEntry vo2Entry : vo2Entries) {
                    xLabel.add(vo2Entry.date);
                }
            }
        }


        if (xLabel.size() != 0) {
            if (xLabel.size() > 6) {
                // Requests at most 7 labels to match the 7-unit visible window below; fewer points
                // get one label each.
                xAxis.setLabelCount(7, false);
            } else {
                xAxis.setLabelCount(xLabel.size(), false);
            }
            // Maps each integer x to the label at that list position; this lines up because
            // setChartCommonSetting uses list positions as x values.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabel));
        }
        // Up to 40 points fit under the fixed maximum of 40. Beyond that, the maximum becomes the
        // label count, e.g. 45 labels gives 45, so the later indexes stay on the axis.
        if (xLabel.size() > 39)
            xAxis.setAxisMaximum(xLabel.size());
        // At most 7 x units are visible at once. With more points, moveViewToX receives size − 7, e.g. 10
        // points gives 3.
        if (xLabel.size() > 6) {
            chart.setVisibleXRangeMaximum(7);
        } else {
            chart.setVisibleXRangeMaximum(xLabel.size());
        }
        if (xLabel.size() > 6) {
            chart.moveViewToX(xLabel.size() - 7);
        }


        // Neither y axis is drawn; the dataset is bound to the right axis in
        // setChartCommonSetting.
        leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(false);
        leftAxis.setEnabled(false);

        rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setEnabled(false);

        setChartCommonSetting(chart, valueMode);
    }

    /**
     * Wraps the whole text in a span only to recolor it. The click handler is empty, and
     * updateDrawState swaps the default link look for the accent color with no underline.
     */
    public final SpannableString createLink(String textStr) {
        SpannableString spannableString = new SpannableString(textStr);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call first applies the default link color and underline, so the
                // settings after it must follow it to take effect.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(MonthReportActivity.this, R.color.color_ff4000)); // 设置链接颜色
                ds.setUnderlineText(false); // 设置不添加下划线
                ds.clearShadowLayer();
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    /**
     * Builds the chart's single dataset from the same list setupChart took its labels from. It
     * styles the set with the accent color and a faint fill, sets it on the chart, then installs
     * the marker.
     */
    public final void setChartCommonSetting(LineChart chart, int valueMode) {

        // Each entry uses its list position as x and its value as y. That order matches the labels
        // from setupChart.
        ArrayList<Entry> values = new ArrayList<>();
        int index = 0;
        if (valueMode == 0) {
            if (scoreEntries == null || scoreEntries.size() == 0) {

            } else {
                for (ScoreEntry scoreEntry : scoreEntries) {
                    // The third argument stores the value again as the entry's data object.
                    values.add(new Entry(index, scoreEntry.value, scoreEntry.value));
                    index++;
                }
            }
        } else {
            if (vo2Entries == null || vo2Entries.size() == 0) {

            } else {
                for (ScoreEntry vo2Entry : vo2Entries) {
                    values.add(new Entry(index, vo2Entry.value, vo2Entry.value));
                    index++;
                }
            }
        }

        // create a dataset and give it a type
        LineDataSet set1;
        set1 = new LineDataSet(values, "");

        set1.setHighlightEnabled(true);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        set1.setColor(getResources().getColor(R.color.color_ff4000));
        set1.setCircleColor(getResources().getColor(R.color.color_ff4000));
        set1.setLineWidth(2f);
        set1.setCircleRadius(5f);
        set1.setDrawFilled(true);
        // Fill alpha uses the 0–255 scale, so 10 keeps the area under the line faint.
        set1.setFillAlpha(10);
        set1.setFillColor(getResources().getColor(R.color.color_ff4000));

        set1.setMode(LineDataSet.Mode.LINEAR);

        set1.setDrawValues(true);
        set1.setHighLightColor(getResources().getColor(R.color.color_ffffff_0));

        set1.setDrawCircles(false);
        // An empty anonymous subclass keeps ValueFormatter's default formatting for the drawn
        // values.
        set1.setValueFormatter(new ValueFormatter() {});

        // create a data object with the data sets
        ChartData<ILineDataSet> data = new LineData(set1);
        data.setValueTextColor(getResources().getColor(R.color.color_ffffff_0));
        data.setValueTextSize(9f);
        chart.setData(data);
        chart.invalidate();

        // Must run after setupChart has stored this chart's axis in xAxis, because the marker
        // takes that axis's formatter.
        setupMarker(chart, valueMode);
    }

    /**
     * Uses the current month number without padding, e.g. March gives 3, both for the next-month
     * text and to pick the string care_3. getIdentifier returns 0 when no such resource exists,
     * and getString then throws, so a care_ string must exist for every month.
     */
    public final void updateMonthAndCareText() {
        String month = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "M");
        tv_for_next_month.setText(getString(R.string.for_next_month, month));
        tv_care.setText(getString(getResources().getIdentifier("care_" + month, "string", getPackageName())));
    }

    public void setupMarker(LineChart lineChart, int valueMode) {
        // The marker receives the label formatter of the axis set up last and the same valueMode
        // as its chart.
        MarkerView mv = new LineChartMarkView(MonthReportActivity.this, xAxis.getValueFormatter(), valueMode);
        mv.setChartView(lineChart);  // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }

    /**
     * Registered on both charts by setupChart; selections are not acted on.
     */
    @Override
    public void onValueSelected(Entry e, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }
}
