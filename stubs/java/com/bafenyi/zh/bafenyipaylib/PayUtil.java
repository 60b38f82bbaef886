// Stand-in for the Bafenyi pay library (not served): there is no payment channel here, so every
// payment answers unpaid and its success callback is not run. A test lets the next payment
// succeed by setting nextPaymentSucceeds.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class PayUtil {
    public interface PayResult {
        void onSuccess();
    }

    /** Test hook: the next pay() succeeds, once. */
    public static boolean nextPaymentSucceeds;
    private static String userTag, goodsName;

    public static void setGoodInfo(String userTag, String goodsName) {
        PayUtil.userTag = userTag;
        PayUtil.goodsName = goodsName;
    }

    public static void pay(Activity activity, String price, PayResult result) {
        boolean paid = nextPaymentSucceeds;
        nextPaymentSucceeds = false;
        Log.i("PayUtil", goodsName + " for " + userTag + " at " + price + (paid ? ": paid" : ": unpaid"));
        if (paid) result.onSuccess();
    }

    /** Reports an order paid but not yet delivered; orders are never left so here, so none. */
    public static void checkOrderForHome(Application application, Activity activity, String appId, String appSecret,
                                         String payTitle, String payDescription, String money, boolean showLoading,
                                         PayResult result) {
        Log.i("PayUtil", payTitle + " at " + money + ": no unfinished order");
    }
}
