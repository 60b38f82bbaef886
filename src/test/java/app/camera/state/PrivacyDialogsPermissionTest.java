/*
 * Each test opens the main screen and presses the fast-test button, which shows the
 * camera-permission tip as a layer. The tests deny the tip or allow it and then reject the system
 * request. They check the toast, the stored flags, whether a permission was requested or a screen
 * started, and what a second press then does.
 */
package app.camera.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.MainActivity;
import com.prileza.mit.psu.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The camera permission as the main screen's fast test asks for it. */
public class PrivacyDialogsPermissionTest extends AppTestBase {
    /**
     * The toast expected whenever the camera permission ends up refused.
     */
    static final String REFUSED = "请到设置-应用-权限管理中开启相机权限";
    MainActivity main;

    @Before
    public void openMain() {
        main = start(MainActivity.class);
        askAgain();
    }

    void askAgain() {
        // Resetting toasts first means toastText reports only what this press produced.
        ShadowToast.reset();
        click(main, R.id.fl_test_fast);
    }

    @Test
    public void denyingTheTipReportsRefusalAndTheTipIsNotShownAgain() {
        layer(main, R.id.tvDeny).performClick();
        assertEquals(REFUSED, toastText());
        // Denying removes the tip and never reaches the system permission request.
        assertNull(layer(main, R.id.tvDeny));
        assertNull(shadowOf(main).getLastRequestedPermission());
        // The camera flag records the refusal, so the next press toasts straight away with no tip
        // and starts no screen.
        assertTrue(PreferenceUtil.getBoolean("camera", false));

        askAgain();
        assertNull(layer(main, R.id.tvDeny));
        assertEquals(REFUSED, toastText());
        assertNull(started(main));
    }

    @Test
    public void aSystemDenialIsRememberedOnceNoRationaleIsShownAndRefusedAfterwards() {
        layer(main, R.id.tvAllow).performClick();
        // Clearing the screens started so far lets started(main) look only at what the denial
        // result does.
        shadowOf(main).clearNextStartedActivities();
        // Simulates the system rejecting the request that was made with request code 1.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(toastText());
        assertNull(started(main));
        assertFalse(PrivacyDialogs.getPermissionPending());
        // The denial is stored per permission, under the key prefix joined with the permission's
        // name, and the pending flag is cleared.
        assertTrue(PreferenceUtil.getBoolean("needPermissionTips" + Manifest.permission.CAMERA, false));

        askAgain();
        assertNull(layer(main, R.id.tvAllow));
        assertEquals(REFUSED, toastText());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheTipIs300dpWide() {
        // The landscape qualifier gives the tip's root a fixed width of 300 dp, converted to
        // pixels.
        assertEquals(SizeUtils.dp2px(300), layer(main, R.id.ll_parent).getLayoutParams().width);
    }
}
