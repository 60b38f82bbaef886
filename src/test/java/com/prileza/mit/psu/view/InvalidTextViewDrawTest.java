/*
 * Draws an InvalidTextView with white digits, measured and laid out at exactly 200 by 61 pixels,
 * onto a white ARGB_8888 bitmap with Robolectric's native graphics. It then checks that a dark
 * line of colour 0xFF333335 crosses the whole width through the middle row while rows 28 and 32
 * stay white, so the line can cover at most rows 29 to 31.
 */
package com.prileza.mit.psu.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import com.prileza.mit.psu.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvalidTextViewDrawTest extends AppTestBase {

    @Test
    public void aDarkLineCrossesTheWholeWidthAtHalfHeight() {
        InvalidTextView price = new InvalidTextView(RuntimeEnvironment.getApplication());
        price.setText("38");
        price.setTextColor(Color.WHITE);
        price.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(61, MeasureSpec.EXACTLY));
        price.layout(0, 0, 200, 61);
        Bitmap bitmap = Bitmap.createBitmap(200, 61, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        price.draw(canvas);
        // Columns 0, 100 and 199 are the first, middle and last, so the line must reach both
        // edges. Row 30 is 61 / 2 rounded down. White text on the white background leaves the line
        // as the only pixels that differ.
        for (int x : new int[]{0, 100, 199}) {
            assertEquals(0xFF333335, bitmap.getPixel(x, 30));
            assertEquals(Color.WHITE, bitmap.getPixel(x, 28));
            assertEquals(Color.WHITE, bitmap.getPixel(x, 32));
        }
    }
}
