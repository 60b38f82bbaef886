/*
 * Shows the splash ad in the given container through the ad library. It passes the ad server and
 * the adJson and splashAd settings from BFYConfig, with defaults of empty and "one". Only
 * skipNextPager is forwarded to the caller; click, show and error events are ignored.
 */
package app.camera.state;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAds {
    public static void showSplash(Activity context, ViewGroup ad_container, boolean hideSkip, SkipCallback skipCallback) {
        // A finishing activity shows nothing and never calls skipCallback.
        if (context.isFinishing()) return;
        BFYAdMethod.showSplashAd(context, ad_container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), hideSkip, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnClick() {
            }

            @Override
            public void OnShow(boolean b) {
            }

            @Override
            public void OnError(boolean get_finish, String error_content, int code) {
            }

            @Override
            public void skipNextPager() {
                skipCallback.skipNextPager();
            }
        });
    }
}
