/*
 * Follows the two-step profile flow: sex first, then age, weight and height. When the first screen
 * starts with saveData and a measurement's extras, the last step stores the profile in
 * UserSettings, saves one HeartRateEntity built from those extras plus the profile, and opens its
 * detail. Without those extras a skip is offered, both paths end on the main screen, and nothing
 * is saved. Each intent a screen starts is passed by hand into the next screen's start.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.camera.state.UserSettings;
import io.realm.Realm;

public class SexActivityProfileTest extends AppTestBase {

    @Test
    public void aFirstReportAsksSexThenAgeWeightHeightAndIsThenSavedAndOpened() {
        // The extras of a finished measurement: score becomes the stored heart rate, and
        // isFastTest is carried through as false.
        Intent fromTest = new Intent(RuntimeEnvironment.getApplication(), SexActivity.class).putExtra("saveData", true)
                .putExtra("state", 3).putExtra("score", 72).putExtra("beats", "[70,74]").putExtra("chartData", "[180,200]")
                .putExtra("isFastTest", false);
        SexActivity sex = start(SexActivity.class, fromTest);
        // Skip is hidden while a report is waiting to be saved.
        assertEquals(View.GONE, sex.tvSkip.getVisibility());
        // Next without a choice only shows a toast and starts nothing.
        click(sex, R.id.tvNext);
        assertEquals(sex.getString(R.string.toast_select_sex), toastText());
        assertEquals(null, started(sex));
        click(sex, R.id.clFemale);
        // The unchosen card fades to 40% opacity and the chosen one shows its tick.
        assertEquals(0.4f, sex.clMale.getAlpha(), 0);
        assertEquals(View.VISIBLE, sex.ivFemaleSelect.getVisibility());
        click(sex, R.id.tvNext);
        Intent ageStep = started(sex);
        assertEquals(AgeWeightActivity.class.getName(), ageStep.getComponent().getClassName());
        assertEquals("female", ageStep.getStringExtra("selectSex"));
        assertTrue(sex.isFinishing());

        AgeWeightActivity step = start(AgeWeightActivity.class, ageStep);
        ((NumberPicker) step.findViewById(R.id.np_age)).setValue(45);
        ((NumberPicker) step.findViewById(R.id.np_weight)).setValue(80);
        ((NumberPicker) step.findViewById(R.id.np_height)).setValue(182);
        // setValue does not call a NumberPicker's change listener, so the step must read the
        // pickers when Next is pressed.
        click(step, R.id.tvNext);
        // Female is stored as 2; the male path in the next case stores 1.
        assertEquals(2, UserSettings.getSex());
        assertEquals(45, UserSettings.getAge());
        assertEquals(80, UserSettings.getWeight());
        assertEquals(182, UserSettings.getHeight());
        assertTrue(UserSettings.isSexAge());
        List<HeartRateEntity> saved = Realm.getDefaultInstance().where(HeartRateEntity.class).findAll();
        assertEquals(1, saved.size());
        HeartRateEntity report = saved.get(0);
        assertEquals(72, report.getHeartRate());
        assertEquals(3, report.getState());
        assertEquals("[70,74]", report.getBeats());
        assertEquals("[180,200]", report.getChartData());
        assertFalse(report.isFastTest());
        // The saved report also carries the profile values just chosen.
        assertEquals(2, report.getSex());
        assertEquals(45, report.getAge());
        assertEquals(182, report.getHeight());
        Intent detail = started(step);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the saved record's data.
        assertEquals(72, ((HeartRateEntity) detail.getParcelableExtra("heartRateEntity")).getHeartRate());
        assertTrue(step.isFinishing());
    }

    @Test
    public void withoutAPendingReportSkipAndTheLastStepLeadToTheMainScreen() {
        SexActivity skipped = start(SexActivity.class);
        // Without extras nothing is pending, so skip is offered.
        assertEquals(View.VISIBLE, skipped.tvSkip.getVisibility());
        click(skipped, R.id.tvSkip);
        assertEquals(MainActivity.class.getName(), started(skipped).getComponent().getClassName());

        SexActivity sex = start(SexActivity.class);
        click(sex, R.id.clMale);
        click(sex, R.id.tvNext);
        // Next also writes an event, read back from the log under its tag.
        assertEquals("025_.2.0.0_function3", ShadowLog.getLogsForTag("reportEvent").get(0).msg);
        AgeWeightActivity step = start(AgeWeightActivity.class, started(sex));
        // Next with untouched pickers still marks the profile as filled in.
        click(step, R.id.tvNext);
        assertEquals(1, UserSettings.getSex());
        assertTrue(UserSettings.isSexAge());
        assertEquals(MainActivity.class.getName(), started(step).getComponent().getClassName());
        // Nothing was pending, so nothing is stored.
        assertEquals(0, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
    }
}
