/*
 * Builds the About screen through the BaseActivity hooks. The version text comes from the
 * installed app's version name, and each link row opens its page through open, which drops clicks
 * inside the fast-click window.
 */
package com.prileza.mit.psu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;

/**
 * About page: the app's name and version, the contact page, and the terms and privacy pages.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(findViewById(R.id.iv_screen));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_call_us).setOnClickListener(v -> open(new Intent(this, CallUsActivity.class)));
        // The same NetWebActivity serves both pages, told apart by the int extra pageValue: 1 for
        // the terms, 2 for the privacy page.
        findViewById(R.id.tv_terms).setOnClickListener(v -> open(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1)));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> open(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2)));
    }
}
