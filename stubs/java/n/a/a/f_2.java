// Stand-in for AnyLayer's LayerManager (per.goweii.anylayer, not served): the listener interfaces
// that n.a.a.d_2 takes, under the scrambled names the code calls.
package n.a.a;

import android.animation.Animator;
import android.view.View;

public class f_2 {
    /** Binds data to the layer's views when it is shown. */
    public interface DataBinder {
        void bind(d_2 layer);
    }

    /** Animators for the layer's content when it is shown and dismissed. */
    public interface m_2 {
        Animator inAnim(View v);

        Animator outAnim(View v);
    }

    /** A click on one of the layer's views. */
    public interface o {
        void a(d_2 layer, View v);
    }

    /** a: the layer starts showing; b: its in-animation has ended. */
    public interface p {
        void a(d_2 layer);

        void b(d_2 layer);
    }

    /** b: the layer is shown; g: it is dismissed and removed. */
    public interface r {
        void b(d_2 layer);

        void g(d_2 layer);
    }
}
