/*
 * Checks the first-run privacy screen. Agreeing stores today as the first day and moves on to the
 * main screen, and a later start goes there directly. Refusing once offers a browse-only path to
 * the knowledge pages; refusing a second time finishes the screen without recording agreement.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.prileza.mit.psu.only_watch.OnlyWatchActivity;

import org.junit.Test;


public class SplashActivityTest extends AppTestBase {

    @Test
    public void agreeingGoesOnToTheMainScreenAndIsRemembered() {
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.tvKnow);
        assertEquals(daysFromNow(0), PreferenceUtil.getString("firstDay", ""));
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The second start goes straight to the main screen because the agreement was remembered.
        SplashActivity again = start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void refusingTwiceExitsAndBrowseOnlyOpensTheKnowledgePages() {
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.tvRefuse);
        click(splash, R.id.tv_only_watch);
        assertEquals(OnlyWatchActivity.class.getName(), started(splash).getComponent().getClassName());
        // A repeat tap on the browse-only entry starts nothing more.
        layer(splash, R.id.tv_only_watch).performClick();
        assertNull(started(splash));
        // The second refusal finishes the splash.
        click(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtil.getBoolean("privacyAgreed", false));
    }
}
