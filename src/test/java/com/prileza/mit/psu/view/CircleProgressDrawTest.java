/*
 * Draws CircleProgress into real bitmaps with native graphics and reads the colour at the middle
 * of single ticks to see which ticks count as progress. It also checks the radii and wrap-content
 * measuring. ring builds the view from optional attributes and lays it out 300px wide with an
 * exact height. tick draws the whole view on black and samples one point at radius 140 from the
 * centre.
 */
package com.prileza.mit.psu.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressDrawTest extends AppTestBase {

    static CircleProgress ring(AttributeSet attrs) {
        return ring(attrs, 300);
    }

    static CircleProgress ring(AttributeSet attrs, int height) {
        CircleProgress ring = new CircleProgress(RuntimeEnvironment.getApplication(), attrs);
        // Both specs are exact, so the view takes 300 by the given height whatever its own
        // measuring prefers.
        ring.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        ring.layout(0, 0, 300, height);
        return ring;
    }

    // colour at the middle of tick i of n (radius 140 around the view's centre, clockwise from twelve o'clock)
    static int tick(CircleProgress ring, int i, int n) {
        Bitmap bitmap = Bitmap.createBitmap(300, ring.getHeight(), Bitmap.Config.ARGB_8888);
        // A black background makes a sample point that nothing painted easy to spot.
        bitmap.eraseColor(Color.BLACK);
        ring.draw(new Canvas(bitmap));
        double angle = 2 * Math.PI * i / n;
        // Angle 0 points straight up, with x growing by the sine and y shrinking by the cosine;
        // tick 25 of 50 is half a turn, so at height 300 it samples (150, 290).
        return bitmap.getPixel((int) Math.round(150 + Math.sin(angle) * 140), (int) Math.round(ring.getHeight() / 2.0 - Math.cos(angle) * 140));
    }

    @Test
    public void progressColoursTheTicksClockwiseFromTheTopInWholeTicks() {
        CircleProgress ring = ring(null);
        // With the defaults, the sample radius of 140 lies between the inner radius of 122 and the
        // outer radius of 162, inside the tick band.
        assertEquals(162f, ring.outerRadius, 0f);
        assertEquals(122f, ring.innerRadius, 0f);
        // Progress 50 over 50 sampled ticks fills ticks 0 to 24 and leaves 25 empty.
        ring.setCurrentProgress(50);
        assertEquals(Color.RED, tick(ring, 0, 50));
        assertEquals(Color.RED, tick(ring, 24, 50));
        assertEquals(Color.WHITE, tick(ring, 25, 50));
        // 37% of 50 ticks is 18.5; only whole ticks 0 to 17 are filled, so a partial tick stays in
        // the background colour.
        ring.setCurrentProgress(37);
        assertEquals(Color.RED, tick(ring, 17, 50));
        assertEquals(Color.WHITE, tick(ring, 18, 50));
    }

    @Test
    public void aRingTallerThanWideIsCentredInItsHeight() {
        // At height 400 the centre sits at y 200, so the top tick is sampled at y 60, showing the
        // ring is centred vertically.
        CircleProgress ring = ring(null, 400);
        ring.setCurrentProgress(50);
        assertEquals(Color.RED, tick(ring, 0, 50));
        assertEquals(Color.WHITE, tick(ring, 25, 50));
    }

    @Test
    public void attributesSetColoursTicksAndRingAndWrapContentTakes150dpAtMost() {
        // Four ticks, a 10px stroke and no padding shrink the radii to 142 and 102; 25% of four
        // ticks is exactly one, so tick 0 takes the progress colour and tick 1 the background
        // colour.
        CircleProgress ring = ring(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progressColor, "#00FF00").addAttribute(R.attr.backgroundColor, "#0000FF")
                .addAttribute(R.attr.tickCount, "4").addAttribute(R.attr.strokeWidth, "10px").addAttribute(R.attr.ringPadding, "0").build());
        assertEquals(142f, ring.outerRadius, 0f);
        assertEquals(102f, ring.innerRadius, 0f);
        ring.setCurrentProgress(25);
        assertEquals(Color.GREEN, tick(ring, 0, 4));
        assertEquals(Color.BLUE, tick(ring, 1, 4));

        // With an at-most width and an unspecified height, the view asks for 150dp square; the
        // 1000px limit does not enlarge it.
        ring.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(CircleProgress.dpToPx(ring.getContext(), 150), ring.getMeasuredWidth());
        assertEquals(CircleProgress.dpToPx(ring.getContext(), 150), ring.getMeasuredHeight());
        // An at-most limit below 150dp caps the width at 100, and an exact height is taken as
        // given.
        ring.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        assertEquals(100, ring.getMeasuredWidth());
        assertEquals(400, ring.getMeasuredHeight());
    }
}
