/*
 * Fixes the order in which every screen starts: the layout from getLayoutId is set, the bars are
 * styled, ButterKnife binds the views, then initData and initAnylayerShow run. Subclasses override
 * the two boolean hooks to choose how the bars are handled. The remaining helpers share the screen
 * spacer and the fast-click rule with ScreenFragment. The price key fields are plain per-instance
 * strings.
 */
package com.prileza.mit.psu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.ScreenFragment;
import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), binds the views, then calls
 * initData. Holds the keys under which the remote "vipPrice" JSON names each plan's prices, and
 * what the pay library is told about the purchase.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /** The user tag of users who bought the permanent VIP before accounts existed. */
    public static String vipUserTag = "oldPermanentVipUser";

    /** The remote "vipPrice" JSON, read where the prices are shown. */
    public String vipPriceJson = "";
    /** The first-day offer is the six-month plan's price. */
    public String priceKey = "sixMonthPay";
    public String payTitle = "Pro会员";
    public String payDescription = "开通Pro会员";
    public String goodsName = "Pro会员";
    public String threeMonthOriginalKey = "threeMonthOriginal";
    public String sixMonthOriginalKey = "sixMonthOriginal";
    public String yearOriginalKey = "yearOriginal";
    public String permanentOriginalKey = "permanentOriginal";
    /**
     * Each pay key names a plan's charged price next to its original-price key; priceKey reuses
     * the six-month one.
     */
    public String threeMonthPayKey = "threeMonthPay";
    public String sixMonthPayKey = "sixMonthPay";
    public String yearPayKey = "yearPay";
    public String permanentPayKey = "permanentPay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and before initData, whose findViewById calls need it.
        setContentView(getLayoutId());
        // Full screen wins if a subclass returns true from both hooks; with both false the bars
        // keep the theme's look.
        if (isFullScreen()) {
            ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else if (isTransparentStatusBar()) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initAnylayerShow();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /** Runs after initData, for layers a screen shows once it is set up; none by default. */
    public void initAnylayerShow() {
    }

    /** Content drawn under a transparent status bar. */
    public boolean isTransparentStatusBar() {
        return false;
    }

    /** Status and navigation bars hidden. */
    public boolean isFullScreen() {
        return false;
    }

    /** Sizes the spacer at the top of the screen as the fragments do. */
    public void initScreenView(View view) {
        ScreenFragment.applyScreenTopHeight(this, view);
    }

    /** Shares the 500 ms click window of the fragments. */
    public static boolean isFastClick() {
        return ScreenFragment.isFastClick();
    }

    /** Starts the screen unless a click came within the fast-click window. */
    public final void open(Intent intent) {
        if (isFastClick()) return;
        startActivity(intent);
    }

    /** Shows the dot while the SDK reports a privacy policy update. */
    public void privacyPolicyShowState(View dot) {
        // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift when the
        // dot appears.
        dot.setVisibility(BFYMethod.isPrivacyPolicyUpdated() ? View.VISIBLE : View.INVISIBLE);
    }

    public void reportEvent(String eventId) {
        // Events are only written to Logcat at info level under the tag reportEvent; nothing else
        // is done with them here.
        Log.i("reportEvent", eventId);
    }
}
