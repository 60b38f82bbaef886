/*
 * Sex-selection step. Tapping one option sets selectedSex, makes that option opaque, dims the
 * other and shows only its check mark, and restores the next button's colours. tvNext requires a
 * choice, logs an event tag for that sex and starts AgeWeightActivity with the choice plus the
 * forwarded incoming extras, then finishes. tvSkip goes to MainActivity and is hidden when the
 * intent carries saveData true.
 */
package com.prileza.mit.psu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.ActivityUtils;

public class SexActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @BindView(R.id.clMale)
    public ConstraintLayout clMale;

    @BindView(R.id.clFemale)
    public ConstraintLayout clFemale;

    @BindView(R.id.ivMaleSelect)
    public ImageView ivMaleSelect;

    @BindView(R.id.ivFemaleSelect)
    public ImageView ivFemaleSelect;

    @BindView(R.id.tvSkip)
    public TextView tvSkip;

    @BindView(R.id.tvNext)
    public TextView tvNext;

    /**
     * Null until an option is tapped, then "male" or "female"; it is the only state tvNext reads.
     */
    public String selectedSex;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to false, so skip stays visible unless the caller passes saveData true.
        boolean save = getIntent().getBooleanExtra("saveData", false);
        if (save) {
            tvSkip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.clMale, R.id.clFemale, R.id.tvNext, R.id.tvSkip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clMale:
                // 设置选择状态
                selectedSex = "male";

                // 男性选项变成不透明，女性选项变成半透明
                clMale.setAlpha(1.0f);
                clFemale.setAlpha(0.4f);

                // 显示/隐藏对勾
                ivMaleSelect.setVisibility(View.VISIBLE);
                ivFemaleSelect.setVisibility(View.GONE);

                // 恢复下一步按钮的背景和文字颜色
                tvNext.setBackgroundResource(R.drawable.shape_bg_orange_corner);
                tvNext.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                break;
            case R.id.clFemale:
                // 设置选择状态
                selectedSex = "female";

                // 女性选项变成不透明，男性选项变成半透明
                clFemale.setAlpha(1.0f);
                clMale.setAlpha(0.4f);

                // 显示/隐藏对勾
                ivFemaleSelect.setVisibility(View.VISIBLE);
                ivMaleSelect.setVisibility(View.GONE);

                // 恢复下一步按钮的背景和文字颜色
                tvNext.setBackgroundResource(R.drawable.shape_bg_orange_corner);
                tvNext.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                break;
            case R.id.tvNext:
                // TextUtils.isEmpty treats null as empty, so a tap before any choice only shows
                // the toast.
                if (TextUtils.isEmpty(selectedSex)) {
                    ToastUtils.showShort(R.string.toast_select_sex);
                    return;
                }
                // Only "male" and "female" are ever stored, so anything not male logs the female
                // tag.
                reportEvent(selectedSex.equals("male") ? "025_.2.0.0_function3" : "026_.2.0.0_function4");
                Intent intent = new Intent(this, AgeWeightActivity.class);
                intent.putExtra("selectSex", selectedSex);
                // Extras are relayed with fixed defaults: saveData false, state and score 0,
                // isFastTest true, and beats and chartData null when absent.
                intent.putExtra("saveData", getIntent().getBooleanExtra("saveData", false));
                intent.putExtra("state", getIntent().getIntExtra("state", 0));
                intent.putExtra("score", getIntent().getIntExtra("score", 0));
                intent.putExtra("beats", getIntent().getStringExtra("beats"));
                intent.putExtra("chartData", getIntent().getStringExtra("chartData"));
                intent.putExtra("isFastTest", getIntent().getBooleanExtra("isFastTest", true));
                startActivity(intent);
                // Finishing removes this step from the back stack, so back from AgeWeightActivity
                // does not return here.
                finish();
                break;
            case R.id.tvSkip:
                // Ignored while MainActivity is already on top, so a repeated tap cannot start it
                // twice or finish this screen early.
                if (ActivityUtils.getTopActivity() instanceof MainActivity) return;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
