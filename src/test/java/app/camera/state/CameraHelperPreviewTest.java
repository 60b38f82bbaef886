/*
 * Exercises CameraHelper against Robolectric's camera shadows. helper builds a CameraHelper on a
 * fresh activity whose only content is a SurfaceView, and reports the camera feature as present or
 * absent. addCamera registers one camera at id 0. The tests open the camera, feed it a preview
 * frame, toggle the torch, destroy the surface, and check the display orientation for both facings
 * and two screen rotations. They also check that a missing camera or a null frame closes the
 * screen with a toast.
 */
package app.camera.state;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceView;

import com.prileza.mit.psu.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

public class CameraHelperPreviewTest extends AppTestBase {

    static CameraHelper helper(boolean hasCamera) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
        SurfaceView surface = new SurfaceView(activity);
        activity.setContentView(surface);
        return new CameraHelper(activity, surface);
    }

    static void addCamera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        // Every camera is registered under id 0, the id that orientation opens.
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void openedCameraPreviewsFramesWithTheirSizeTogglesTheTorchAndIsReleasedWithTheSurface() {
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        CameraHelper helper = helper(true);
        Object[] frame = new Object[3];
        // The listener copies data, width and height into frame so they can be compared after the
        // callback returns.
        helper.setFrameListener((data, width, height) -> System.arraycopy(new Object[]{data, width, height}, 0, frame, 0, 3));
        helper.openCamera();
        Camera camera = helper.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        // A back camera with sensor orientation 90 and the screen at rotation 0 should display at
        // 90.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertEquals(helper.surfaceView.getHolder(), shadowOf(camera).getPreviewDisplay());

        byte[] data = new byte[24];
        shadowOf(camera).invokePreviewCallback(data);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame's size should be the preview size from the camera parameters.
        assertArrayEquals(new Object[]{data, size.width, size.height}, frame);

        helper.turnOnFlash();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        helper.turnOffFlash();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // Destroying the surface releases the camera and clears the field. The turnOnFlash call
        // after that must not throw with no camera.
        helper.surfaceDestroyed(helper.holder);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(helper.camera);
        helper.turnOnFlash();
    }

    @Test
    public void displayOrientationFollowsFacingSensorAndScreenRotation() {
        CameraHelper helper = helper(true);
        // The expected values follow front = (360 − (sensor + screen) % 360) % 360 and back =
        // (sensor − screen + 360) % 360. For example, a front sensor at 270 gives 90 at rotation 0
        // and 0 at rotation 90.
        assertEquals(90, orientation(helper, Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        assertEquals(90, orientation(helper, Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertEquals(0, orientation(helper, Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        assertEquals(180, orientation(helper, Camera.CameraInfo.CAMERA_FACING_BACK, 270));
    }

    // Robolectric's camera overwrites its info's orientation with the display orientation: each case adds it anew.
    static int orientation(CameraHelper helper, int facing, int sensor) {
        addCamera(facing, sensor);
        Camera camera = Camera.open(0);
        // The first argument is camera id 0, the id addCamera used.
        helper.setDisplayOrientation(0, camera);
        camera.release();
        return shadowOf(camera).getDisplayOrientation();
    }

    @Test
    public void noCameraOrNoFrameDataClosesTheScreenWithAToast() {
        CameraHelper helper = helper(false);
        // With the camera feature absent, openCamera shows a toast, leaves camera null and
        // finishes the activity.
        helper.openCamera();
        assertEquals("该设备没有相机", ShadowToast.getTextOfLatestToast());
        assertNull(helper.camera);
        assertTrue(helper.activity.isFinishing());

        helper = helper(true);
        // A null frame also shows a toast and finishes the activity.
        helper.onPreviewFrame(null, null);
        assertEquals("相机出现未知名错误", ShadowToast.getTextOfLatestToast());
        assertTrue(helper.activity.isFinishing());
    }
}
