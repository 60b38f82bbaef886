/*
 * Stores the user's profile, reminder time and frequency, test counters and first-run flags, and
 * decides VIP status. ReminderScheduler reads FREQUENCY, HOUR, DAY_PART and MINUTE from here.
 * isVipUser reads no stored preference; it combines the library state flags, the login state and
 * the cloud user's VIP deadline.
 */
package app.camera.state;

import android.text.TextUtils;

import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyilib.BFYMethod;

import app.account.CloudUserRepository;
import app.account.LoginManager;
import com.blankj.utilcode.util.SPUtils;

/**
 * Static getters and setters over SPUtils.getInstance(), one string key per setting. A getter and
 * its setter must use the same key string.
 */
public class UserSettings {
    public static void setTestingTimes(int times) {
        SPUtils.getInstance().put("testing_times", times);
    }

    public static void setTotalFreeTimes(int times) {
        SPUtils.getInstance().put("total_free_times", times);
    }

    public static void setVip(boolean b) {
        SPUtils.getInstance().put("VIP", b);
    }

    public static void setWeight(int weight) {
        SPUtils.getInstance().put("WEIGHT", weight);
    }

    public static int getAge() {
        return SPUtils.getInstance().getInt("AGE", 0);
    }

    /**
     * HOUR is the position on the 1-12 hour wheel. ReminderScheduler takes (HOUR + 1) % 12 and
     * adds 12 when DAY_PART is nonzero. For example, HOUR 8 with DAY_PART 1 gives 21:00.
     */
    public static int getDayPart() {
        return SPUtils.getInstance().getInt("DAY_PART", 0);
    }

    /**
     * Defaults to true until setDetectFirst stores a value.
     */
    public static boolean isDetectFirst() {
        return SPUtils.getInstance().getBoolean("DETECT_FIRST", true);
    }

    /**
     * Holds a JSON list of NoticeItem; the default empty string makes ReminderScheduler schedule
     * nothing.
     */
    public static String getFrequency() {
        return SPUtils.getInstance().getString("FREQUENCY", "");
    }

    public static int getHeight() {
        return SPUtils.getInstance().getInt("HEIGHT", 0);
    }

    /**
     * Defaults to 9 on the wheel, which the scheduler turns into 10:00 when DAY_PART keeps its
     * default of 0.
     */
    public static int getHour() {
        return SPUtils.getInstance().getInt("HOUR", 9);
    }

    public static int getMinute() {
        return SPUtils.getInstance().getInt("MINUTE", 0);
    }

    public static boolean isSexAge() {
        return SPUtils.getInstance().getBoolean("SEX_AGE", false);
    }

    public static int getSex() {
        return SPUtils.getInstance().getInt("SEX", 0);
    }

    /**
     * False until markGuideShown writes true; no method here writes it back to false.
     */
    public static boolean isShowGuide() {
        return SPUtils.getInstance().getBoolean("SHOW_GUIDE", false);
    }

    /**
     * When never written, the defaults are 15 seconds per test, testing_times 1 and
     * total_free_times 3.
     */
    public static int getTestSecond() {
        return SPUtils.getInstance().getInt("test_second", 15);
    }

    public static int getTestingTimes() {
        return SPUtils.getInstance().getInt("testing_times", 1);
    }

    public static int getTotalFreeTimes() {
        return SPUtils.getInstance().getInt("total_free_times", 3);
    }

    public static boolean isVipUser() {
        // When the library reports review state or ads are not shown, every user counts as VIP,
        // before login is checked.
        if (BFYMethod.isReviewState()|| !BFYMethod.isShowAdState()){
            Logger.log("isVip", "is review state");
            return true;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            // 判断 vip 是否到期
            UserInfo info = CloudUserRepository.getInstance().getUserInfoOrDefault();
            // A logged-in user with no user info or an empty deadline is not VIP.
            if (info == null || TextUtils.isEmpty(info.getVipDeadline())) {
                Logger.log("isVip", "vip deadline is null");
                return false;
            }
            String vipDeadline = info.getVipDeadline();
            // Two sentinel deadline values mark permanent VIP and skip the date comparison.
            if (vipDeadline.equals("oldPermanentVip")) {
                Logger.log("isVip", "is old permanent vip");
                return true;
            }
            if (vipDeadline.equals("permanentVip")) {
                Logger.log("isVip", "is permanent vip");
                return true;
            }
            // Any other deadline is compared as a yyyy-MM-dd date against
            // AppUtils.getAdjustedTimeMillis(). VIP holds only while daysBetween returns a
            // negative gap.
            String currentDate = com.blankj.utilcode.util.TimeUtils.millis2String(AppUtils.getAdjustedTimeMillis(), "yyyy-MM-dd");
            int gap = AppUtils.daysBetween(vipDeadline, currentDate);
            Logger.log("isVip", "is time limit vip");
            Logger.log("isVip", "currentDate = " + currentDate);
            Logger.log("isVip", "vipDeadline = " + vipDeadline);
            Logger.log("isVip", "gap = " + gap);
            return gap < 0;
        } else {
            // Logged-out users are not VIP unless the first check already returned true.
            Logger.log("isVip", "is not login");
            return false;
        }
    }

    public static int getWeight() {
        return SPUtils.getInstance().getInt("WEIGHT", 0);
    }

    public static void setAge(int age) {
        SPUtils.getInstance().put("AGE", age);
    }

    public static void setDayPart(int part) {
        SPUtils.getInstance().put("DAY_PART", part);
    }

    public static void setDetectFirst(boolean first) {
        SPUtils.getInstance().put("DETECT_FIRST", first);
    }

    public static void setFrequency(String fre) {
        SPUtils.getInstance().put("FREQUENCY", fre);
    }

    public static void setHeight(int height) {
        SPUtils.getInstance().put("HEIGHT", height);
    }

    public static void setHour(int hour) {
        SPUtils.getInstance().put("HOUR", hour);
    }

    public static void setMinute(int minute) {
        SPUtils.getInstance().put("MINUTE", minute);
    }

    public static void setSexAge(boolean sa) {
        SPUtils.getInstance().put("SEX_AGE", sa);
    }

    public static void setSex(int sex) {
        SPUtils.getInstance().put("SEX", sex);
    }

    public static void markGuideShown() {
        SPUtils.getInstance().put("SHOW_GUIDE", true);
    }

    public static void setTestSecond(int second) {
        SPUtils.getInstance().put("test_second", second);
    }
}
