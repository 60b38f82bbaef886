/*
 * Three-wheel year/month/day picker that holds each wheel's choices as string lists, and can limit
 * choices to dates up to today or from today onward. The constructor reads the XML attributes
 * first, because the mode they set decides the year range that initData builds. initSelection then
 * points all three wheels at today. After that, each wheel's listener rebuilds the lists below it:
 * a year change rebuilds months and then days, and a month change rebuilds days. setTime follows
 * the same year, month, day order, and getTime joins the three selections as zero-padded text
 * separated by dashes.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prileza.mit.psu.R;
import com.itheima.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectTimeView extends LinearLayout {
    public WheelPicker yearPicker, monthPicker, dayPicker;
    /**
     * Entries are decimal strings with no leading zero, for example "3", and the code matches them
     * against currentX + "" or against a parsed int written the same way.
     */
    public List<String> years, months, days;
    /**
     * Read once per initData call, and the mode limits compare against these values.
     */
    public int currentYear, currentMonth, currentDay;
    public String selectedYear, selectedMonth, selectedDay;

    /**
     * FULL_MODE offers every date in the year range, PAST_MODE stops choices at today, and
     * FUTURE_MODE starts them at today.
     */
    public final static int FULL_MODE = 0;
    public final static int PAST_MODE = 1;
    public final static int FUTURE_MODE = 2;

    public int mode = FULL_MODE;
    /**
     * These are inclusive bounds, and initData may narrow one of them to the current year.
     */
    public int minYear = 1900;
    public int maxYear = 2100;


    /**
     * They split today's date into numbers; "MM" and "dd" give two digits, and Integer.parseInt
     * drops any leading zero.
     */
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINESE);
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.CHINESE);
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINESE);
    /**
     * Each SelectTimeView keeps its own. It holds an index into days, not a day number.
     */
    public int dayPosition;

    /**
     * The pickers must be found before readAttributes styles them, and the mode must be read
     * before initData clamps the year range.
     */
    public SelectTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_time, this);
        yearPicker = findViewById(R.id.whellpicker_one);
        monthPicker = findViewById(R.id.whellpicker_two);
        dayPicker = findViewById(R.id.whellpicker_threed);
        readAttributes(context, attrs);
        initData();
        setListeners();
    }

    /**
     * In FUTURE_MODE the lower bound rises to the current year, and in PAST_MODE the upper bound
     * drops to it, but only when the current year lies inside the range. For example, the default
     * 1900..2100 becomes 1900..current year in PAST_MODE.
     */
    public final void initData() {
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        currentYear = Integer.parseInt(yearFormat.format(new Date()));
        currentMonth = Integer.parseInt(monthFormat.format(new Date()));
        currentDay = Integer.parseInt(dayFormat.format(new Date()));
        switch (mode) {
            case FUTURE_MODE:
                if (maxYear >= currentYear) {
                    if (minYear < currentYear)
                        minYear = currentYear;
                }
                break;
            case PAST_MODE:
                if (minYear <= currentYear) {
                    if (maxYear > currentYear)
                        maxYear = currentYear;
                }
                break;
        }
        Log.e("31321", "dataInit: " + minYear + "/" + maxYear);
        // Both ends are inclusive, so the default bounds give 201 entries.
        for (int i = minYear; i <= maxYear; i++) {
            years.add(i + "");
        }
        initSelection();
    }

    /**
     * Values are read by position in the SelectTimeView styleable array. Index 0 is the mode, 1 is
     * cyclic scrolling, 4 and 5 are colour resources for normal and selected text, and 6 is the
     * text size in pixels, with 12 as the fallback.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SelectTimeView);
        mode = arr.getInt(0, FULL_MODE);
        int textColor = arr.getResourceId(4, R.color.color_000000_40);
        int selectedTextColor = arr.getResourceId(5, R.color.color_000000_100);
        int textSize = arr.getDimensionPixelSize(6, 12);
        boolean cycle = arr.getBoolean(1, false);

        yearPicker.setItemTextSize(textSize);
        monthPicker.setItemTextSize(textSize);
        dayPicker.setItemTextSize(textSize);

        monthPicker.setCyclic(cycle);
        yearPicker.setCyclic(cycle);
        dayPicker.setCyclic(cycle);

        yearPicker.setItemTextColor(context.getResources().getColor(textColor));
        monthPicker.setItemTextColor(context.getResources().getColor(textColor));
        dayPicker.setItemTextColor(context.getResources().getColor(textColor));

        yearPicker.setSelectedItemTextColor(context.getResources().getColor(selectedTextColor));
        monthPicker.setSelectedItemTextColor(context.getResources().getColor(selectedTextColor));
        dayPicker.setSelectedItemTextColor(context.getResources().getColor(selectedTextColor));
        arr.recycle();
    }

    /**
     * Month "3" and day "7" become "03" and "07". Years of four digits pass through unchanged.
     */
    public String getTime() {
        return padZero(Integer.parseInt(selectedYear))
                + "-" + padZero(Integer.parseInt(selectedMonth))
                + "-" + padZero(Integer.parseInt(selectedDay));
    }

    /**
     * The year listener rebuilds months before days, because updateMonths may replace
     * selectedMonth and updateDays reads it. The day listener stores the index that updateDays
     * reuses after a rebuild.
     */
    public final void setListeners() {
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedYear = years.get(position);
                refreshMonths(SelectTimeView.this);
                refreshDays(SelectTimeView.this);
            }
        });
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedMonth = months.get(position);
                refreshDays(SelectTimeView.this);
            }
        });
        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDay = days.get(position);
                dayPosition = position;
            }
        });
    }

    public static void refreshMonths(SelectTimeView picker) {
        picker.updateMonths();
    }

    public static void refreshDays(SelectTimeView picker) {
        picker.updateDays();
    }

    public static String padZero(int num) {
        return num < 10 ? ("0" + num) : ("" + num);
    }

    /**
     * A year divisible by 4 is a leap year unless it is divisible by 100 and not by 400, so 1900
     * gives 28 days and 2000 gives 29. A month outside 1..12 returns 0.
     */
    public static int daysInMonth(int year, int month) {
        int februaryDays = 28;
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            februaryDays = 29;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return februaryDays;
            default:
                return 0;
        }
    }

    /**
     * dayPosition stays an index and is clamped twice: first to the month length, then to the list
     * size. The list is shorter for the current month in PAST_MODE or FUTURE_MODE.
     */
    public final void updateDays() {
        days = new ArrayList<>();
        int dim = daysInMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
        // For example, position 30 (day 31) in a non-leap February, where dim is 28, becomes
        // position 27, which is day 28.
        if ((dayPosition + 1) >= dim) {
            dayPosition = dim - 1;
        }
        // Only the current month of the current year is trimmed. In FUTURE_MODE, index 0 is then
        // today, so a kept index can name a different day than before.
        if (selectedYear.equals(currentYear + "") && selectedMonth.equals(currentMonth + "")) {
            switch (mode) {
                case FUTURE_MODE:
                    for (int i = currentDay; i < dim + 1; i++) {
                        days.add(i + "");
                    }
                    break;
                case PAST_MODE:
                    for (int i = 1; i < currentDay + 1; i++) {
                        days.add(i + "");
                    }
                    break;
                default:
                    for (int i = 1; i < dim + 1; i++) {
                        days.add(i + "");
                    }
                    break;
            }
        } else {
            for (int i = 1; i < dim + 1; i++) {
                days.add(i + "");
            }
        }
        dayPicker.setData(days);
        // In PAST_MODE, if today is day 10 the list has ten entries, so a previous position of 20
        // becomes 9 and the selection becomes "10".
        if (dayPosition >= days.size())
            dayPosition = days.size() - 1;
        selectedDay = days.get(dayPosition);
        dayPicker.setSelectedItemPosition(dayPosition);
    }

    public final void updateMonths() {
        months = new ArrayList<>();
        if (selectedYear.equals(currentYear + "")) {
            switch (mode) {
                case FUTURE_MODE:
                    for (int i = currentMonth; i < 13; i++) {
                        months.add(i + "");
                    }
                    break;
                case PAST_MODE:
                    for (int i = 1; i < currentMonth + 1; i++) {
                        months.add(i + "");
                    }
                    break;
                default:
                    for (int i = 1; i < 13; i++) {
                        months.add(i + "");
                    }
                    break;
            }
        } else {
            for (int i = 1; i < 13; i++) {
                months.add(i + "");
            }
        }
        monthPicker.setData(months);
        // A list shorter than 12 means the mode trimmed it, and the selection falls back to the
        // first entry. For example, PAST_MODE in April gives "1".."4" and selects "1" even if "3"
        // was chosen.
        if (months.size() != 12) {
            selectedMonth = months.get(0);
            monthPicker.setSelectedItemPosition(0);
        }
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equals(selectedMonth)) {
                monthPicker.setSelectedItemPosition(i);
                break;
            }
        }
    }

    /**
     * Each of the three dash-separated parts goes through Integer.parseInt, so "03" matches the
     * entry "3", and a non-numeric part throws NumberFormatException. An empty string, or a
     * different number of parts, returns without any change.
     */
    public void setTime(String selectedTime) {
        if (selectedTime.isEmpty())
            return;
        String[] times = selectedTime.split("-");
        if (times.length != 3)
            return;
        // A year not in the list leaves the previous selectedYear in place, and months and days
        // are rebuilt for that year.
        if (years != null && years.size() != 0) {
            for (int i = 0; i < years.size(); i++) {
                if (years.get(i).equals("" + Integer.parseInt(times[0]))) {
                    selectedYear = years.get(i);
                    yearPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        updateMonths();
        if (months != null && months.size() != 0) {
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).equals("" + Integer.parseInt(times[1]))) {
                    selectedMonth = months.get(i);
                    monthPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        updateDays();
        dayPicker.setData(days);
        // If the requested day is missing, dayPosition keeps the clamped value from updateDays,
        // and the last two lines reselect that day.
        if (days != null && days.size() != 0) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).equals("" + Integer.parseInt(times[2]))) {
                    selectedDay = days.get(i);
                    dayPosition = i;
                    dayPicker.setSelectedItemPosition(dayPosition);
                    break;
                }
            }
        }
        selectedDay = days.get(dayPosition);
        dayPicker.setSelectedItemPosition(dayPosition);
    }

    /**
     * The month list is filled only when the current year is in the year list. Days come from
     * today's month, so today is index 0 in FUTURE_MODE and the last index in PAST_MODE.
     */
    public final void initSelection() {
        yearPicker.setData(years);
        yearPicker.setSelectedItemPosition(0);
        selectedYear = years.get(0);
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equals(currentYear + "")) {
                selectedYear = years.get(i);
                yearPicker.setSelectedItemPosition(i);
                break;
            }
        }
        if (selectedYear.equals(currentYear + "")) {
            switch (mode) {
                case FUTURE_MODE:
                    for (int i = currentMonth; i < 13; i++) {
                        months.add(i + "");
                    }
                    break;
                case PAST_MODE:
                    for (int i = 1; i < currentMonth + 1; i++) {
                        months.add(i + "");
                    }
                    break;
                default:
                    for (int i = 1; i < 13; i++) {
                        months.add(i + "");
                    }
                    break;
            }
        }
        monthPicker.setData(months);

        monthPicker.setSelectedItemPosition(0);
        selectedMonth = months.get(0);

        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equals(currentMonth + "")) {
                selectedMonth = months.get(i);
                monthPicker.setSelectedItemPosition(i);
                break;
            }
        }
        int dim = daysInMonth(currentYear, currentMonth);

        switch (mode) {
            case FUTURE_MODE:
                for (int i = currentDay; i < dim + 1; i++) {
                    days.add(i + "");
                }
                break;
            case PAST_MODE:
                for (int i = 1; i < currentDay + 1; i++) {
                    days.add(i + "");
                }
                break;
            default:
                for (int i = 1; i < dim + 1; i++) {
                    days.add(i + "");
                }
                break;
        }
        dayPicker.setData(days);

        if (days != null && days.size() != 0) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).equals(currentDay + "")) {
                    selectedDay = days.get(i);
                    dayPosition = i;
                    dayPicker.setSelectedItemPosition(dayPosition);
                    break;
                }
            }
        }
    }

    /**
     * The defaults are restored because initData clamps a bound to the current year. Without this,
     * switching from FUTURE_MODE to PAST_MODE would leave a single year.
     */
    public void setMode(int newMode) {
        minYear = 1900;
        maxYear = 2100;
        mode = newMode;
        initData();
    }

}
