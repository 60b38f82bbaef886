/*
 * Shows the contact screen, hands its screen image view to the shared base setup, and closes when
 * the back icon is tapped unless the tap is filtered as too fast.
 */
package com.prileza.mit.psu;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initScreenView(findViewById(R.id.iv_screen));
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        if (isFastClick()) return;
        finish();
    }
}
