/*
 * Robolectric tests for the live wallpaper engine. They cover decoding the portrait and landscape
 * GIFs into sizes, a 1000 ms duration and stretch scales, picking the frame for movieTime, and
 * wrapping the movie clock. They also cover the frame loop, which runs through the static
 * CustomWallpaperService.handler that every engine and test shares. Tests therefore assert on
 * pending portraitRunnable and landscapeRunnable callbacks, and some call onDestroy to clear them.
 * Visibility is forced through the framework's mReportedVisible field, which Engine.isVisible()
 * reads.
 */
package com.pelvilia.sadowlhdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.pelvilia.sadowlhdlivewallpaper.CustomWallpaperService.AnimatedWallpaperEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomWallpaperServiceTest {
    // Colours and sizes of the raw placeholders: two frames of 500 ms each.
    private static final int PORTRAIT_FIRST = 0xFF2050E0;
    private static final int PORTRAIT_SECOND = 0xFF80C0FF;
    private static final int LANDSCAPE_FIRST = 0xFFE06010;
    private static final int LANDSCAPE_SECOND = 0xFFFFD040;

    /**
     * Each call sets up a new service instance and asks it for a new engine.
     */
    private AnimatedWallpaperEngine engine() {
        return (AnimatedWallpaperEngine) Robolectric.setupService(CustomWallpaperService.class).onCreateEngine();
    }

    @Test
    public void engineDecodesBothGifsAndStretchesThemToTheScreen() {
        AnimatedWallpaperEngine engine = engine();
        // Width and height come from each GIF's logical screen, and 1000 is the sum of the frame
        // delays.
        assertEquals(60, engine.portraitWidth);
        assertEquals(100, engine.portraitHeight);
        assertEquals(100, engine.landscapeWidth);
        assertEquals(60, engine.landscapeHeight);
        assertEquals(1000, engine.movieDuration);
        // Stretch gives screen size over image size on each axis, so portraitOffset.x is 0: the
        // scaled width fills the screen exactly and leaves no spare space.
        assertEquals(engine.scaler.screenSize.x / 60f, engine.portraitScale.x, 1e-4);
        assertEquals(engine.scaler.screenSize.y / 100f, engine.portraitScale.y, 1e-4);
        assertEquals(engine.scaler.screenSize.x / 100f, engine.landscapeScale.x, 1e-4);
        assertEquals(0, engine.portraitOffset.x);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsTheFrameForTheMovieTime() {
        AnimatedWallpaperEngine engine = engine();
        Bitmap screen = Bitmap.createBitmap(engine.scaler.screenSize.x, engine.scaler.screenSize.y,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // The centre pixel lies inside the stretched frame in both orientations, so it shows the
        // current frame's colour.
        int x = screen.getWidth() / 2;
        int y = screen.getHeight() / 2;
        // Time 0 falls in the first 500 ms frame of each movie.
        engine.movieTime = 0;
        engine.drawPortrait(canvas);
        assertEquals(PORTRAIT_FIRST, screen.getPixel(x, y));
        assertEquals(0xFF000000, screen.getPixel(0, 0));
        engine.drawLandscape(canvas);
        assertEquals(LANDSCAPE_FIRST, screen.getPixel(x, y));
        // 600 ms is past the first 500 ms delay, so each movie shows its second frame.
        engine.movieTime = 600;
        engine.drawPortrait(canvas);
        assertEquals(PORTRAIT_SECOND, screen.getPixel(x, y));
        engine.drawLandscape(canvas);
        assertEquals(LANDSCAPE_SECOND, screen.getPixel(x, y));
    }

    @Test
    public void movieTimeStartsAtZeroAndWrapsAtTheDuration() {
        AnimatedWallpaperEngine engine = engine();
        // -1 means the clock has not started yet; the first update anchors it, so it reads 0.
        assertEquals(-1, engine.movieTime);
        engine.updateMovieTime();
        assertEquals(0, engine.movieTime);
        // Advancing the main looper by 2300 ms moves the clock Robolectric reports; 2300 wrapped
        // at the 1000 ms duration leaves 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        engine.updateMovieTime();
        assertEquals(300, engine.movieTime);
    }

    @Test
    public void afterRotationOnlyTheNewOrientationKeepsRedrawing() {
        CustomWallpaperService service = Robolectric.setupService(CustomWallpaperService.class);
        // The orientation name follows the configuration: the default qualifiers give portrait,
        // and a service set up after setQualifiers("land") reports landscape.
        assertEquals("PORTRAIT", service.getOrientationName());
        AnimatedWallpaperEngine engine = (AnimatedWallpaperEngine) service.onCreateEngine();
        Handler handler = CustomWallpaperService.handler;
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.drawPortrait();
        // The device turns: the surface becomes wider than tall.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1920, 1080);
        assertFalse(handler.hasCallbacks(engine.portraitRunnable));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(engine.frameDelay));
        assertTrue(handler.hasCallbacks(engine.landscapeRunnable));
        // And back.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
        assertFalse(handler.hasCallbacks(engine.landscapeRunnable));

        // Qualifiers apply only to services set up afterwards, which is why a second service is
        // built.
        RuntimeEnvironment.setQualifiers("land");
        service = Robolectric.setupService(CustomWallpaperService.class);
        assertEquals("LANDSCAPE", service.getOrientationName());
        engine = (AnimatedWallpaperEngine) service.onCreateEngine();
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        // This engine starts in landscape, so a tall surface moves it onto the portrait loop.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(engine.frameDelay));
        assertTrue(handler.hasCallbacks(engine.portraitRunnable));
        // Clears pending callbacks on the shared handler, so later tests start with none.
        engine.onDestroy();
    }

    @Test
    public void frameLoopRunsWhileVisibleAndStopsWhenHiddenOrDestroyed() {
        AnimatedWallpaperEngine engine = engine();
        Handler handler = CustomWallpaperService.handler;
        // The host reports the wallpaper as shown.
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.drawPortrait();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(engine.frameDelay));
        // One frame delay later, the posted frame has run and advanced movieTime to 40 ms.
        assertEquals(40, engine.movieTime);
        assertTrue(handler.hasCallbacks(engine.portraitRunnable));
        // Hiding the wallpaper removes the pending portrait frame before it can fire.
        engine.onVisibilityChanged(false);
        assertFalse(handler.hasCallbacks(engine.portraitRunnable));

        // Both runnables are posted by hand, so the test proves onDestroy removes each one, not
        // only the active orientation's.
        handler.postDelayed(engine.portraitRunnable, engine.frameDelay);
        handler.postDelayed(engine.landscapeRunnable, engine.frameDelay);
        engine.onDestroy();
        assertFalse(handler.hasCallbacks(engine.portraitRunnable));
        assertFalse(handler.hasCallbacks(engine.landscapeRunnable));
    }
}
