// Stand-in for AnyLayer's AnimHelper (per.goweii.anylayer, not served): in/out animators for a
// layer's content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimHelper {
    /** Fades in. */
    public static Animator createAlphaInAnim(View v) {
        return ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
    }

    /** Fades out. */
    public static Animator createAlphaOutAnim(View v) {
        return ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0f);
    }

    /** Slides up from below, by the view's own height. */
    public static Animator createBottomInAnim(View v) {
        return slide(v, 1f, 0f);
    }

    /** Slides down out of sight, by the view's own height. */
    public static Animator createBottomOutAnim(View v) {
        return slide(v, 0f, 1f);
    }

    private static Animator slide(View v, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // The height is read on each frame: the view may not be laid out yet when this starts.
        animator.addUpdateListener(a -> v.setTranslationY((float) a.getAnimatedValue() * v.getHeight()));
        return animator;
    }
}
