package com.prileza.mit.psu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;

import java.util.List;

import app.account.CloudUserRepository;
import app.account.UserInfoCallback;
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
        SPUtils.getInstance().clear();
        AGConnectAuth.getInstance(null).signOut();
        PayUtil.nextPaymentSucceeds = false;
        ScreenFragment.lastClickTime = 0;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** A user's tap: past the app's 500 ms repeat guard, which reads the real clock. */
    public static void click(View view) {
        ScreenFragment.lastClickTime = 0;
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The verify code the auth stand-in wrote to the log for the last request, as a user reads it off the SMS. */
    public static String loggedVerifyCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AGConnectAuth");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 6);
    }

    /** Signs in by phone through the app's auth and gives the cloud user this VIP deadline (null: none), as a purchase leaves it. */
    public static void signIn(String phone, String vipDeadline) {
        AGConnectAuth auth = AGConnectAuth.getInstance(null);
        auth.requestVerifyCode("86", phone, null);
        auth.signIn(PhoneAuthProvider.credentialWithVerifyCode("86", phone, "", loggedVerifyCode()));
        UserInfo info = new UserInfo();
        info.setUid(auth.getCurrentUser().getUid());
        info.setVipDeadline(vipDeadline);
        CloudUserRepository.setUserInfo(CloudUserRepository.getInstance(), info);
    }

    /** The signed-in user's record as the cloud zone holds it, or null. */
    public static UserInfo cloudUser() {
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
        return found[0];
    }

    /** yyyy-MM-dd of the day this many days from now. */
    public static String daysFromNow(int days) {
        return TimeUtils.millis2String(System.currentTimeMillis() + days * 86400000L, "yyyy-MM-dd");
    }

    /** The next activity the given one started, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Text of the latest toast; blankj's toasts carry it in a custom view. */
    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast().getView();
        return text != null || view == null ? text : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
