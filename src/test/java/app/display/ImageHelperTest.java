/*
 * Robolectric tests for ImageHelper's scale modes, centring offsets and drawing. helperOn
 * overwrites screenSize after construction, so results rest on the chosen sizes rather than the
 * emulated display. NATIVE graphics mode lets the draw test read real pixel colours back from a
 * Bitmap.
 */
package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHelperTest {

    private ImageHelper helperOn(int width, int height) {
        ImageHelper helper = new ImageHelper(RuntimeEnvironment.getApplication());
        helper.screenSize = new Point(width, height);
        return helper;
    }

    @Test
    public void stretchScalesEachAxisToTheScreen() {
        // Stretch treats the axes independently: 1080/540 = 2 across and 1920/480 = 4 down.
        PointF scale = helperOn(1080, 1920).computeScale("Stretch to screen", 540, 480);
        assertEquals(2f, scale.x, 1e-6);
        assertEquals(4f, scale.y, 1e-6);
    }

    @Test
    public void fitOnlyShrinksAndNullTypeThrows() {
        ImageHelper helper = helperOn(1080, 1920);
        // Fit applies the smaller factor to both axes: 1080/2160 = 0.5 beats 1920/1920 = 1, so the
        // aspect ratio is kept.
        PointF shrunk = helper.computeScale("Fit to screen", 2160, 1920);
        assertEquals(0.5f, shrunk.x, 1e-6);
        assertEquals(0.5f, shrunk.y, 1e-6);
        // The lowercase spelling does not select stretch; the 540x480 image already fits the
        // screen, so it stays at scale 1 instead of being enlarged.
        PointF kept = helper.computeScale("stretch to screen", 540, 480);
        assertEquals(1f, kept.x, 1e-6);
        assertEquals(1f, kept.y, 1e-6);
        // A null type gets no default: it throws NullPointerException.
        assertThrows(NullPointerException.class, () -> helper.computeScale(null, 540, 480));
    }

    @Test
    public void centerGivesTheOffsetInImageUnits() {
        // The offset is half the spare screen space divided by the scale: x = (1080 -
        // 1600*0.5)/2/0.5 = 280, y = (1920 - 1000*1)/2/1 = 460.
        Point offset = helperOn(1080, 1920).centerImage(new PointF(0.5f, 1f), 1600, 1000);
        assertEquals(280, offset.x);
        assertEquals(460, offset.y);
    }

    @Test
    public void drawsTheBitmapAtItsOffsetOrClearsToBlack() {
        ImageHelper helper = helperOn(10, 10);
        Bitmap target = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        target.eraseColor(Color.WHITE);
        // With no bitmap set, draw fills the whole canvas with black, replacing the white.
        helper.draw(canvas);
        assertEquals(Color.BLACK, target.getPixel(5, 5));

        helper.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        helper.bitmap.eraseColor(Color.RED);
        helper.offset = new Point(3, 4);
        helper.draw(canvas);
        // The 2x2 bitmap is drawn unscaled with its top-left corner at the offset, so (3,4) is red
        // while (2,4), one pixel to the left, stays black.
        assertEquals(Color.RED, target.getPixel(3, 4));
        assertEquals(Color.BLACK, target.getPixel(2, 4));
    }
}
