/*
 * Static helpers for day arithmetic on yyyy-MM-dd strings, a clock corrected by a server offset,
 * user tags, OpenGL texture-size queries, remote parameter sync and bitmap scaling with rotation.
 * syncParams writes the server time and the local time of receipt onto the MyApplication instance.
 * getAdjustedTimeMillis reads that pair back, and getUserTag builds on it, so the corrected clock
 * follows whatever syncParams last stored. Each date helper builds its own SimpleDateFormat.
 * getDateWithOffset is a thin layer over addDays.
 */
package app.camera.state;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.prileza.mit.psu.BaseActivity;
import com.prileza.mit.psu.app.MyApplication;

import app.account.CloudUserRepository;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * All members are static and the class keeps no fields of its own.
 */
public class AppUtils {

    /**
     * 判断结束日期是否早于开始日期
     *
     * @param startdate 开始日期
     * @param enddate   结束日期
     */
    public static boolean isEndBefore(String startdate, String enddate) {
        // 比较开始日期和结束日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        Date startDate = null;
        Date date1 = null;
        try {
            startDate = sdf.parse(startdate);
            date1 = sdf.parse(enddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both parsed dates sit at midnight, so only the sign of the difference matters. A start
        // on the 5th and an end on the 4th give a negative difference and true.
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(startDate);
        startDay.set(Calendar.SECOND,0);
        startDay.set(Calendar.MILLISECOND, 0);

        Calendar endDay = Calendar.getInstance();
        endDay.setTime(date1);

        startDay.set(Calendar.SECOND,0);
        endDay.set(Calendar.MILLISECOND, 0);

        // Equal dates give 0 and so false. Only an end strictly earlier than the start returns
        // true.
        long l = endDay.getTime().getTime() - startDay.getTime().getTime();

        return l < 0;
    }

    /**
     * 获取按服务器时间校准后的当前时间戳
     */
    public static long getAdjustedTimeMillis() {
        long time = System.currentTimeMillis();
        MyApplication app = MyApplication.getInstance();
        // Adds the offset that was captured at sync. If the server read 1000 ms ahead of the
        // device then, every later result is 1000 ms ahead of currentTimeMillis.
        return time + app.serverTime - app.syncLocalTime;
    }

    /**
     * 在日期上增加指定天数
     */
    public static String addDays(String beginDate, int addNum) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date startDate = null;
        try {
            startDate = s.parse(beginDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(startDate);
        // A day past the month's end, or below 1, relies on the default lenient Calendar to roll
        // into the neighbouring month. The 30th of a 30-day month plus 3 gives the 3rd of the next
        // month. A negative addNum moves backwards.
        rightNow.set(Calendar.DAY_OF_MONTH, rightNow.get(Calendar.DAY_OF_MONTH) + addNum);
        return s.format(rightNow.getTime());
    }

    /**
     * 取日期范围内日期集合。
     */
    public static List<String> getDateRange(String startDate, String endDate) {
        List<String> dateList = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            Date begin = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(begin);
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(end);
            // The end is pushed one day on so the strict before() test still includes endDate
            // itself. Day 1 to day 3 yields three strings. If endDate precedes startDate, the loop
            // never runs and the list is empty. A parse failure also returns an empty list,
            // because both dates are parsed before anything is added.
            endTime.add(Calendar.DAY_OF_MONTH, 1);
            while (beginTime.before(endTime)) {
                dateList.add(sdf.format(beginTime.getTime()));
                beginTime.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * Returns 0 when either string fails to parse. Otherwise it returns the signed day count
     * computed below.
     */
    public static int daysBetween(String A, String B) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date date = null;
        Date date1 = null;
        try {
            date = sdf.parse(A);
            date1 = sdf.parse(B);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int l = 0;
        if (date != null && date1 != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date1);
            cal2.set(Calendar.HOUR_OF_DAY, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            // The result is B minus A in whole days, negative when B is earlier: day 1 to day 4
            // gives 3. It is rounded, so a 23- or 25-hour day across a daylight-saving change
            // still counts as one.
            long time = cal2.getTime().getTime() - cal.getTime().getTime();
            l = (int) Math.round((double) time / TimeConstants.DAY);
        }
        return l;
    }

    /**
     * 获取用户的标识
     */
    public static String getUserTag() {
        // A VIP flag in SPUtils returns the shared BaseActivity.vipUserTag. Otherwise the tag is
        // the uid, a dash and the server-corrected time of the call, so it differs between calls
        // made in different milliseconds.
        if(SPUtils.getInstance().getBoolean("VIP",false)) return BaseActivity.vipUserTag;
        String uid = CloudUserRepository.getInstance().getUserInfoOrDefault().getUid();
        return uid + "-" + AppUtils.getAdjustedTimeMillis();
    }

    /**
     * 获取最大纹理尺寸
     */
    public static int getMaxTextureSize() {
        int[] maxTextureSize = new int[1];
        // Reads the limit from whatever GL context is current on the calling thread.
        // queryMaxTextureSizeWithEgl does the same read inside a context it creates itself.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    /**
     * 创建临时 EGL 环境获取最大纹理尺寸
     */
    public static int queryMaxTextureSizeWithEgl() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        // Asks for an RGB config that can back an offscreen pbuffer. Only the first match is
        // requested and used.
        int[] attr = {
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE,
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] configNum = new int[1];
        egl.eglChooseConfig(display, attr, configs, 1, configNum);
        EGLConfig config = configs[0];
        int[] attrib_list = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE};
        // The 64x64 pbuffer exists only so a context can be made current. Nothing is drawn to it.
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, attrib_list);
        int[] contextAttrs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL14.EGL_NONE
        };
        // Client version 1 matches the GLES10 call used for the query.
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
        egl.eglMakeCurrent(display, surface, surface, context);
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        //释放
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        // The context is unbound first, and then the surface, context and display are released, so
        // none of the temporary EGL objects outlive the call.
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return maxTextureSize[0];
    }

    /**
     * 按类型获取偏移后的日期
     */
    public static String getDateWithOffset(String beginDate, int typeInt) {
        // Types 0 to 3 give windows of 7, 30, 90 and 180 days that end on beginDate and count that
        // day. Any other type moves 7 days forward instead.
        int day = 0;
        switch (typeInt) {
            case 0:
                day = -6;
                break;
            case 1:
                day = -29;
                break;
            case 2:
                day = -89;
                break;
            case 3:
                day = -179;
                break;
            default:
                day = 7;
        }
        // Example: type 0 with day 10 gives day 4, since the 4th through the 10th is seven days.
        return AppUtils.addDays(beginDate, day);
    }


    /**
     * Copies a date, a scheme label and a scheme colour into the calendar-view library's Calendar.
     * That class is fully qualified because java.util.Calendar is imported above.
     */
    public static com.haibin.calendarview.Calendar buildRecord(int year, int month, int day, int schemeColor, String scheme) {
        com.haibin.calendarview.Calendar r = new com.haibin.calendarview.Calendar();
        r.setYear(year);
        r.setMonth(month);
        r.setDay(day);
        r.setSchemeColor(schemeColor);
        r.setScheme(scheme);
        return r;
    }

    /**
     * 依据日期获取当天开始或结束时间戳
     */
    public static long getDayBoundaryMillis(boolean first, String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINESE);
        // Appends a start-of-day or end-of-day time to the date before parsing it in the default
        // time zone.
        String time = first ? (date + " 00:00:00") : (date + " 23:59:59");
        Date parseDate = null;
        try {
            parseDate = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(parseDate);
        return startDay.getTime().getTime();
    }

    /**
     * 同步参数并回调。
     *
     * @param callback 回调监听；
     */
    public static void syncParams(UpdateCallback callback) {
        // Captured before any request runs, so the isAudit reset below depends on update_version
        // as it stood when the sync began.
        final boolean isFirst = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean result, String time) {
                if (result) {
                    // The server timestamp arrives in seconds and is stored in milliseconds. It is
                    // stored together with the local time of receipt, and getAdjustedTimeMillis
                    // uses that pair as its offset.
                    MyApplication.getInstance().serverTime = Long.parseLong(time) * 1000;
                    MyApplication.getInstance().syncLocalTime = System.currentTimeMillis();
                    BFYRequest.getParams(time, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean result) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // The callback runs before isAudit is written, so code inside it still
                            // sees the earlier preference value on a first sync.
                            callback.onResult(result);
                            if (isFirst) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // When the timestamp request fails, parameters are still fetched, keyed by the
                    // local clock in seconds. The stored server offset is left unchanged.
                    BFYRequest.getParams(System.currentTimeMillis() / 1000 + "", BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean result) {
                            callback.onResult(result);
                            if (isFirst) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    public interface UpdateCallback {
        void onResult(boolean result);
    }

    /**
     * True only when the review state is off and the ad-show flag is on.
     */
    public static boolean shouldShowAd() {
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * 缩放图片
     *
     * @param origin 原图
     * @param maxW   最大宽度
     * @param maxH   最大高度
     * @throws OutOfMemoryError 可能内存溢出
     */
    public static Bitmap scaleBitmap(Bitmap origin, int maxW, int maxH) throws OutOfMemoryError {
        // Rotation 0 sends the call down the createScaledBitmap path of scaleBitmapRotated.
        return scaleBitmapRotated(origin, maxW, maxH, 0);
    }

    /**
     * 缩放并旋转图片
     *
     * @param origin      原图
     * @param maxW        最大宽度
     * @param maxH        最大高度
     * @param rotation    图片旋转角度，0、90、180、270
     * @throws OutOfMemoryError 可能内存溢出
     */
    public static Bitmap scaleBitmapRotated(Bitmap origin, int maxW, int maxH, int rotation) throws OutOfMemoryError {
        Bitmap scaledBitmap;
        int width = origin.getWidth();
        int height = origin.getHeight();

        if (rotation == 90 || rotation == 270) {//如果有旋转，则最大宽高要交换处理；
            // Swaps the limits without a temporary, using sums and differences. Limits of 800 and
            // 600 become 1400 and 600, then 1400 and 800, then 600 and 800, so the limits apply to
            // the unrotated source.
            maxW = maxW + maxH;
            maxH = maxW - maxH;
            maxW = maxW - maxH;
        }
        // Only the longer side is fitted and the other follows the aspect ratio: 4000x3000 with
        // limits 1000x1000 becomes 1000x750. Square sources take the height branch. A source
        // within both limits keeps its size.
        if (width > maxW || height > maxH) {
            if (width > height && width > maxW) {
                //宽图，则按最大宽度缩放高度;
                maxH = (int) ((float) height * ((float) maxW / (float) width));
            } else {
                //高图，或者宽度在最大宽度范围内，则按最大高度缩放宽度；
                maxW = (int) ((float) width * ((float) maxH / (float) height));
            }
        } else {
            maxW = width;
            maxH = height;
        }
        // With no rotation the bitmap is scaled directly. Otherwise a matrix does the scaling and
        // the rotation in one createBitmap call, and for 90 or 270 the output's width and height
        // come out swapped.
        if (rotation == 0) {
            scaledBitmap = Bitmap.createScaledBitmap(origin, maxW, maxH, true);
        } else {
            Matrix matrix = new Matrix();
            // Scaling is applied before rotation, so the scale factors refer to the source's own
            // axes. createBitmap sizes the output to the transformed bounds.
            matrix.postScale(((float) maxW) / width, ((float) maxH) / height);
            matrix.postRotate(rotation);
            scaledBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }

        return scaledBitmap;
    }

    /**
     * Returns a fixed JSON object with the keys gdt_id and tt_id.
     */
    public static String getAdIds() {
        return "{\"gdt_id\":\"GDT_APP_ID\",\"tt_id\":\"TT_APP_ID\"}";
    }
}
