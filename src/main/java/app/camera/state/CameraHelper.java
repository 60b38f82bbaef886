/*
 * Wraps the legacy android.hardware.Camera API to show a live preview on a SurfaceView and pass
 * each preview frame's raw bytes, with the preview width and height, to a registered
 * FrameListener. The caller builds it from an activity and a view, may set cameraId and the
 * listener, then calls openCamera. That method opens the device, registers this object as the
 * holder's callback and starts the preview. The surface callbacks restart the preview on a size
 * change and release everything when the surface is destroyed. The camera and holder fields are
 * the shared state: they are set by openCamera and nulled by releaseCamera.
 */
package app.camera.state;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;

public class CameraHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Read by openCamera, startPreview and setDisplayOrientation, so it must be set before
     * openCamera to pick the device.
     */
    public int cameraId = 0; // 0是后置 1是前置
    /**
     * Null before openCamera succeeds and again after releaseCamera; each method here that uses
     * this field checks it for null first.
     */
    public Camera camera; // CAMERA 实例
    public SurfaceHolder holder; // Surfaceview的辅助接口
    public Activity activity; // 上下文
    public SurfaceView surfaceView; // surfaceview
    /**
     * May stay null, in which case frames are fetched but dropped.
     */
    public FrameListener frameListener; // 自定义每一帧的回调

    public CameraHelper(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
    }

    /**
     * 判断是否有CAMERA
     *
     *
     */
    public final boolean hasCamera() {
        // 如果是true,代表有相机
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 打开CAMERA
     *
     *
     */
    public void openCamera() {
        // Without a camera feature the activity is closed before Camera.open is attempted.
        if (!hasCamera()) {
            Toast.makeText(activity, "该设备没有相机", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        try{
            // 获取摄像头实例
            camera = Camera.open(cameraId);

            // No return follows this branch, so the holder is still wired up and startPreview then
            // returns at once because camera is null.
            if (camera == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            Log.d("Asdczxcas", "openCamera: ");
            // 获取Surfaceview的辅助接口
            holder = surfaceView.getHolder();

            // 将当前类设置成复写函数的承载者
            holder.addCallback(this);

            // surfaceview状态可以不进行维护
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            // The preview is started straight away; surfaceChanged restarts it once the surface
            // reports its size.
            startPreview(holder);

        }catch (Exception e){
            // Also catches the RuntimeException that Camera.open throws when the device is busy or
            // the id does not exist, and any runtime error raised inside startPreview.
            Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
            activity.finish();
        }

    }

    /**
     * 打开闪光灯
     *
     *
     */
    
    public void turnOnFlash() {
        //打开灯
        Log.e("hhc", "打开灯");
        Log.d("hyh3", "openFlash: ");
        // Both flash toggles do nothing before openCamera or after releaseCamera.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
            if (parameters == null) {
                return;
            }
            // Torch mode keeps the LED lit continuously; if the device rejects the mode,
            // setParameters throws and the exception is only printed.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters); // 将属性设置（切换）到 Camera
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * 关闭闪光灯
     *
     *
     */
    
    public void turnOffFlash() {
        //关闭灯光
        Log.e("hhc", "关闭灯");
        Log.d("hyh3", "camera: " + (camera == null));
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
            Log.d("hyh3", "parameters: " + (parameters == null));
            if (parameters == null) {
                return;
            }
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters); // 将属性设置（切换）到 Camera
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * 释放APP Camera
     */
    public synchronized void releaseCamera() {
        // Synchronized so two release calls cannot interleave; the preview callback is cleared
        // before stopPreview and release so onPreviewFrame is not delivered against a released
        // camera.
        try {
            // 判断是否有CAMERA在运行
            if (camera != null) {
                // 停止回调
                camera.setPreviewCallback(null);
                // 停止预览
                camera.stopPreview();
                // 释放当前APP CAMERA硬件
                camera.release();
                // Nulling lets openCamera be called again and turns the other methods into no-ops
                // meanwhile.
                camera = null;
            }
            if (holder != null) {
                // 移除holder的callback回调
                holder.removeCallback(this);
                holder = null;
            }
        } catch (Exception e) {
            // If a step above throws, the remaining fields are left as they were.
            Log.i("TAG", "releaseCamera: ");
        }
    }

    /**
     * 恢复摄像头显示
     */
    public void resumePreview() {
        // Restarts a preview halted by stopPreview without rebinding the surface, callback or
        // orientation.
        try {
            if (camera != null) {
                camera.startPreview();
            }
        } catch (Exception e) {
            Log.i("resumeCameraPreview", "releaseCamera: " + e.getMessage());
        }
    }

    /**
     * 初始化摄像头显示方向参数
     *
     *
     * @param cameraId
     */
    public final void setDisplayOrientation(int cameraId, Camera camera) {
        if (camera == null) return;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Combines the sensor mounting angle with the screen rotation to get the display rotation.
        Camera.getCameraInfo(cameraId, cameraInfo);

        int rotatation = activity.getWindowManager().getDefaultDisplay().getRotation();

        int degress = 0;

        // Any other rotation value leaves degress at 0.
        switch (rotatation) {
            case Surface.ROTATION_0:
                degress = 0;
                break;
            case Surface.ROTATION_90:
                degress = 90;
                break;
            case Surface.ROTATION_180:
                degress = 180;
                break;
            case Surface.ROTATION_270:
                degress = 270;
                break;
        }

        int result;
        /** 判断是前置摄像头还是后置摄像头 **/
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera, sensor 270, rotation 0: (270+0)%360 = 270, then (360-270)%360 = 90;
            // the outer modulo maps 0 back to 0 instead of 360.
            result = (cameraInfo.orientation + degress) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the value non-negative: sensor 90 with rotation 90 gives 0; sensor
            // 0 with rotation 270 gives 90.
            result = (cameraInfo.orientation - degress + 360) % 360;
        }

        /** 这样设置后摄像头图像能正着显示 但拿到的帧数据是歪的 **/
        camera.setDisplayOrientation(result);
    }

    /**
     * 注册图像帧回调
     *
     *
     * @param frameListener
     */
    public void setFrameListener(FrameListener frameListener) {
        // Read on every frame, so it can be set or replaced before or after openCamera.
        this.frameListener = frameListener;
    }

    /**
     * 开启相机预览
     */
    public void startPreview(SurfaceHolder holder) {
        if (camera == null) return;

        try {
            // Binds the preview to the holder's surface and routes every preview frame to
            // onPreviewFrame below.
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);

            setDisplayOrientation(cameraId, camera);

            // The parameters are read and written back unchanged before the preview starts.
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            camera.setParameters(parameters);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showShort("相机出现未知名错误");
            activity.finish();
        }

    }

    /**
     * 停止相机预览
     */
    public void stopPreview() {
        // Leaves the camera open so resumePreview can restart it.
        try {
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Exception e) {
            Log.i("TAG", "releaseCamera: ");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        try {
            if (data == null || camera == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            // Preview size is re-read from the parameters for every frame.
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            Camera.Size size = parameters.getPreviewSize();
            if (size == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            if (frameListener != null) {
                // The byte layout is the camera's preview format and keeps the sensor orientation,
                // since setDisplayOrientation does not rotate this data.
                frameListener.onFrame(data, size.width, size.height);
            }

        } catch (Exception e) {
            Log.i("onPreviewFrame", "onPreviewFrame: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("cameraUtil", "surfaceChanged: ");
        // Uses this.holder rather than the argument; both are the view's holder once openCamera
        // has run.
        if (this.holder.getSurface() == null) {
            return;
        }
        if (camera == null) {
            return;
        }
        // The preview is stopped before restarting with the new surface; an error here, such as no
        // preview running, is only printed.
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startPreview(this.holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("cameraUtil", "surfaceCreated: ");
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("cameraUtil", "surfaceDestroyed: ");
        // Release nulls camera and holder, so openCamera must be called again to resume after the
        // surface returns.
        releaseCamera();
    }

    /**
     * 帧回调
     */
    public interface FrameListener {
        void onFrame(byte[] data, int width, int height);
    }
}
