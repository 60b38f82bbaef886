// Stand-in for the Bafenyi SDK's BFYMethod (not served): review, ad and privacy-policy states
// from BFYConfig's settings; the agreement, privacy, feedback and more-apps pages (their URLs are
// settings named after the UrlType) open in WebActivity; sharing goes through a chooser and rating
// to the app's store page.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.AppUtils;

public class BFYMethod {
    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("reviewState", "false"));
    }

    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("showAdState", "true"));
    }

    public static boolean isPrivacyPolicyUpdated() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("privacyPolicyUpdated", "false"));
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, BFYConfig.getOtherParamsForKey(type.name(), "")));
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, AppUtils.getAppName());
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
