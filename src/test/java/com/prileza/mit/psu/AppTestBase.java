/*
 * Base class for the app's Robolectric tests. A @Before hook resets state kept in statics and
 * stores between tests. Static helpers start activities, click and read views, advance the main
 * looper, replay gestures, store Realm records, sign in through the app's auth and read what ended
 * up on screen. Helpers that trigger posted work run the looper before returning, so their effect
 * is visible at once.
 */
package com.prileza.mit.psu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.prileza.mit.psu.bean.HeartRateEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import app.account.CloudUserRepository;
import app.account.UserInfoCallback;
import app.camera.state.UserSettings;
import app.ui.ScreenFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Runs each test on the app as its manifest starts it, with the state that outlives one test (SPUtils' cached store, sign-in, the pay hook, the fast-click window) reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetSharedState() {
        // Clears the default preference store, so values a test saved, such as the screenTopH
        // cache, don't reach the next test.
        SPUtils.getInstance().clear();
        // Every test starts signed out, and tests that need a user must call signIn.
        AGConnectAuth.getInstance(null).signOut();
        // Payments fail unless a test opts in.
        PayUtil.nextPaymentSucceeds = false;
        // Zero puts the last click far in the past, so the first tap is never a fast click.
        ScreenFragment.lastClickTime = 0;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity up to resume. The looper is then idled so posted work has run
        // before the test looks.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** A user's tap: past the app's 500 ms repeat guard, which reads the real clock. */
    public static void click(View view) {
        // Zeroing first keeps a tap that follows another from being dropped by the repeat guard.
        ScreenFragment.lastClickTime = 0;
        view.performClick();
        // Click handlers may post work or start activities; idling makes that observable.
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        // findViewById returns null for a missing id, and click then throws NullPointerException,
        // so a wrong id fails loudly.
        click(activity.findViewById(id));
    }

    public static String text(View parent, int id) {
        // The cast throws ClassCastException if the view isn't a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A view of the screen or of its dialog layers (AnyLayer adds them to the decor view), or null. */
    public static <T extends View> T layer(Activity activity, int id) {
        // Searching from the decor view finds views in layers added above the content as well as
        // in the content.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /** Runs the main looper's work due within this many milliseconds of simulated time. */
    public static void idle(long ms) {
        // Only tasks due within ms run; later ones stay queued.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A finger drag across the view by (dx, dy), held still before lifting, then the settle animation. */
    public static void drag(View view, float dx, float dy) {
        // Lets pending layout finish first, so getWidth and getHeight are real.
        idle(100);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Two moves to the same point a second apart, then the lift there: the last stretch has no
        // speed, so the release isn't a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // 400 ms covers the settle animation.
        idle(400);
    }

    /** Stores a record the way HeartRateTestActivity.saveReport does. */
    public static HeartRateEntity record(long time, int state, int rate) {
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must run inside a transaction; createObject returns a managed object whose
        // fields are then set.
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setDateTime(time);
        // The date string uses dots, as in yyyy.MM.dd.
        entity.setDate(TimeUtils.millis2String(time, "yyyy.MM.dd"));
        entity.setState(state);
        entity.setHeartRate(rate);
        entity.setRemarks("");
        realm.commitTransaction();
        return entity;
    }

    /** Clicks the delete item of the row's swipe menu. */
    public static void swipeDelete(RecyclerView list, int row) {
        ((ViewGroup) list.getChildAt(row).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(1).performClick();
        // Runs the work the delete click posted.
        ShadowLooper.idleMainLooper();
    }

    /** The verify code the auth stand-in wrote to the log for the last request, as a user reads it off the SMS. */
    public static String loggedVerifyCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AGConnectAuth");
        // The code is the last six characters of the newest message under that tag. At least one
        // request must have been logged, or get(-1) throws.
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 6);
    }

    /** Signs in by phone through the app's auth, leaving the cloud user as it was. */
    public static AGConnectAuth signIn(String phone) {
        AGConnectAuth auth = AGConnectAuth.getInstance(null);
        auth.requestVerifyCode("86", phone, null);
        // The credential uses the code just read from the log, so requestVerifyCode must come
        // first.
        auth.signIn(PhoneAuthProvider.credentialWithVerifyCode("86", phone, "", loggedVerifyCode()));
        return auth;
    }

    /** Signs in by phone and gives the cloud user this VIP deadline (null: none), as a purchase leaves it. */
    public static void signIn(String phone, String vipDeadline) {
        AGConnectAuth auth = signIn(phone);
        UserInfo info = new UserInfo();
        info.setUid(auth.getCurrentUser().getUid());
        info.setVipDeadline(vipDeadline);
        // The record goes through the repository so the app reads it as the current cloud user.
        CloudUserRepository.setUserInfo(CloudUserRepository.getInstance(), info);
    }

    /** The signed-in user's record as the cloud zone holds it, or null. */
    public static UserInfo cloudUser() {
        // A one-element array lets the callback store its result.
        UserInfo[] found = {null};
        CloudUserRepository repo = CloudUserRepository.getInstance();
        repo.openZone(zone -> repo.queryUserInfo(zone, new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo result) {
                found[0] = result;
            }

            @Override
            public void onFailure() {
            }
        }));
        // Read right after openZone returns, so a result appears only if the callbacks ran within
        // that call. Otherwise, or on failure, null comes back.
        return found[0];
    }

    /** The profile (sex 1 male, 2 female; age; kg; cm) as the profile screens store it. */
    public static void profile(int sex, int age, int weight, int height) {
        // Each value is saved separately through UserSettings.
        UserSettings.setSex(sex);
        UserSettings.setAge(age);
        UserSettings.setWeight(weight);
        UserSettings.setHeight(height);
    }

    /** yyyy-MM-dd of the day this many days from now. */
    public static String daysFromNow(int days) {
        // The long constant keeps the product from overflowing int: 30 days is 2,592,000,000 ms,
        // past int's limit.
        return TimeUtils.millis2String(System.currentTimeMillis() + days * 86400000L, "yyyy-MM-dd");
    }

    /** The next activity the given one started, or null. */
    public static Intent started(Activity activity) {
        // Each call takes that intent off the queue, so the next call returns the following one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Text of the latest toast; blankj's toasts carry it in a custom view. */
    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) return null;
        // A plain toast's text comes from the shadow. When that is null and a custom view exists,
        // the message TextView inside the view is read instead.
        String text = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast().getView();
        return text != null || view == null ? text : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
