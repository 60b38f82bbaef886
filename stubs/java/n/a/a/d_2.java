// Stand-in for AnyLayer (per.goweii.anylayer, not served), under the scrambled names the code
// calls: a dialog layer over an activity. The layout is inflated into a full-screen frame with the
// dim colour, at the given gravity, and the frame is added to the activity's decor view. On show
// the clicks are wired and the data bound; the content animators run on show and dismiss. Back (e)
// and a touch outside the content (f) dismiss it as set. The background blur is not done.
package n.a.a;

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

public class d_2 {
    private final ComponentActivity activity;
    private final FrameLayout root;
    private View content;
    private int layoutId;
    private int gravity = Gravity.CENTER;
    private boolean cancelOnBack = true, cancelOnOutside = true, shown;
    private f_2.DataBinder binder;
    private f_2.m_2 anim;
    private f_2.p showListener;
    private f_2.r visibleListener;
    private final Map<Integer, f_2.o> clicks = new LinkedHashMap<>();
    private final Set<Integer> dismissIds = new HashSet<>();
    // While shown, the layer takes the back press; it dismisses only if cancelable by back.
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (cancelOnBack) j();
        }
    };

    private d_2(Context context) {
        activity = (ComponentActivity) context;
        root = new FrameLayout(activity);
        root.setOnClickListener(v -> {
            if (cancelOnOutside) j();
        });
    }

    public static d_2 v(Context context) {
        return new d_2(context);
    }

    public void h(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Background blur percent: not done here, the layer only dims. */
    public void a(float percent) {
    }

    public void b(int colorInt) {
        root.setBackgroundColor(colorInt);
    }

    public void c(int colorRes) {
        b(ContextCompat.getColor(activity, colorRes));
    }

    public void d(f_2.DataBinder binder) {
        this.binder = binder;
    }

    public void e(boolean cancelableOnBack) {
        cancelOnBack = cancelableOnBack;
    }

    public void f(boolean cancelableOnTouchOutside) {
        cancelOnOutside = cancelableOnTouchOutside;
    }

    public void g(f_2.m_2 anim) {
        this.anim = anim;
    }

    public void l(int gravity) {
        this.gravity = gravity;
    }

    public void n(int id, f_2.o listener) {
        clicks.put(id, listener);
    }

    /** A click on id dismisses the layer, then reaches the listener. */
    public void p(int id, f_2.o listener) {
        n(id, listener);
        dismissIds.add(id);
    }

    /** A click on any of these ids dismisses the layer. */
    public void q(int id, int... ids) {
        clicks.putIfAbsent(id, null);
        dismissIds.add(id);
        for (int i : ids) q(i);
    }

    public void s(f_2.p listener) {
        showListener = listener;
    }

    public void t(f_2.r listener) {
        visibleListener = listener;
    }

    public boolean m() {
        return shown;
    }

    public <V extends View> V k(int id) {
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

    public void u() {
        if (shown) return;
        shown = true;
        View view = content();
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        for (Map.Entry<Integer, f_2.o> click : clicks.entrySet()) {
            View target = view.findViewById(click.getKey());
            if (target == null) continue;
            target.setOnClickListener(v -> {
                if (dismissIds.contains(click.getKey())) j();
                if (click.getValue() != null) click.getValue().a(this, v);
            });
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(root,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.getOnBackPressedDispatcher().addCallback(activity, back);
        if (binder != null) binder.bind(this);
        if (visibleListener != null) visibleListener.b(this);
        if (showListener != null) showListener.a(this);
        run(anim == null ? null : anim.inAnim(view), () -> {
            if (showListener != null) showListener.b(this);
        });
    }

    public void j() {
        if (!shown) return;
        shown = false;
        back.remove();
        run(anim == null ? null : anim.outAnim(content), () -> {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(root);
            if (visibleListener != null) visibleListener.g(this);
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
