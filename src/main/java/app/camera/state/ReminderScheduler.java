/*
 * Turns the saved reminder frequency into individual dated reminders. scheduleReminders runs on a
 * new thread, clears the app's existing reminders and parses the FREQUENCY JSON into NoticeItem
 * objects. The first item's title picks the mode: every day for twelve months, listed weekdays for
 * 52 weeks, or listed days of the month for twelve months. Each reminder is placed at the saved
 * hour, day part and minute and added through NotificationHelper.
 */
package app.camera.state;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.R;

import app.model.NoticeItem;

import java.util.Calendar;
import java.util.List;

public class ReminderScheduler {
    /**
     * Accepts either the English three-letter name or the Chinese label of a weekday and returns
     * the matching Calendar constant. Anything else, including "mon" in lower case, returns 0.
     */
    public static int parseWeekday(String title) {
        switch (title) {
            case "Mon":
            case "每周一":
                return Calendar.MONDAY;
            case "Tue":
            case "每周二":
                return Calendar.TUESDAY;
            case "Wed":
            case "每周三":
                return Calendar.WEDNESDAY;
            case "Thu":
            case "每周四":
                return Calendar.THURSDAY;
            case "Fri":
            case "每周五":
                return Calendar.FRIDAY;
            case "Sat":
            case "每周六":
                return Calendar.SATURDAY;
            case "Sun":
            case "每周日":
                return Calendar.SUNDAY;
            default:
                return 0;
        }
    }

    /**
     * m is 1-based here, unlike Calendar.MONTH. By the Gregorian leap rule, February has 29 days
     * in 2024 and 2000 and 28 in 1900; a month outside 1–12 gives 0.
     */
    public static int daysInMonth(int y, int m) {
        boolean leap = (y % 4 == 0 && y % 100 != 0) || (y % 400 == 0);
        switch (m) {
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
                return leap ? 29 : 28;
            default:
                return 0;
        }
    }

    public static void scheduleReminders(Context context) {
        new Thread(() -> {
            // Existing reminders are cleared before the list is read, so an empty or missing
            // frequency leaves no reminders.
            NotificationHelper.clearReminders(context, context.getString(R.string.app_name));
            Gson gs = new Gson();
            // The default empty FREQUENCY string parses to null in Gson, which ends the thread
            // here.
            List<NoticeItem> list = gs.fromJson(UserSettings.getFrequency(), new TypeToken<List<NoticeItem>>() {
            }.getType());
            if (list == null) return;
            if (list.size() == 0) return;
            // Only the first item's title picks the mode, and an unknown title schedules nothing.
            // The full list, first item included, goes to the weekly and monthly schedulers.
            switch (list.get(0).title) {
                case "everyday": // 每天
                    scheduleEveryDay(context);
                    break;
                case "week": // 每周
                    scheduleWeekly(context, list);
                    break;
                case "month": // 每月
                    scheduleMonthly(context, list);
                    break;
            }
        }).start();
    }

    /**
     * m is Calendar's 0-based month, hence daysInMonth(y, m + 1). The counter wraps past 11 to
     * January of the next year, so starting in November gives November, December, then January
     * through October.
     */
    public static void scheduleEveryDay(Context context) {
        int y = Calendar.getInstance().get(Calendar.YEAR);
        int m = Calendar.getInstance().get(Calendar.MONTH);
        int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 12; i++) {
            if (m > 11) {
                m = 0;
                y++;
            }
            if (i == 0) {
                // The first month runs from today to its last day. On the 28th of a 30-day month
                // the count is 30 − 28 + 1 = 3, giving the 28th, 29th and 30th.
                for (int j = 0; j < daysInMonth(y, m + 1) - d + 1; j++) {
                    scheduleDay(context, y, m, d + j);
                }
            } else {
                // Later months get every day.
                for (int j = 0; j < daysInMonth(y, m + 1); j++) {
                    scheduleDay(context, y, m, j + 1);
                }
            }
            m++;
        }
    }

    /**
     * Uses the same twelve-month walk and wrap as scheduleEveryDay, but the current month is taken
     * from its first day, so listed days earlier this month are scheduled as well.
     */
    public static void scheduleMonthly(Context context, List<NoticeItem> days) {
        int y = Calendar.getInstance().get(Calendar.YEAR);
        int m = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < 12; i++) {
            if (m > 11) {
                m = 0;
                y++;
            }
            for (int j = 0; j < days.size(); j++) {
                // Each key is parsed as a day of month; a month without that day is skipped. A
                // non-numeric key throws NumberFormatException on the worker thread.
                int day = Integer.valueOf(days.get(j).key);
                if (day <= daysInMonth(y, m + 1)) scheduleDay(context, y, m, day);
            }
            m++;
        }
    }

    /**
     * Produces 52 × days.size() reminders; for example, two weekdays give 104.
     */
    public static void scheduleWeekly(Context context, List<NoticeItem> days) {
        String title = String.format("%s%s", context.getString(R.string.app_name), context.getString(com.prileza.mit.psu.R.string.remind));
        for (int i = 0; i < 52; i++) {
            for (NoticeItem nd : days) {
                Calendar cal = Calendar.getInstance();
                // Each listed weekday yields one date per week, for 52 weeks from this one.
                cal.add(Calendar.WEEK_OF_YEAR, i);
                // The week is shifted first and the weekday set afterwards, so each date falls
                // within the week i weeks from the current one.
                cal.set(Calendar.DAY_OF_WEEK, parseWeekday(nd.key));
                cal.set(Calendar.HOUR_OF_DAY, UserSettings.getDayPart() == 0 ?
                        (UserSettings.getHour() + 1) % 12 :
                        (UserSettings.getHour() + 1) % 12 + 12);
                cal.set(Calendar.MINUTE, UserSettings.getMinute());
                cal.set(Calendar.SECOND, 0);
                NotificationHelper.addReminder(context, context.getString(R.string.app_name), title, cal.getTimeInMillis(), 10);
            }
        }
    }

    /**
     * m is 0-based as in Calendar.MONTH, and day is 1-based. Seconds are zeroed, while
     * milliseconds keep the value taken from Calendar.getInstance().
     */
    public static void scheduleDay(Context context, int y, int m, int day) {
        String title = String.format("%s%s", context.getString(R.string.app_name), context.getString(com.prileza.mit.psu.R.string.remind));
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, y);
        cal.set(Calendar.MONTH, m);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, UserSettings.getDayPart() == 0 ?
                (UserSettings.getHour() + 1) % 12 :
                (UserSettings.getHour() + 1) % 12 + 12);
        cal.set(Calendar.MINUTE, UserSettings.getMinute());
        cal.set(Calendar.SECOND, 0);
        NotificationHelper.addReminder(context, context.getString(R.string.app_name), title, cal.getTimeInMillis(), 10);
    }
}
