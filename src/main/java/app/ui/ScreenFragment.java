/*
 * Base fragment that inflates the subclass's layout, routes base-class setup to initViews, and
 * unregisters itself from EventBus when destroyed. It also offers a 500 ms fast-click guard shared
 * by every fragment and a touch effect that briefly shrinks a view. A further helper sizes a top
 * spacer view to the notch height, using a value kept in preferences after the first lookup.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.camera.state.Placeholder;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;

public abstract class ScreenFragment extends BFYBaseFragment {
    public interface MessageListener {
        void onMessage(Placeholder message);
    }

    /**
     * Static, so one click in any fragment blocks fast clicks in all the others.
     */
    public static long lastClickTime;

    public MessageListener messageListener;

    /**
     * Rejected calls do not move lastClickTime. For example, clicks at 0, 300 and 600 ms give
     * false, true, false, because 600 is measured from the accepted click at 0. Math.abs also
     * blocks a click when the clock has moved back by less than 500 ms.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public void addPressEffect(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        // The delayed restore returns the scale after 500 ms even if ACTION_UP
                        // never arrives, such as when the gesture is cancelled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public int getBaseLayoutId() {
        // The base class asks for its layout here, so subclasses supply it only through
        // getLayoutId.
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister runs only when isRegistered reports true for this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract void initViews(Bundle savedInstanceState);

    public void onMessageEvent(Placeholder placeholder) {
        // messageListener must be set before any message arrives, or this throws
        // NullPointerException.
        messageListener.onMessage(placeholder);
    }

    public void applyScreenTopHeight(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        applyScreenTopHeight(requireActivity(), view);
    }

    public static void applyScreenTopHeight(Activity activity, View view) {
        // A stored height of 0 means none is cached yet. Otherwise the height is computed in the
        // callback and stored: the bottom of the first entry of result.notchRects when result.hasNotch holds and
        // the list is not empty, else SizeUtils.dp2px(10.0F).
        int height = PreferenceUtil.getInt("screenTopH", 0);
        if (height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(activity);
            // The callback may run after this method returns; it reads the view's layout params
            // again at that point.
            NotchScreenManager.getInstance().getNotchInfo(activity, result -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (result.hasNotch && result.notchRects.size() > 0) {
                    // The assignment sets params.height and stores the same value under screenTopH
                    // in one step.
                    PreferenceUtil.put("screenTopH", params.height = result.notchRects.get(0).bottom);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
                    params.height = SizeUtils.dp2px(10.0F);
                }
                view.setLayoutParams(params);
            });
        }
    }

}
