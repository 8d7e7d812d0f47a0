/*
 * Checks that ImageFrame swaps width and height for a 90-degree rotation and keeps them for 0
 * degrees, using a 640 by 480 NV21 frame.
 */
package app.scan;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageFrameTest {
    @Test
    public void sizeSwapsOnlyForQuarterTurns() {
        // An empty byte array and an empty tag are enough since only the size is read.
        ImageFrame<String> upright = new ImageFrame<>(new byte[0], ImageFormat.NV21, new FrameMetadata(640, 480, 0), "");
        ImageFrame<String> turned = new ImageFrame<>(new byte[0], ImageFormat.NV21, new FrameMetadata(640, 480, 90), "");

        assertEquals(640, upright.getWidth());
        assertEquals(480, upright.getHeight());
        assertEquals(480, turned.getWidth());
        assertEquals(640, turned.getHeight());
    }
}
