// Stand-in for ms Banner (not served): the app only binds it (SettingActivity.bannerMore) and calls nothing on it,
// so it is a plain FrameLayout showing what its layout puts inside.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
