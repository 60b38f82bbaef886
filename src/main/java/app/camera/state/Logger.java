/*
 * Single static logging entry point; the tag and message go straight through to Log.d.
 */
package app.camera.state;

import android.util.Log;

/**
 * The app's one log call, a thin wrapper over android.util.Log at debug level.
 */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
