// Stand-in for NotchScreenTool's INotchScreen (com.smarx.notchlib, not served): the notch info and the callback that
// NotchScreenManager.getNotchInfo reports it to.
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public interface INotchScreen {

    /** Whether the screen has a notch, and the notch rectangles. */
    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }
}
