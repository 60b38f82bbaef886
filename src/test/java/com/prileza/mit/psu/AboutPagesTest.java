/*
 * Drives the About screen and the web page screen it opens. openedIntent clicks a view and checks
 * which activity the resulting intent targets, so one helper covers contact, terms and privacy.
 * The pageValue extra selects which page NetWebActivity loads.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AboutPagesTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndOpensContactTermsAndPrivacy() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        // The contact screen is started from the very intent that About produced.
        CallUsActivity callUs = start(CallUsActivity.class, openedIntent(about, R.id.tv_call_us, CallUsActivity.class));
        click(callUs, R.id.iv_back);
        assertTrue(callUs.isFinishing());
        // Terms are page 1 and privacy is page 2.
        assertEquals(1, openedIntent(about, R.id.tv_terms, NetWebActivity.class).getIntExtra("pageValue", 0));
        assertEquals(2, openedIntent(about, R.id.tv_privacy, NetWebActivity.class).getIntExtra("pageValue", 0));
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    /**
     * Each click queues one started intent and started takes the next one, so calls must follow
     * click order.
     */
    static Intent openedIntent(AboutActivity about, int id, Class<?> screen) {
        click(about, id);
        Intent intent = started(about);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void webPageLoadsTermsPrivacyOrAppPageWithItsTitle() {
        // The expected title and URL for pageValue 1, 2 and 3, in that order.
        String[][] pages = {
                {"用户协议", "https://h5.vendor.example/privacy/service-protocol.html"},
                {"隐私政策", "https://h5.vendor-cn.example/privacy/service-protocol.html?appId=heartrate01"},
                {"心率检测", "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY"}};
        NetWebActivity web = null;
        for (int page = 1; page <= 3; page++) {
            web = start(NetWebActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NetWebActivity.class).putExtra("pageValue", page));
            assertEquals(pages[page - 1][0], web.tvPageTitle.getText().toString());
            // The WebView is the first child of lnWeb, and its last loaded URL shows which page
            // was chosen.
            assertEquals(pages[page - 1][1], shadowOf((WebView) web.lnWeb.getChildAt(0)).getLastLoadedUrl());
        }
        // web holds the screen last started, the one for pageValue 3.
        click(web, R.id.ivPageBack);
        assertTrue(web.isFinishing());
    }
}
