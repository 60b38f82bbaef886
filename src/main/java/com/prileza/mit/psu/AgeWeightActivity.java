/*
 * Collects age, weight and height on three number pickers. On Next it writes them, with the sex
 * passed from SexActivity, into UserSettings and then routes on. The test result arrives as intent
 * extras and is turned into a saved report through HeartRateTestActivity.saveReport only when
 * saveData is true.
 */
package com.prileza.mit.psu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;

import app.camera.state.UserSettings;

/**
 * Second profile step after SexActivity: age, weight and height. With "saveData" the pending
 * report from the test is saved and shown; otherwise the main screen opens.
 */
public class AgeWeightActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_age_weight;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(findViewById(R.id.iv_screen));
        // Same ranges as ProfileActivity's pickers.
        NumberPicker age = picker(R.id.np_age, 120, 30);
        NumberPicker weight = picker(R.id.np_weight, 500, 60);
        NumberPicker height = picker(R.id.np_height, 300, 170);
        findViewById(R.id.tvNext).setOnClickListener(v -> {
            if (isFastClick()) return;
            // Any selectSex other than "male", including a missing extra, is stored as 2.
            UserSettings.setSex("male".equals(getIntent().getStringExtra("selectSex")) ? 1 : 2);
            UserSettings.setAge(age.getValue());
            UserSettings.setWeight(weight.getValue());
            UserSettings.setHeight(height.getValue());
            UserSettings.setSexAge(true);
            if (getIntent().getBooleanExtra("saveData", false)) {
                // Missing extras fall back to score 0, state 0, null beats and chartData, and a
                // fast test.
                startActivity(new Intent(this, DetailActivity.class).putExtra("heartRateEntity", HeartRateTestActivity.saveReport(
                        getIntent().getIntExtra("score", 0), getIntent().getIntExtra("state", 0), getIntent().getStringExtra("beats"),
                        getIntent().getStringExtra("chartData"), getIntent().getBooleanExtra("isFastTest", true))));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // The screen finishes in both branches, so Back from the next screen does not come
            // back to the pickers.
            finish();
        });
    }

    /**
     * Every picker runs from 1 to max and starts at the given value; age, for example, runs 1 to
     * 120 and starts at 30.
     */
    public final NumberPicker picker(int id, int max, int value) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(1);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
