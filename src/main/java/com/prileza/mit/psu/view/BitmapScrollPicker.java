/*
 * Fills in ScrollPickerView's drawItem for bitmap items, fitting each bitmap into its cell at its
 * own aspect ratio.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Scroll picker whose items are bitmaps, each drawn centred in its cell and scaled down (never up) to fit it.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF bitmapBounds = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawItem(Canvas canvas, Bitmap bitmap, float centerX, float itemWidth) {
        // The smaller ratio keeps the aspect and the cap at 1 stops enlargement. For example, a
        // 200×100 bitmap in a cell 100 wide and 80 high gets min(1, 0.5, 0.8) = 0.5 and is drawn
        // at 100×50.
        float scale = Math.min(1, Math.min(itemWidth / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        float halfWidth = bitmap.getWidth() * scale / 2, halfHeight = bitmap.getHeight() * scale / 2;
        bitmapBounds.set(centerX - halfWidth, getHeight() / 2f - halfHeight, centerX + halfWidth, getHeight() / 2f + halfHeight);
        // A null source rectangle draws the whole bitmap stretched into bitmapBounds, and the
        // filter flag smooths the downscale.
        canvas.drawBitmap(bitmap, null, bitmapBounds, paint);
    }
}
