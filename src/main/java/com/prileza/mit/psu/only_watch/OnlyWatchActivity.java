/*
 * Lists the knowledge pages and opens each one through open, which skips clicks inside the
 * fast-click window. Each page gets everything it shows as extras, so this screen needs no stored
 * state and works before privacy consent.
 */
package com.prileza.mit.psu.only_watch;

import android.content.Intent;
import android.os.Bundle;

import com.prileza.mit.psu.BaseActivity;
import com.prileza.mit.psu.EveryDayImageContentActivity;
import com.prileza.mit.psu.EveryDayLongActivity;
import com.prileza.mit.psu.R;

/**
 * Heart-rate knowledge pages, open without consent ("browse only") and from the settings.
 */
public class OnlyWatchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The first page gets an image resource plus a title string and a text string.
        findViewById(R.id.tv_knowledge_1).setOnClickListener(v -> open(new Intent(this, EveryDayImageContentActivity.class)
                .putExtra("src", R.mipmap.ic_regular_state)
                .putExtra("title", getString(R.string.knowledge_1_title))
                .putExtra("text", getString(R.string.knowledge_1_text))));
        // The second page gets only an image, plus the size 1080 by 2400 passed as width and
        // height.
        findViewById(R.id.tv_knowledge_2).setOnClickListener(v -> open(new Intent(this, EveryDayLongActivity.class)
                .putExtra("width", 1080)
                .putExtra("height", 2400)
                .putExtra("src", R.mipmap.ic_sport_state)));
    }
}
