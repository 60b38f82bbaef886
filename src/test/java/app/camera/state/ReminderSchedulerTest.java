/*
 * Checks ReminderScheduler against the settings the reminder screen writes. schedule stores a
 * frequency JSON, an hour position, a minute and a day part in UserSettings, runs
 * scheduleReminders, and returns the alarms as local times. expected builds the times a daily or
 * monthly plan should give over twelve months from now, so whole lists can be compared. The last
 * test fires one alarm, checks the notification it posts, and then schedules with an empty
 * frequency to see every earlier alarm gone.
 */
package app.camera.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.model.NoticeItem;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ReminderSchedulerTest extends AppTestBase {

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Runs the action, waits for the threads it starts, and returns the pending reminders' times, earliest first. */
    public static List<LocalDateTime> remindersAfter(Runnable action) throws InterruptedException {
        // Snapshotting the threads first means only threads started by the action are joined, each
        // for up to 20 seconds.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (!before.contains(thread)) thread.join(20000);
        // Trigger times are taken as elapsed-realtime values. Adding this difference turns them
        // into wall-clock times, and truncating to minutes drops the milliseconds between the two
        // clock reads.
        long wallOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        return alarms().getScheduledAlarms().stream()
                .map(a -> LocalDateTime.ofInstant(Instant.ofEpochMilli(a.getTriggerAtMs() + wallOffset), ZoneId.systemDefault()).truncatedTo(ChronoUnit.MINUTES))
                .sorted().collect(Collectors.toList());
    }

    /** FREQUENCY as the reminder screen stores it: the chosen days, each titled with the mode. */
    static String frequency(String mode, String... keys) {
        return new Gson().toJson(Arrays.stream(keys).map(key -> new NoticeItem(mode, key)).collect(Collectors.toList()));
    }

    static List<LocalDateTime> schedule(String frequency, int hourPosition, int minute, int dayPart) throws InterruptedException {
        UserSettings.setFrequency(frequency);
        UserSettings.setHour(hourPosition);
        UserSettings.setMinute(minute);
        UserSettings.setDayPart(dayPart);
        return remindersAfter(() -> ReminderScheduler.scheduleReminders(RuntimeEnvironment.getApplication()));
    }

    /** The given days of this month and the next eleven, at the given time, from now on. */
    static List<LocalDateTime> expected(LocalTime time, int... days) {
        List<LocalDateTime> list = new ArrayList<>();
        // Starting from the 1st of the current month, days past a month's length (the 31st in
        // April) are skipped, as are times already past.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        for (int i = 0; i < 12; i++) {
            LocalDate month = first.plusMonths(i);
            for (int day : days) {
                if (day <= month.lengthOfMonth() && month.withDayOfMonth(day).atTime(time).isAfter(LocalDateTime.now())) {
                    list.add(month.withDayOfMonth(day).atTime(time));
                }
            }
        }
        // Sorting with null uses natural order, so the months' lists merge chronologically.
        list.sort(null);
        return list;
    }

    @Test
    public void everydayRemindersComeOnEveryDayOfTwelveMonths() throws InterruptedException {
        // Hour position 10 with day part 1 and minute 59 is expected to fire at 23:59.
        assertEquals(expected(LocalTime.of(23, 59), IntStream.rangeClosed(1, 31).toArray()), schedule(frequency("everyday", "everyday"), 10, 59, 1));
    }

    @Test
    public void monthlyRemindersComeOnlyOnTheChosenDays() throws InterruptedException {
        // Months shorter than 31 days get only the 15th. Hour position 6 with day part 0 is
        // expected at 7:30.
        assertEquals(expected(LocalTime.of(7, 30), 15, 31),
                schedule(frequency("month", "15", "31"), 6, 30, 0));
    }

    @Test
    public void weeklyRemindersComeEveryWeekForAYear() throws InterruptedException {
        // The two day keys are written in different forms.
        List<LocalDateTime> reminders = schedule(frequency("week", "每周一", "Sun"), 11, 0, 1);
        for (DayOfWeek day : new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.SUNDAY}) {
            List<LocalDateTime> onDay = reminders.stream().filter(r -> r.getDayOfWeek() == day).collect(Collectors.toList());
            // Each weekday's first reminder falls within a week, later ones come exactly a week
            // apart, and a year holds at least 51 of them.
            assertTrue(onDay.get(0).isBefore(LocalDateTime.now().plusDays(7)));
            for (int i = 1; i < onDay.size(); i++) assertEquals(onDay.get(i - 1).plusWeeks(1), onDay.get(i));
            assertTrue(String.valueOf(onDay.size()), onDay.size() >= 51);
        }
        // Hour position 11 with day part 1 and minute 0 must put every reminder at noon.
        assertEquals(reminders.size(), reminders.stream().filter(r -> r.toLocalTime().equals(LocalTime.NOON)).count());
    }

    @Test
    public void aDueReminderIsPostedAndRescheduleDropsTheOldOnes() throws InterruptedException {
        schedule(frequency("month", "28"), 8, 0, 0);
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        // Idling the main looper lets the alarm's receiver post its notification.
        ShadowLooper.idleMainLooper();
        Notification posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("心率检测", shadowOf(posted).getContentTitle());
        assertEquals("心率检测提醒：该测心率了", shadowOf(posted).getContentText());
        // Tapping the notification opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // An empty frequency schedules nothing, so the earlier alarms must have been cancelled.
        assertTrue(schedule("", 8, 0, 0).isEmpty());
    }
}
