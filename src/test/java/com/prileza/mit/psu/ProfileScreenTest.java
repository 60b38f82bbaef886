package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import app.camera.state.UserSettings;

public class ProfileScreenTest extends AppTestBase {

    /** A finger drag across the view by (dx, dy), held still before lifting, then the settle animation. */
    static void drag(View view, float dx, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The view with this id in the dialog layer on top of the screen. */
    static View inLayer(Activity activity, int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1).findViewById(id);
    }

    static void tapInLayer(Activity activity, int id) {
        inLayer(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpensProfileWhosePickersSaveAgeWeightAndHeight() {
        UserSettings.setSexAge(true);
        UserSettings.setSex(1);
        UserSettings.setAge(30);
        UserSettings.setWeight(60);
        UserSettings.setHeight(170);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.cardPersonData.getVisibility());
        click(settings, R.id.cardPersonData);
        ProfileActivity profile = start(ProfileActivity.class, started(settings));
        assertEquals("Male", text(profile, R.id.tvSex));

        int[] cards = {R.id.cardAge, R.id.cardWeight, R.id.cardHeight};
        int[] labels = {R.id.tvAge, R.id.tvWeight, R.id.tvHeight};
        String[] units = {"yrs", "kg", "cm"};
        int[] stored = {30, 60, 170};
        for (int i = 0; i < 3; i++) {
            assertEquals(stored[i] + units[i], text(profile, labels[i]));
            click(profile, cards[i]);
            View picker = inLayer(profile, R.id.scrollPicker);
            TextView value = (TextView) inLayer(profile, R.id.tvValue);
            assertEquals(String.valueOf(stored[i]), value.getText().toString());
            drag(picker, -2 * picker.getWidth() / 7f, 0);
            assertEquals(String.valueOf(stored[i] + 2), value.getText().toString());
            tapInLayer(profile, R.id.ivSure);
            assertEquals(stored[i] + 2 + units[i], text(profile, labels[i]));
        }
        assertEquals(32, UserSettings.getAge());
        assertEquals(62, UserSettings.getWeight());
        assertEquals(172, UserSettings.getHeight());

        click(profile, R.id.cardHeight);
        drag(inLayer(profile, R.id.scrollPicker), 300, 0);
        tapInLayer(profile, R.id.ivPageBack);
        assertNull(profile.getWindow().getDecorView().findViewById(R.id.scrollPicker));
        assertEquals(172, UserSettings.getHeight());
    }

    @Test
    public void sexDialogShowsTheStoredSexAndSavesOnlyAConfirmedChoice() {
        UserSettings.setSexAge(true);
        UserSettings.setSex(1);
        ProfileActivity profile = start(ProfileActivity.class);
        click(profile, R.id.cardSex);
        assertEquals(View.VISIBLE, profile.ivMaleSelect.getVisibility());
        assertEquals(0.4f, profile.clFemale.getAlpha(), 0);
        tapInLayer(profile, R.id.clFemale);
        assertEquals(View.GONE, profile.ivMaleSelect.getVisibility());
        assertEquals(View.VISIBLE, profile.ivFemaleSelect.getVisibility());
        assertEquals(0.4f, profile.clMale.getAlpha(), 0);
        tapInLayer(profile, R.id.ivSure);
        assertEquals(2, UserSettings.getSex());
        assertEquals("Female", text(profile, R.id.tvSex));

        click(profile, R.id.cardSex);
        assertEquals(View.VISIBLE, profile.ivFemaleSelect.getVisibility());
        tapInLayer(profile, R.id.clMale);
        tapInLayer(profile, R.id.ivDismiss);
        assertNull(profile.getWindow().getDecorView().findViewById(R.id.clMale));
        assertEquals(2, UserSettings.getSex());
        assertEquals("Female", text(profile, R.id.tvSex));
    }
}
