/*
 * Copies a scroll picker's selection into a text view and into ProfileActivity, turning the
 * zero-based position into a one-based value. State-change callbacks are ignored.
 */
package app.ui;

import android.widget.TextView;

import com.prileza.mit.psu.ProfileActivity;
import com.prileza.mit.psu.view.ScrollPickerView;

public class PickerValueListener implements ScrollPickerView.OnSelectedListener {


    public final ProfileActivity profileActivity;
    public final TextView valueView;

    public PickerValueListener(ProfileActivity profileActivity, TextView valueView) {
        this.profileActivity = profileActivity;
        this.valueView = valueView;
    }


    @Override
    public void onSelected(int position) {
        // Position 0 shows and stores 1, and position 4 shows and stores 5; the text and the
        // stored value always match.
        valueView.setText(String.valueOf(position + 1));
        ProfileActivity.setSelectedValue(profileActivity, position + 1);
    }

    @Override
    public void onStateChanged(ScrollPickerView view, int state) {

    }
}
