package app.ui;

import com.prileza.mit.psu.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Only selection is forwarded to the activity; the other wheel callbacks are ignored.
 */
public class NoticeWheelListener implements WheelView.b {

    public final NewNoticeActivity activity;

    public NoticeWheelListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        NewNoticeActivity.onWheelSelected(activity, position);
    }

    @Override
    public void b(int state) {

    }

    @Override
    public void c(int currentPosition, int total) {

    }

    @Override
    public void d(int scrollY) {

    }
}
