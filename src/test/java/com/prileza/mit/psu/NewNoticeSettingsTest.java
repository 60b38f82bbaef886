/*
 * Robolectric tests of the reminder settings screen NewNoticeActivity. A VIP picks weekdays and
 * turns the hour, minute and day-part wheels; saving writes a JSON list of NoticeItem plus the
 * time to UserSettings and schedules reminders, which ReminderSchedulerTest.remindersAfter
 * collects around the save click. A non-VIP's save leads only to the VIP offer.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

import app.camera.state.ReminderSchedulerTest;
import app.camera.state.UserSettings;
import app.model.NoticeItem;
import app.ui.NoticeListToken;

public class NewNoticeSettingsTest extends AppTestBase {

    static View dayCell(NewNoticeActivity notice, int position) {
        // findViewHolderForAdapterPosition needs the row to be laid out, so the caller idles after
        // opening the week list before using it.
        return ((RecyclerView) notice.findViewById(R.id.rv_days)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Turns the wheel by the given rows (positive: on to later items). */
    static void turn(NewNoticeActivity notice, int id, int rows) {
        View wheel = notice.findViewById(id);
        // Each row is one fifth of the wheel's height, and dragging upward (negative y) moves to
        // later items; turning by 30 drags up six wheel heights.
        drag(wheel, 0, -rows * wheel.getHeight() / 5f);
    }

    @Test
    public void vipSavesWeekdaysAndTimeAndGetsThemScheduled() throws InterruptedException {
        signIn("13900000000", daysFromNow(365));
        NewNoticeActivity notice = start(NewNoticeActivity.class);
        click(notice, R.id.tv_week);
        idle(100);
        // Positions 0 and 2 are Monday and Wednesday, as the saved keys and read flags below show.
        dayCell(notice, 0).performClick();
        dayCell(notice, 2).performClick();
        turn(notice, R.id.wv_hour, -2);
        turn(notice, R.id.wv_minute, 30);
        turn(notice, R.id.wv_day_part, 1);
        List<LocalDateTime> reminders = ReminderSchedulerTest.remindersAfter(() -> click(notice, R.id.tv_save));

        assertTrue(notice.isFinishing());
        List<NoticeItem> saved = new Gson().fromJson(UserSettings.getFrequency(), new NoticeListToken(notice).getType());
        assertEquals(2, saved.size());
        assertEquals("week", saved.get(0).title);
        assertEquals("每周一", saved.get(0).key);
        assertEquals("每周三", saved.get(1).key);
        // Stored hour 7 with day part 1 gives reminders at 20:30, as the loop below requires.
        assertEquals(7, UserSettings.getHour());
        assertEquals(30, UserSettings.getMinute());
        assertEquals(1, UserSettings.getDayPart());
        assertTrue(reminders.size() >= 102);
        for (LocalDateTime reminder : reminders) {
            assertEquals(LocalTime.of(20, 30), reminder.toLocalTime());
            assertTrue(reminder.getDayOfWeek() == DayOfWeek.MONDAY || reminder.getDayOfWeek() == DayOfWeek.WEDNESDAY);
        }

        // A fresh screen restores the saved frequency and ticks the same days.
        NewNoticeActivity again = start(NewNoticeActivity.class);
        assertEquals("week", again.frequency);
        assertEquals(List.of(true, false, true, false, false, false, false), again.weekDays.stream().map(d -> d.read).collect(Collectors.toList()));
    }

    @Test
    public void nonVipSaveLeadsToTheVipPageForNotices() throws InterruptedException {
        NewNoticeActivity notice = start(NewNoticeActivity.class);
        List<LocalDateTime> reminders = ReminderSchedulerTest.remindersAfter(() -> click(notice, R.id.tv_save));
        click(layer(notice, R.id.tv_open_vip));
        Intent vip = started(notice);
        assertEquals(ProVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("notice", vip.getStringExtra("payType"));
        // The frequency stays empty and nothing is scheduled.
        assertEquals("", UserSettings.getFrequency());
        assertTrue(reminders.isEmpty());
    }
}
