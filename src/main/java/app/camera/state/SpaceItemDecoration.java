package app.camera.state;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import g.c.a.a.n_2;

/**
 * Every item gets the same offsets, so adjacent items are two n_2.a(6) apart vertically, with
 * n_2.a(20) on each side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    //  item 间距
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //  ps： left 表示左边界和父 View的距离  依此类推
        outRect.bottom = n_2.a(6.0F);
        outRect.top = n_2.a(6.0F);
        outRect.left = n_2.a(20.0F);
        outRect.right = n_2.a(20.0F);
    }

    public SpaceItemDecoration() {
    }

    /**
     * One shared instance. It keeps no state, so several RecyclerViews can use it.
     */
    public static class SingletonHolder {
        public static final SpaceItemDecoration INSTANCE = new SpaceItemDecoration();
        public static SpaceItemDecoration getInstance() {
            return INSTANCE;
        }
    }

    public static SpaceItemDecoration getInstance() {
        return SpaceItemDecoration.SingletonHolder.getInstance();
    }
}
