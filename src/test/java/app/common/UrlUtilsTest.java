/*
 * Pins UrlUtils.resizeUrl on an imageView2 URL: a positive width is inserted once, as "w/300"
 * right after "imageView2".
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {
    @Test
    public void resizeUrlAddsWidthOnlyOnceAndOnlyForPositiveSizes() {
        String url = "https://img/a.jpg?imageView2/2/h/200";
        assertEquals("https://img/a.jpg?imageView2/w/300/2/h/200", UrlUtils.resizeUrl(url, 300, 200));
        // A zero width leaves the URL unchanged.
        assertEquals(url, UrlUtils.resizeUrl(url, 0, 200));
        String sized = "https://img/a.jpg?imageView2/w/300/2/h/200";
        // The URL already holds w/300, so asking for 400 must neither add a second width nor
        // replace the first.
        assertEquals(sized, UrlUtils.resizeUrl(sized, 400, 200));
        assertEquals("", UrlUtils.resizeUrl("", 300, 200));
    }
}
