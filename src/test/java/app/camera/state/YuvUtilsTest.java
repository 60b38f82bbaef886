/*
 * Checks the mean red value computed from an NV21 camera frame, including 0 for a null frame.
 */
package app.camera.state;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YuvUtilsTest {

    /**
     * The Y plane holds width*height bytes, followed by V,U pairs, one pair per 2x2 block, set to
     * 128. An 8x6 frame is 48 + 24 = 72 bytes.
     */
    private static byte[] nv21(int width, int height, int luma) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) luma);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    @Test
    public void averageRedGivesTheMeanRedOfAnNv21Frame() {
        assertEquals(254, YuvUtils.averageRed(nv21(8, 6, 235), 8, 6));
        assertEquals(0, YuvUtils.averageRed(null, 8, 6));
    }

    @Test
    public void redFollowsTheVOfEachVuPairIgnoresUAndIsClampedAt255() {
        byte[] frame = nv21(4, 2, 100);
        // In a 4x2 frame the chroma starts at byte 8 and holds two V,U pairs.
        for (int i = 8; i < frame.length; i += 2) {
            frame[i] = (byte) 200;
            frame[i + 1] = 0;
        }
        assertEquals(212, YuvUtils.averageRed(frame, 4, 2));
        Arrays.fill(frame, (byte) 255);
        assertEquals(255, YuvUtils.averageRed(frame, 4, 2));
        frame = nv21(4, 2, 100);
        // Only the first pair's V changes, so its four pixels read 212 and the other four read 97:
        // (848 + 388) / 8 = 154.
        frame[8] = (byte) 200;
        assertEquals((212 * 4 + 97 * 4) / 8, YuvUtils.averageRed(frame, 4, 2));
    }
}
