// Stand-in for AnyLayer's AnimHelper (per.goweii.anylayer, not served): in/out animators for a
// layer's content, under the scrambled names the code calls.
package n.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class c_2 {
    /** Fades in. */
    public static Animator a(View v) {
        return ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
    }

    /** Fades out. */
    public static Animator b(View v) {
        return ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0f);
    }

    /** Slides up from below, by the view's own height. */
    public static Animator c(View v) {
        return slide(v, 1f, 0f);
    }

    /** Slides down out of sight, by the view's own height. */
    public static Animator d(View v) {
        return slide(v, 0f, 1f);
    }

    private static Animator slide(View v, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // The height is read on each frame: the view may not be laid out yet when this starts.
        animator.addUpdateListener(a -> v.setTranslationY((float) a.getAnimatedValue() * v.getHeight()));
        return animator;
    }
}
