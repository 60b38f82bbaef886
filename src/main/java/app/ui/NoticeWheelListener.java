/*
 * Forwards a wheel view's selected position to NewNoticeActivity's static onWheelSelected together
 * with the held activity. Only the selection callback does any work. The scroll, scroll-state and
 * item-change callbacks are left empty.
 */
package app.ui;

import com.prileza.mit.psu.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

public class NoticeWheelListener implements WheelView.OnWheelChangedListener {

    public final NewNoticeActivity activity;

    public NoticeWheelListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelSelected(int position) {
        NewNoticeActivity.onWheelSelected(activity, position);
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelItemChanged(int oldPosition, int newPosition) {

    }

    @Override
    public void onWheelScroll(int scrollOffsetY) {

    }
}
