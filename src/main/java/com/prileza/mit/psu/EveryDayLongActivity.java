/*
 * Shows one tall image chosen by the caller's intent extras (width, height and resource id) and
 * sizes it through a ConstraintLayout ratio. initData reads the extras and hands them to
 * showImage. Below Android 8, showImage decodes very tall images itself and scales them down to
 * the texture limit from getMaxBitmapSize; in every other case it loads the resource directly.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.camera.state.AppUtils;

/**
 * 每日长图
 */
@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initData(Bundle bundle) {
        initScreenView(iv_screen);

        if (getIntent() != null) {
            int width = getIntent().getIntExtra("width", 0);
            int height = getIntent().getIntExtra("height", 0);
            int srcId = getIntent().getIntExtra("src", 0);

            showImage(width, height, srcId);
        }
    }

    /**
     * 获取当前设备支持的最大图片边长，取不到时为4096
     */
    public final int getMaxBitmapSize() {
        int size = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            size = AppUtils.queryMaxTextureSizeWithEgl();
        } else {
            size = AppUtils.getMaxTextureSize();
        }
        return size == 0 ? 4096 : size;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public final void showImage(int imgWidth, int imgHeight, int srcId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        // The ratio is written into the existing params object and takes effect only when
        // setLayoutParams runs at the end; for example, 1080 and 8000 give "1080:8000".
        layoutParams.dimensionRatio = imgWidth + ":" + imgHeight;
        // This is integer division: 1080 by 8000 gives 7 and takes this path, while an exact 5:1
        // image gives 5 and is loaded directly.
        if (imgHeight / imgWidth > 5 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//安卓8以下，才考虑单张图片硬件纹理大小限制
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), srcId);
            int maxBitmapSize = getMaxBitmapSize();
            Bitmap outBitmap;
            if (srcBitmap.getHeight() > maxBitmapSize) {
                // Scales to the maximum height and keeps the aspect ratio with integer math, so a
                // 1080 by 8000 bitmap with a 4096 limit becomes 552 by 4096.
                outBitmap = AppUtils.scaleBitmap(srcBitmap, (srcBitmap.getWidth() * maxBitmapSize) / srcBitmap.getHeight(), maxBitmapSize);
            } else {
                outBitmap = srcBitmap;
            }
            iv_src.setImageBitmap(outBitmap);
        } else {//其余情况直接加载资源
            iv_src.setImageResource(srcId);
        }
        iv_src.setLayoutParams(layoutParams);
    }
}
