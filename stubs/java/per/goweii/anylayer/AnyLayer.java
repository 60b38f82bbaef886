// Stand-in for AnyLayer (per.goweii.anylayer, not served): a dialog layer over an activity. The
// layout is inflated into a full-screen frame with the dim colour, at the given gravity, and the
// frame is added to the activity's decor view. On show the clicks are wired and the data bound; the
// content animators run on show and dismiss. Back and a touch outside the content dismiss it as
// set. The background blur is not done.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AnyLayer {
    private final ComponentActivity activity;
    private final FrameLayout root;
    private View content;
    private int layoutId;
    private int gravity = Gravity.CENTER;
    private boolean cancelOnBack = true, cancelOnOutside = true, shown;
    private LayerManager.IDataBinder binder;
    private LayerManager.IAnim anim;
    private LayerManager.OnLayerShowListener showListener;
    private LayerManager.OnVisibleChangeListener visibleListener;
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private final Set<Integer> dismissIds = new HashSet<>();
    // While shown, the layer takes the back press; it dismisses only if cancelable by back.
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (cancelOnBack) dismiss();
        }
    };

    private AnyLayer(Context context) {
        activity = (ComponentActivity) context;
        root = new FrameLayout(activity);
        root.setOnClickListener(v -> {
            if (cancelOnOutside) dismiss();
        });
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    /**
     * These setters return nothing here, unlike AnyLayer, whose setters return the layer so that
     * calls can be chained.
     */
    public void contentView(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Background blur: not done here, the layer only dims. */
    public void backgroundBlurPercent(float percent) {
    }

    /** The dim colour behind the content, as a colour int. */
    public void backgroundColorInt(int colorInt) {
        root.setBackgroundColor(colorInt);
    }

    /** The dim colour as a colour resource. */
    public void backgroundColorRes(int colorRes) {
        backgroundColorInt(ContextCompat.getColor(activity, colorRes));
    }

    /** Binds the views each time the layer is shown. */
    public void bindData(LayerManager.IDataBinder binder) {
        this.binder = binder;
    }

    public void cancelableOnClickKeyBack(boolean cancelableOnBack) {
        cancelOnBack = cancelableOnBack;
    }

    public void cancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        cancelOnOutside = cancelableOnTouchOutside;
    }

    public void contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
    }

    /** Where the content sits in the layer. */
    public void gravity(int gravity) {
        this.gravity = gravity;
    }

    /** A click on id reaches the listener. */
    public void onClick(int id, LayerManager.OnLayerClickListener listener) {
        clicks.put(id, listener);
    }

    /** A click on id dismisses the layer, then reaches the listener. */
    public void onClickToDismiss(int id, LayerManager.OnLayerClickListener listener) {
        onClick(id, listener);
        dismissIds.add(id);
    }

    /** A click on any of these ids dismisses the layer. */
    public void onClickToDismiss(int id, int... ids) {
        clicks.putIfAbsent(id, null);
        dismissIds.add(id);
        for (int i : ids) onClickToDismiss(i);
    }

    public void onLayerShowListener(LayerManager.OnLayerShowListener listener) {
        showListener = listener;
    }

    public void onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        visibleListener = listener;
    }

    public boolean isShow() {
        return shown;
    }

    public <V extends View> V getView(int id) {
        return content().findViewById(id);
    }

    private View content() {
        if (content == null) {
            content = LayoutInflater.from(activity).inflate(layoutId, root, false);
            // A touch on the content is not a touch outside it.
            content.setClickable(true);
            root.addView(content);
        }
        return content;
    }

    public void show() {
        if (shown) return;
        shown = true;
        View view = content();
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> click : clicks.entrySet()) {
            View target = view.findViewById(click.getKey());
            if (target == null) continue;
            target.setOnClickListener(v -> {
                if (dismissIds.contains(click.getKey())) dismiss();
                if (click.getValue() != null) click.getValue().onClick(this, v);
            });
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(root,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.getOnBackPressedDispatcher().addCallback(activity, back);
        if (binder != null) binder.bind(this);
        if (visibleListener != null) visibleListener.onShow(this);
        if (showListener != null) showListener.onShowing(this);
        run(anim == null ? null : anim.inAnim(view), () -> {
            if (showListener != null) showListener.onShown(this);
        });
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        back.remove();
        run(anim == null ? null : anim.outAnim(content), () -> {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(root);
            if (visibleListener != null) visibleListener.onDismiss(this);
        });
    }

    private static void run(Animator animator, Runnable end) {
        if (animator == null) {
            end.run();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                end.run();
            }
        });
        animator.start();
    }
}
