package app.camera.state;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Every item gets the same offsets, so adjacent items are two SizeUtils.dp2px(6) apart vertically, with
 * SizeUtils.dp2px(20) on each side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    //  item 间距
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //  ps： left 表示左边界和父 View的距离  依此类推
        outRect.bottom = SizeUtils.dp2px(6.0F);
        outRect.top = SizeUtils.dp2px(6.0F);
        outRect.left = SizeUtils.dp2px(20.0F);
        outRect.right = SizeUtils.dp2px(20.0F);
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
