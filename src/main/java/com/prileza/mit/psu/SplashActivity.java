/*
 * Gates the first launch on consent stored under privacyAgreed; once it is true, the dialogs are
 * skipped. goOn records the first day of use if it is unset and waits for AppUtils.syncParams. It
 * then shows the splash ad in fl_ad and starts MainActivity when the ad flow calls back.
 */
package com.prileza.mit.psu;

import android.content.Intent;
import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.prileza.mit.psu.only_watch.OnlyWatchActivity;

import app.camera.state.AppUtils;
import app.camera.state.PrivacyDialogs;
import app.camera.state.SplashAds;
import app.camera.state.PrivacyChoiceListener;

import java.util.Date;

/**
 * Launcher. Asks for consent to the user agreement and privacy policy once, then syncs the remote
 * params, shows the splash ad and goes on to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (PreferenceUtil.getBoolean("privacyAgreed", false)) {
            goOn();
            return;
        }
        PrivacyDialogs.showPrivacyNotice(this, new PrivacyChoiceListener() {
            // Agreed in either dialog.
            @Override
            public void onAgree() {
                PreferenceUtil.put("privacyAgreed", true);
                goOn();
            }

            // Refused in the confirm dialog: the app closes.
            @Override
            public void onRefuse() {
                // finish only ends this launcher; privacyAgreed stays false, so the next launch
                // asks again.
                finish();
            }

            // "Browse only": the confirm dialog stays for the return from the knowledge pages.
            @Override
            public void onBrowseOnly() {
                // Goes through open, so a double tap within the fast-click window starts
                // OnlyWatchActivity only once.
                open(new Intent(SplashActivity.this, OnlyWatchActivity.class));
            }
        });
    }

    public final void goOn() {
        // The first day of use starts the one-day VIP discount (MainActivity, ProVipActivity).
        if (PreferenceUtil.getString("firstDay", "").isEmpty()) {
            // The date is stored once in yyyy-MM-dd form and never overwritten, because later
            // launches find it non-empty.
            PreferenceUtil.put("firstDay", TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        }
        AppUtils.syncParams(result -> SplashAds.showSplash(this, findViewById(R.id.fl_ad), false, () -> {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash, so Back from MainActivity leaves the app instead of
            // returning here.
            finish();
        }));
    }
}
