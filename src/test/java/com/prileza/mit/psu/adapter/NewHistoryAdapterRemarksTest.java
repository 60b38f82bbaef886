/*
 * Checks that a remark typed into a history row is written to the record that row currently shows.
 * This still holds after the list rebinds its rows to other records when a newer report arrives.
 * remarksOfRow reaches the row's EditText through its view holder, and stored reads the remark
 * back from Realm by the record's dateTime.
 */
package com.prileza.mit.psu.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.NewHistoryActivity;
import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

public class NewHistoryAdapterRemarksTest extends AppTestBase {

    static EditText remarksOfRow(NewHistoryActivity list, int position) {
        return ((NewHistoryAdapter.ViewHolder) list.rvContent.findViewHolderForAdapterPosition(position)).et_remarks;
    }

    static String stored(HeartRateEntity record) {
        // dateTime serves as the lookup key, so records in one case need distinct times.
        return Realm.getDefaultInstance().where(HeartRateEntity.class).equalTo("dateTime", record.getDateTime()).findFirst().getRemarks();
    }

    @Test
    public void remarkTypedInARowIsSavedToThatRowsRecordOnly() {
        long now = System.currentTimeMillis();
        HeartRateEntity older = record(now - 2000, 1, 70);
        HeartRateEntity newer = record(now - 1000, 1, 80);
        ActivityController<NewHistoryActivity> screen = Robolectric.buildActivity(NewHistoryActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NewHistoryActivity list = screen.get();

        remarksOfRow(list, 1).setText("before bed");
        // The box drops the space as it is typed, and the stored remark matches the shown text.
        assertEquals("beforebed", remarksOfRow(list, 1).getText().toString());
        // Position 1 is the older record, so the list shows newest first.
        assertEquals("beforebed", stored(older));
        // The untouched record keeps an empty remark, not null.
        assertEquals("", stored(newer));

        // a new report comes back to the list: rows are bound again, now to other records
        HeartRateEntity newest = record(now, 1, 90);
        // After resuming, row 0 is the newest record and row 1 is the record that was row 0
        // before.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        remarksOfRow(list, 0).setText("row0");
        remarksOfRow(list, 1).setText("row1");
        assertEquals("row0", stored(newest));
        assertEquals("row1", stored(newer));
        // The older record has moved out of the two rows edited and keeps its earlier remark.
        assertEquals("beforebed", stored(older));
    }
}
