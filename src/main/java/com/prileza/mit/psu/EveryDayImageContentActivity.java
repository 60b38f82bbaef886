/*
 * Shows one image with a title and body text passed in through the intent extras "src", "title"
 * and "text", and closes when the back icon is tapped.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

@SuppressLint("NonConstantResourceId")
public class EveryDayImageContentActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_image_content;
    }

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);
        // Without an intent the three content views keep what the layout gives them, and only the
        // screen view setup above has run.
        if(getIntent()==null) return ;
        // A missing src extra yields 0, which is passed straight to setImageResource.
        int src = getIntent().getIntExtra("src", 0);
        String text = getIntent().getStringExtra("text");
        String title = getIntent().getStringExtra("title");
        iv_src.setImageResource(src);
        tv_title.setText(title);
        tv_text.setText(text);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that isFastClick flags are ignored before the id check, so finish is not reached
        // twice for one quick double tap.
        if(isFastClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
