package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class SettingActivityShareTest extends AppTestBase {

    @Test
    public void shareCardHandsTheAppToTheSystemChooser() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.cardShare);
        Intent chooser = started(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Heart Rate", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
