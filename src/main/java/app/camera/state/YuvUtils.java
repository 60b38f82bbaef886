/*
 * Measures how red an NV21 camera frame is. Each pixel is converted to RGB with fixed-point
 * integer coefficients, and the 8-bit red values are summed. averageRed divides that sum by the
 * pixel count, using integer division.
 */
package app.camera.state;

import android.util.Log;

public class YuvUtils {
    /**
     * 262143 is 2^18 - 1: 8-bit channels carrying 10 fractional bits from the coefficients.
     */
    private static final int kMaxChannelValue = 262143;

    /**
     * NV21 预览帧的平均红色通道值
     */
    public static int averageRed(byte[] NV21, int previewWidth, int previewHeight) {
        Log.i("preview_size", "width: " + previewWidth + "   height: " + previewHeight);
        if (NV21 == null) return 0;
        int redTotal = sumRedChannel(NV21, previewWidth, previewHeight);
        return redTotal / (previewWidth * previewHeight);
    }

    public static int sumRedChannel(byte[] NV21, int previewWidth, int previewHeight) {
        if (NV21 == null) return 0;
        final int frameSize = previewWidth * previewHeight;
        int redTotal = 0;

        for (int j = 0, yp = 0; j < previewHeight; j++) {
            // Full-size luma comes first, then interleaved V/U pairs, with each chroma row shared
            // by two luma rows, hence j >> 1.
            int uvp = frameSize + (j >> 1) * previewWidth;// 当前行对应的 VU 数据起始位置
            int u = 0, v = 0;
            for (int i = 0; i < previewWidth; i++, yp++) {
                int y = (0xff & NV21[yp]) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    v = (0xff & NV21[uvp++]) - 128;
                    u = (0xff & NV21[uvp++]) - 128;
                }

                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                r = r < 0 ? 0 : (r > kMaxChannelValue ? kMaxChannelValue : r);
                g = g < 0 ? 0 : (g > kMaxChannelValue ? kMaxChannelValue : g);
                b = b < 0 ? 0 : (b > kMaxChannelValue ? kMaxChannelValue : b);

                // Shifting r left by 6 and masking with 0xff0000 moves bits 10 to 17, its 8-bit
                // value, into the red byte that is read back below.
                int pixel = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                int red = (pixel >> 16) & 0xff;

                redTotal += red;
            }
        }
        return redTotal;
    }
}
