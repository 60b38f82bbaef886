/*
 * Robolectric tests of ProfileActivity, reached from SettingActivity when the sex-age setting is
 * on. Each card opens a dialog on top of the window; the helpers find views in that top layer,
 * drag the picker, and confirm or dismiss. The tests check both the card labels and the values
 * stored in UserSettings.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import app.camera.state.UserSettings;

public class ProfileScreenTest extends AppTestBase {

    /** The view with this id in the dialog layer on top of the screen. */
    static View inLayer(Activity activity, int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The last child of the decor view is taken to be the dialog on top.
        return decor.getChildAt(decor.getChildCount() - 1).findViewById(id);
    }

    @Test
    public void settingsOpensProfileWhosePickersSaveAgeWeightAndHeight() {
        UserSettings.setSexAge(true);
        profile(1, 30, 60, 170);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.cardPersonData.getVisibility());
        click(settings, R.id.cardPersonData);
        ProfileActivity profile = start(ProfileActivity.class, started(settings));
        assertEquals("男", text(profile, R.id.tvSex));

        int[] cards = {R.id.cardAge, R.id.cardWeight, R.id.cardHeight};
        int[] labels = {R.id.tvAge, R.id.tvWeight, R.id.tvHeight};
        String[] units = {"岁", "公斤", "厘米"};
        int[] stored = {30, 60, 170};
        for (int i = 0; i < 3; i++) {
            assertEquals(stored[i] + units[i], text(profile, labels[i]));
            click(profile, cards[i]);
            // Age, weight and height share one picker layout, so the same ids serve all three
            // cards.
            View picker = inLayer(profile, R.id.scrollPicker);
            TextView value = (TextView) inLayer(profile, R.id.tvValue);
            assertEquals(String.valueOf(stored[i]), value.getText().toString());
            // Each picker item is a seventh of the picker's width, so dragging left by two items
            // raises the value by 2, for example from 30 to 32.
            drag(picker, -2 * picker.getWidth() / 7f, 0);
            assertEquals(String.valueOf(stored[i] + 2), value.getText().toString());
            click(inLayer(profile, R.id.ivSure));
            assertEquals(stored[i] + 2 + units[i], text(profile, labels[i]));
        }
        assertEquals(32, UserSettings.getAge());
        assertEquals(62, UserSettings.getWeight());
        assertEquals(172, UserSettings.getHeight());

        click(profile, R.id.cardHeight);
        // Closing with ivPageBack discards the dragged value, so the height stays 172.
        drag(inLayer(profile, R.id.scrollPicker), 300, 0);
        click(inLayer(profile, R.id.ivPageBack));
        assertNull(layer(profile, R.id.scrollPicker));
        assertEquals(172, UserSettings.getHeight());
    }

    @Test
    public void sexDialogShowsTheStoredSexAndSavesOnlyAConfirmedChoice() {
        UserSettings.setSexAge(true);
        ProfileActivity profile = start(ProfileActivity.class);
        click(profile, R.id.cardSex); // no sex stored yet, none tapped: confirming stores the female code
        click(inLayer(profile, R.id.ivSure));
        assertEquals(2, UserSettings.getSex());

        UserSettings.setSex(1);
        profile = start(ProfileActivity.class);
        click(profile, R.id.cardSex);
        // The selected sex shows its tick, and the other option is dimmed to alpha 0.4.
        assertEquals(View.VISIBLE, profile.ivMaleSelect.getVisibility());
        assertEquals(0.4f, profile.clFemale.getAlpha(), 0);
        click(inLayer(profile, R.id.clFemale));
        assertEquals(View.GONE, profile.ivMaleSelect.getVisibility());
        assertEquals(View.VISIBLE, profile.ivFemaleSelect.getVisibility());
        assertEquals(0.4f, profile.clMale.getAlpha(), 0);
        click(inLayer(profile, R.id.ivSure));
        assertEquals(2, UserSettings.getSex());
        assertEquals("女", text(profile, R.id.tvSex));

        click(profile, R.id.cardSex);
        assertEquals(View.VISIBLE, profile.ivFemaleSelect.getVisibility());
        click(inLayer(profile, R.id.clMale));
        // Closing with ivDismiss drops the pending male choice; the stored sex and the label stay
        // female.
        click(inLayer(profile, R.id.ivDismiss));
        assertNull(layer(profile, R.id.clMale));
        assertEquals(2, UserSettings.getSex());
        assertEquals("女", text(profile, R.id.tvSex));
    }
}
