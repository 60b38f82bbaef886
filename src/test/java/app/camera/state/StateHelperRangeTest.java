/*
 * Checks the heart-rate range helper. classifyRange places a rate against a per-state range,
 * getNormalValue and getUpperLimit return per-state numbers, and the text and icon lookups turn a
 * rate or a state into resources. Icons are compared by the resource id each drawable was built
 * from.
 */
package app.camera.state;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StateHelperRangeTest extends AppTestBase {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Robolectric records which resource a drawable was inflated from, so a wrong picture shows up
     * as a wrong id.
     */
    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void rangesIncludeBothBoundsPerStateAndUnknownStatesCountAsNormal() {
        // Each row is {rate, state, expected}: 1 is below, 2 within and 3 above the state's range.
        // For state 1 the rates 60 and 100 both give 2, while 59 and 101 fall outside; state 0 has
        // no range, yet 300 still gives 2.
        int[][] cases = {{59, 1, 1}, {60, 1, 2}, {100, 1, 2}, {101, 1, 3}, {139, 5, 1}, {181, 5, 3}, {45, 7, 2}, {101, 6, 3}, {300, 0, 2}};
        for (int[] c : cases) {
            assertEquals(c[2], StateHelper.classifyRange(c[0], c[1]));
        }
        assertEquals(150, StateHelper.getNormalValue(5));
        assertEquals(75, StateHelper.getNormalValue(6));
        assertEquals(100, StateHelper.getUpperLimit(6));
        // A state without an entry has an upper limit of 0.
        assertEquals(0, StateHelper.getUpperLimit(9));

        assertEquals(3, StateHelper.classifyLevel(1, 30, 22f));
        assertEquals(1, StateHelper.classifyLevel(2, 30, 20.9f));
        assertEquals(2, StateHelper.classifyLevel(0, 39, 22f));
        assertEquals(4, StateHelper.classifyLevel(2, 70, 42f));
    }

    @Test
    public void trendTextAndIconShowTheSameLevelAndEachStateHasItsTexts() {
        assertEquals(context.getString(R.string.rate_trend_slower), StateHelper.getRateTrendText(context, 59, 1));
        assertEquals(R.mipmap.ic_rate_slower, resId(StateHelper.getRateTrendIcon(context, 59, 1)));
        assertEquals(context.getString(R.string.rate_trend_higher), StateHelper.getRateTrendText(context, 151, 3));
        assertEquals(R.mipmap.ic_rate_higher, resId(StateHelper.getRateTrendIcon(context, 151, 3)));
        // State 9 is unknown, so even a rate of 300 gets the normal icon.
        assertEquals(R.mipmap.ic_rate_normal, resId(StateHelper.getRateTrendIcon(context, 300, 9)));
        // Only states 1 to 7 are expected to carry texts. State 8 gets an empty text, and state 0
        // falls back to the state-1 icon.
        for (int state = 1; state <= 7; state++) {
            assertFalse(StateHelper.getStateText(context, state).isEmpty());
            assertFalse(StateHelper.getDetectStateText(context, state).isEmpty());
            assertFalse(StateHelper.getUnitText(context, state).isEmpty());
        }
        assertEquals(context.getString(R.string.detect_state_4), StateHelper.getDetectStateText(context, 4));
        assertEquals("", StateHelper.getStateText(context, 8));
        assertEquals(R.mipmap.ic_state_6, resId(StateHelper.getStateIcon(context, 6)));
        assertEquals(R.mipmap.ic_state_1, resId(StateHelper.getStateIcon(context, 0)));
    }
}
