/*
 * Checks the ScreenFragment base. It inflates getLayoutId's layout, calls initViews and leaves
 * EventBus when its host is destroyed. isFastClick rejects taps within 500 ms of the last accepted
 * one, using the static lastClickTime. applyScreenTopHeight caches a measured height in
 * preferences, and addPressEffect shrinks a pressed view briefly without swallowing its click.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.prileza.mit.psu.AppTestBase;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScreenFragmentBaseTest extends AppTestBase {

    public static class Screen extends ScreenFragment {
        View created;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
            // getView is already set here, so initViews runs after the layout is inflated.
            created = getView();
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(String event) {
        }
    }

    @Test
    public void screenIsBuiltFromItsLayoutAndLeavesTheEventBusWhenDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screen screen = new Screen();
        // commitNow runs the fragment lifecycle at once, so created is set before the assertions.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        assertNotNull(screen.created.findViewById(android.R.id.text1));
        assertTrue(EventBus.getDefault().isRegistered(screen));
        // Destroying the activity destroys the fragment as well, and the screen is expected to
        // unregister at that point.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void fastClickWindowIsHalfASecondEitherWayAndOnlyAnAcceptedClickMovesIt() {
        long now = System.currentTimeMillis();
        // 400 ms ago is inside the window, so the tap is rejected and lastClickTime keeps its
        // value.
        ScreenFragment.lastClickTime = now - 400;
        assertTrue(ScreenFragment.isFastClick());
        assertEquals(now - 400, ScreenFragment.lastClickTime);
        // The gap is taken either way, so a time 400 ms in the future also counts as fast.
        ScreenFragment.lastClickTime = now + 400;
        assertTrue(ScreenFragment.isFastClick());
        ScreenFragment.lastClickTime = now - 600;
        // 600 ms is outside the window, so the tap is accepted and lastClickTime moves to now. An
        // immediate second call is therefore fast.
        assertFalse(ScreenFragment.isFastClick());
        assertTrue(ScreenFragment.isFastClick());
        // lastClickTime is static and outlives this test.
        ScreenFragment.lastClickTime = 0;
    }

    @Test
    public void screenTopIsMeasuredOnceThenCachedAndPressesShrinkViewsBrieflyAndStillClick() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(10, 0));
        ScreenFragment.applyScreenTopHeight(activity, view);
        assertEquals(SizeUtils.dp2px(10), view.getLayoutParams().height);
        assertEquals(SizeUtils.dp2px(10), PreferenceUtil.getInt("screenTopH", 0));
        // Writing the cached key directly shows that the second call uses the stored 77 instead of
        // measuring again.
        PreferenceUtil.put("screenTopH", 77);
        ScreenFragment.applyScreenTopHeight(activity, view);
        assertEquals(77, view.getLayoutParams().height);

        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);
        new Screen().addPressEffect(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 100 ms after the press the view is at 0.99 scale; by 600 ms it is back to 1.
        idle(100);
        assertEquals(0.99f, view.getScaleX(), 0.0001f);
        idle(500);
        assertEquals(1f, view.getScaleX(), 0.0001f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 1, 1, 0));
        // ACTION_UP posts the click, so the looper must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
    }
}
