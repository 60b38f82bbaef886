// Stand-in for NotchScreenTool's NotchScreenManager (com.smarx.notchlib, not served), under the
// scrambled names the code calls: lets the window draw into the display cutout and reports the
// cutout's rectangles from the window insets (none on a screen without a notch).
package g.p.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static final b INSTANCE = new b();

    /** a: the screen has a notch; b: the notch rectangles. */
    public static class NotchInfo {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }

    public interface NotchCallback {
        void onResult(NotchInfo info);
    }

    public static b a() {
        return INSTANCE;
    }

    /** Lets the activity's window draw into the cutout area. */
    public void d(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }

    public void b(Activity activity, NotchCallback callback) {
        NotchInfo info = new NotchInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) info.b = cutout.getBoundingRects();
        }
        info.a = !info.b.isEmpty();
        callback.onResult(info);
    }
}
