/*
 * Edits the reminder settings kept in UserSettings and hands them to ReminderScheduler. The saved
 * day list is read back from JSON, and the first item's title picks the frequency tab. Two
 * NoticeItem lists, weekdays and days 1 to 31, are built with the saved days ticked; the day grid
 * shows one list at a time and toggles each item's read flag in place. On Save, a non-VIP user
 * gets the upgrade dialog; otherwise the ticked days of the current tab, or a single everyday
 * item, are written with the wheel positions and the reminders are rescheduled.
 */
package com.prileza.mit.psu;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prileza.mit.psu.adapter.WeekAdapter;
import com.zyyoona7.wheel.WheelView;

import app.camera.state.DialogHelper;
import app.camera.state.ReminderScheduler;
import app.camera.state.UserSettings;
import app.model.NoticeItem;
import app.ui.NoticeListToken;
import app.ui.NoticeWheelListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reminder settings (VIP): every day, on chosen weekdays or on chosen days of the month, at a
 * time picked on the hour (1-12), minute and am/pm wheels. Each setting is stored as the wheel's
 * position, so the hour shown is HOUR + 1.
 */
public class NewNoticeActivity extends BaseActivity {
    public static final String[] FREQUENCIES = {"everyday", "week", "month"};
    public static final int[] TABS = {R.id.tv_everyday, R.id.tv_week, R.id.tv_month};

    public String frequency;
    public List<NoticeItem> weekDays;
    public List<NoticeItem> monthDays;
    public RecyclerView rvDays;
    public int hour;

    /**
     * Stores the hour wheel's position, 0 to 11, so 2 means 3 o'clock; it is static and takes the
     * activity, so a wheel listener holding the activity can update hour.
     */
    public static void onWheelSelected(NewNoticeActivity activity, int position) {
        activity.hour = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(findViewById(R.id.iv_screen));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later this asks for notification permission; no result is handled
            // in this class, so Save and scheduling go ahead whatever the answer.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
        // FREQUENCY holds the chosen days only, each titled with the frequency (ReminderScheduler).
        List<NoticeItem> saved = new Gson().fromJson(UserSettings.getFrequency(), new NoticeListToken(this).getType());
        // A null or empty saved list opens on the everyday tab.
        frequency = saved == null || saved.isEmpty() ? "everyday" : saved.get(0).title;
        // frequency must be set before days() runs, because only the saved tab's list gets ticks;
        // saved month days 5 and 20 tick those two items in monthDays and leave weekDays clear.
        weekDays = days("week", Arrays.asList(getResources().getStringArray(R.array.notice_week_days)), saved);
        monthDays = days("month", numbers(1, 31, "%d"), saved);
        rvDays = findViewById(R.id.rv_days);
        rvDays.setLayoutManager(new GridLayoutManager(this, 7));
        // tab copies FREQUENCIES[i] into a local the lambda can capture; TABS and FREQUENCIES must
        // stay in the same order.
        for (int i = 0; i < TABS.length; i++) {
            String tab = FREQUENCIES[i];
            findViewById(TABS[i]).setOnClickListener(v -> selectFrequency(tab));
        }
        // rvDays must already be found here, because selectFrequency sets its visibility and
        // adapter.
        selectFrequency(frequency);

        hour = UserSettings.getHour();
        // hour is the wheel position, not the clock hour, so a stored 0 shows "1"; only this wheel
        // gets a listener, while the minute and am/pm wheels are read once on Save.
        wheel(R.id.wv_hour, numbers(1, 12, "%d"), hour).setOnWheelChangedListener(new NoticeWheelListener(this));
        WheelView minute = wheel(R.id.wv_minute, numbers(0, 59, "%02d"), UserSettings.getMinute());
        // Any stored day part other than 0 selects the second item.
        WheelView dayPart = wheel(R.id.wv_day_part, Arrays.asList("上午", "下午"), UserSettings.getDayPart() == 0 ? 0 : 1);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (isFastClick()) return;
            if (!UserSettings.isVipUser()) {
                DialogHelper.showUpgradeVipDialog(this, "notice");
                return;
            }
            List<NoticeItem> chosen = new ArrayList<>();
            if (frequency.equals("everyday")) {
                // Everyday is saved as one item titled "everyday", so reopening the screen reads
                // that title back as the frequency.
                chosen.add(new NoticeItem("everyday", "everyday"));
            } else {
                for (NoticeItem day : frequency.equals("week") ? weekDays : monthDays) {
                    // Only days ticked on the current tab are kept; ticks on the other tab are
                    // left out of the saved list.
                    if (day.read) chosen.add(day);
                }
            }
            // No day chosen means no reminder.
            UserSettings.setFrequency(chosen.isEmpty() ? "" : new Gson().toJson(chosen));
            UserSettings.setHour(hour);
            // The minute is saved as its position, which equals the minute because the list starts
            // at 00.
            UserSettings.setMinute(minute.getSelectedItemPosition());
            UserSettings.setDayPart(dayPart.getSelectedItemPosition());
            ReminderScheduler.scheduleReminders(getApplicationContext());
            finish();
        });
    }

    public final List<NoticeItem> days(String title, List<String> keys, List<NoticeItem> saved) {
        List<NoticeItem> days = new ArrayList<>();
        for (String key : keys) {
            NoticeItem day = new NoticeItem(title, key);
            // The short-circuit keeps saved.contains from running when saved is null, since in
            // that case frequency is "everyday" and no title matches it.
            day.read = title.equals(frequency) && saved.contains(day);
            days.add(day);
        }
        return days;
    }

    public final void selectFrequency(String frequency) {
        this.frequency = frequency;
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = findViewById(TABS[i]);
            boolean selected = FREQUENCIES[i].equals(frequency);
            tab.setBackgroundResource(selected ? R.drawable.shape_bg_orange_corner : R.drawable.shape_bg_regular_state_n);
            tab.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(this, R.color.bg_FF4000));
        }
        rvDays.setVisibility(frequency.equals("everyday") ? View.GONE : View.VISIBLE);
        List<NoticeItem> days = frequency.equals("week") ? weekDays : monthDays;
        // Each tab switch makes a new adapter, but the toggle flips read on the shared list item,
        // so ticks survive switching back and forth.
        rvDays.setAdapter(new WeekAdapter(days, (position, day) -> {
            day.read = !day.read;
            rvDays.getAdapter().notifyItemChanged(position);
        }));
    }

    public final List<String> numbers(int from, int to, String format) {
        List<String> numbers = new ArrayList<>();
        // numbers(0, 59, "%02d") gives "00" to "59", so position equals value; numbers(1, 12,
        // "%d") puts "1" at position 0.
        for (int i = from; i <= to; i++) numbers.add(String.format(format, i));
        return numbers;
    }

    public final WheelView wheel(int id, List<String> items, int position) {
        WheelView wheel = findViewById(id);
        wheel.setData(items);
        wheel.setSelectedItemPosition(position);
        return wheel;
    }
}
