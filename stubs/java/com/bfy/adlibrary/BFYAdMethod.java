// Stand-in for the Bafenyi ad library (not served): parseJson reads a key from a JSON object;
// there is no ad network here, so the splash and full-screen ads show nothing and call back as
// for an ad that failed to load.
package com.bfy.adlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BFYAdMethod {
    /** The key's value as a string, or "" when the key or the JSON is missing. */
    public static String parseJson(String key, String json) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean hideSkip, String splashAdMode, SplashAdCallBack callBack) {
        callBack.OnError(true, "no ad", 0);
        callBack.skipNextPager();
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", 0);
    }
}
