// Stand-in for AnyLayer's LayerManager (per.goweii.anylayer, not served): the listener interfaces
// that AnyLayer takes.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    /** Binds data to the layer's views when it is shown. */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    /** Animators for the layer's content when it is shown and dismissed. */
    public interface IAnim {
        Animator inAnim(View v);

        Animator outAnim(View v);
    }

    /** A click on one of the layer's views. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }

    /** onShowing: the layer starts showing; onShown: its in-animation has ended. */
    public interface OnLayerShowListener {
        void onShowing(AnyLayer layer);

        void onShown(AnyLayer layer);
    }

    /** onShow: the layer is shown; onDismiss: it is dismissed and removed. */
    public interface OnVisibleChangeListener {
        void onShow(AnyLayer layer);

        void onDismiss(AnyLayer layer);
    }
}
