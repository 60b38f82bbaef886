/*
 * Robolectric tests of how the main screen's fast and pro buttons lead to a heart-rate test. Each
 * test starts MainActivity, clicks a button, and then reads the next started Intent, the dialog
 * layer, the values left in UserSettings and the static HeartRateTestActivity.isFastTest flag. The
 * shared helper checks the VIP offer path, in which no camera permission is requested and the
 * offer's button opens the paid page.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.camera.state.UserSettings;

public class MainActivityTestStartTest extends AppTestBase {

    /**
     * Asserts that the VIP offer is showing instead of a permission prompt; clicking its button
     * must start ProVipActivity with payType "main" and remove the offer from the layer.
     */
    static void assertOffersVip(MainActivity main) {
        assertNull(shadowOf(main).getLastRequestedPermission());
        layer(main, R.id.tv_open_vip).performClick();
        Intent vip = started(main);
        assertEquals(ProVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("main", vip.getStringExtra("payType"));
        assertNull(layer(main, R.id.tv_open_vip));
    }

    @Test
    public void fastTestAsksForTheCameraThenStartsA15SecondTest() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.fl_test_fast);
        // Without the camera grant, the fast button first shows an explanation dialog and starts
        // nothing until the user allows it.
        assertEquals("相机权限：用于打开摄像头和闪光灯，辅助心率检测。", text(main, com.bafenyi.login.R.id.tvContent));
        assertNull(started(main));

        layer(main, R.id.tvAllow).performClick();
        assertNull(layer(main, R.id.tvAllow));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The grant is applied in the shadow application before the result is delivered, as the
        // system would do; the activity acts on onRequestPermissionsResult with request code 1.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(HeartRateTestActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(15, UserSettings.getTestSecond());
        assertTrue(HeartRateTestActivity.isFastTest);
    }

    @Test
    public void fastTestIsFreeUpToTheFreeCountThenOffersVip() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With three recorded tests the fast test is still free; at four the same button is
        // refused and the offer appears, so the free limit falls between them.
        UserSettings.setTestingTimes(3);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.fl_test_fast);
        assertEquals(HeartRateTestActivity.class.getName(), started(main).getComponent().getClassName());

        UserSettings.setTestingTimes(4);
        click(main, R.id.fl_test_fast);
        assertNull(started(main));
        assertOffersVip(main);
    }

    @Test
    public void proTestOffersVipToOthersAndStartsA30SecondTestForVip() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.fl_test_pro);
        assertOffersVip(main);

        // Signing in with a deadline a year ahead makes the user VIP, and the prior grant skips
        // the permission dialog, so the second click starts the 30-second test directly.
        signIn("13800000000", daysFromNow(365));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.fl_test_pro);
        assertEquals(HeartRateTestActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(30, UserSettings.getTestSecond());
        assertFalse(HeartRateTestActivity.isFastTest);
    }
}
