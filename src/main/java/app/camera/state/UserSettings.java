package app.camera.state;

import android.text.TextUtils;

import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyilib.BFYMethod;

import app.account.CloudUserRepository;
import app.account.LoginManager;
import g.c.a.a.l_2;

/**
 * Static getters and setters over l_2.b(), one string key per setting. A getter and its setter
 * must use the same key string.
 */
public class UserSettings {
    public static void setTestingTimes(int times) {
        l_2.b().j("testing_times", times);
    }

    public static void setTotalFreeTimes(int times) {
        l_2.b().j("total_free_times", times);
    }

    public static void setVip(boolean b) {
        l_2.b().p("VIP", b);
    }

    public static void setWeight(int weight) {
        l_2.b().j("WEIGHT", weight);
    }

    public static int getAge() {
        return l_2.b().e("AGE", 0);
    }

    /**
     * HOUR is the position on the 1-12 hour wheel. ReminderScheduler takes (HOUR + 1) % 12 and
     * adds 12 when DAY_PART is nonzero. For example, HOUR 8 with DAY_PART 1 gives 21:00.
     */
    public static int getDayPart() {
        return l_2.b().e("DAY_PART", 0);
    }

    public static boolean isDetectFirst() {
        return l_2.b().a("DETECT_FIRST", true);
    }

    public static String getFrequency() {
        return l_2.b().h("FREQUENCY", "");
    }

    public static int getHeight() {
        return l_2.b().e("HEIGHT", 0);
    }

    public static int getHour() {
        return l_2.b().e("HOUR", 9);
    }

    public static int getMinute() {
        return l_2.b().e("MINUTE", 0);
    }

    public static boolean isSexAge() {
        return l_2.b().a("SEX_AGE", false);
    }

    public static int getSex() {
        return l_2.b().e("SEX", 0);
    }

    public static boolean isShowGuide() {
        return l_2.b().a("SHOW_GUIDE", false);
    }

    public static int getTestSecond() {
        return l_2.b().e("test_second", 15);
    }

    public static int getTestingTimes() {
        return l_2.b().e("testing_times", 1);
    }

    public static int getTotalFreeTimes() {
        return l_2.b().e("total_free_times", 3);
    }

    /**
     * Review state, or isShowAdState being false, counts everyone as VIP before login is checked.
     */
    public static boolean isVipUser() {
        if (BFYMethod.isReviewState()|| !BFYMethod.isShowAdState()){
            Logger.log("isVip", "is review state");
            return true;
        }
        // Outside review state, a logged-out user is never VIP.
        if (LoginManager.getInstance().isLoggedIn()) {
            // 判断 vip 是否到期
            UserInfo info = CloudUserRepository.getInstance().getUserInfoOrDefault();
            if (info == null || TextUtils.isEmpty(info.getVipDeadline())) {
                Logger.log("isVip", "vip deadline is null");
                return false;
            }
            String vipDeadline = info.getVipDeadline();
            // Two sentinel deadline strings mean permanent VIP and skip the date check.
            if (vipDeadline.equals("oldPermanentVip")) {
                Logger.log("isVip", "is old permanent vip");
                return true;
            }
            if (vipDeadline.equals("permanentVip")) {
                Logger.log("isVip", "is permanent vip");
                return true;
            }
            // Today is formatted yyyy-MM-dd from the adjusted clock and passed to daysBetween with
            // vipDeadline.
            String currentDate = g.c.a.a.q.g(AppUtils.getAdjustedTimeMillis(), "yyyy-MM-dd");
            int gap = AppUtils.daysBetween(vipDeadline, currentDate);
            Logger.log("isVip", "is time limit vip");
            Logger.log("isVip", "currentDate = " + currentDate);
            Logger.log("isVip", "vipDeadline = " + vipDeadline);
            Logger.log("isVip", "gap = " + gap);
            // VIP only while gap is negative. A gap of 0 already returns false.
            return gap < 0;
        } else {
            Logger.log("isVip", "is not login");
            return false;
        }
    }

    public static int getWeight() {
        return l_2.b().e("WEIGHT", 0);
    }

    public static void setAge(int age) {
        l_2.b().j("AGE", age);
    }

    public static void setDayPart(int part) {
        l_2.b().j("DAY_PART", part);
    }

    public static void setDetectFirst(boolean first) {
        l_2.b().p("DETECT_FIRST", first);
    }

    public static void setFrequency(String fre) {
        l_2.b().n("FREQUENCY", fre);
    }

    public static void setHeight(int height) {
        l_2.b().j("HEIGHT", height);
    }

    public static void setHour(int hour) {
        l_2.b().j("HOUR", hour);
    }

    public static void setMinute(int minute) {
        l_2.b().j("MINUTE", minute);
    }

    public static void setSexAge(boolean sa) {
        l_2.b().p("SEX_AGE", sa);
    }

    public static void setSex(int sex) {
        l_2.b().j("SEX", sex);
    }

    /**
     * No method here sets SHOW_GUIDE back to false.
     */
    public static void markGuideShown() {
        l_2.b().p("SHOW_GUIDE", true);
    }

    public static void setTestSecond(int second) {
        l_2.b().j("test_second", second);
    }
}
