/*
 * Runs a live wallpaper that plays one of two GIF animations, one for portrait and one for
 * landscape, both decoded once when an engine is built. Each no-argument draw method picks the
 * movie frame from elapsed uptime. It paints that frame scaled and offset on the locked surface
 * canvas and records which orientation it drew. While the wallpaper is visible, it then reposts
 * its own runnable on the shared static handler every frameDelay milliseconds. The offset, surface
 * and visibility callbacks restart or stop this loop, choosing the orientation from isLandscape or
 * from the surface's width and height.
 */
package com.pelvilia.sadowlhdlivewallpaper;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import app.display.ImageHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * WallpaperService for an animated GIF wallpaper.
 */
public class CustomWallpaperService extends WallpaperService {
    /**
     * One handler shared by every engine; each engine only removes and posts its own two runnable
     * objects on it.
     */
    public static final Handler handler = new Handler();

    /* Get the current orientation defined in
		 * android.content.res.Configuration.java */
    public String getOrientationName() {
        // Maps the configuration's orientation constant to a label, logging each case; the engine
        // constructor compares the result with "PORTRAIT" and "LANDSCAPE", and any unlisted value
        // yields "default".
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("my orient", "ORIENTATION_LANDSCAPE");
                return "LANDSCAPE";
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("my orient", "ORIENTATION_PORTRAIT");
                return "PORTRAIT";
            case Configuration.ORIENTATION_UNDEFINED:
                Log.d("my orient", "ORIENTATION_UNDEFINED");
                return "UNDEFINED";
            case Configuration.ORIENTATION_SQUARE:
                Log.d("my orient", "ORIENTATION_SQUARE");
                return "SQUARE";
            default:
                Log.d("my orient", "default val");
                return "default";
        }
    }

    @Override
    public Engine onCreateEngine() {
        try {
            // When the constructor throws IOException, this method returns null instead of an
            // engine.
            return new AnimatedWallpaperEngine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An instance of the engine that will handle loading and drawing the GIF.
     */
    public class AnimatedWallpaperEngine extends Engine {
        /**
         * Passed to the scaler to choose how both movies are scaled; it is set before any scale is
         * computed and not changed afterwards.
         */
        public String scaleMode;
        public AnimatedWallpaperEngine() throws IOException {
            scaleMode = "Stretch to screen";
            scaler = new ImageHelper(getApplicationContext());
            InputStream portraitStream = CustomWallpaperService.this.getResources().openRawResource(R.raw.anim_gif);
            InputStream landscapeStream = CustomWallpaperService.this.getResources().openRawResource(R.raw.owlrotate);
            // A null portrait stream aborts construction with IOException, which onCreateEngine
            // turns into a null engine.
            if (portraitStream == null) {
                throw new IOException("Unable to open R.raw.anim_gif");
            }
            // The finally block closes both streams whether or not decoding succeeds.
            try {
                portraitMovie = Movie.decodeStream(portraitStream);
                landscapeMovie = Movie.decodeStream(landscapeStream);
                // The portrait movie's length drives the clock for both movies, since
                // updateMovieTime wraps elapsed time by this one value.
                movieDuration = portraitMovie.duration();
            } finally {
                portraitStream.close();
                landscapeStream.close();
            }
            portraitWidth = portraitMovie.width();
            portraitHeight = portraitMovie.height();
            landscapeWidth = landscapeMovie.width();
            landscapeHeight = landscapeMovie.height();
            isLandscape = false;
            // 40 ms between frames gives about 25 frames per second.
            frameDelay = 40;
            // Scales and offsets are computed once here from the movie sizes and never change, so
            // later draws only apply them.
            portraitScale = scaler.computeScale(scaleMode, portraitWidth, portraitHeight);
            portraitOffset = scaler.centerImage(portraitScale, portraitWidth, portraitHeight);
            landscapeScale = scaler.computeScale(scaleMode, landscapeWidth, landscapeHeight);
            landscapeOffset = scaler.centerImage(landscapeScale, landscapeWidth, landscapeHeight);
            // -1 marks that no frame has been drawn yet, so the first updateMovieTime call starts
            // the clock instead of computing a time.
            movieTime = -1;
            // Both runnables redraw, so the animation goes on after the device is rotated.
            portraitRunnable =
                    new Runnable() {
                        public void run() {
                            drawPortrait();
                        }
                    };
            landscapeRunnable =
                    new Runnable() {
                        public void run() {
                            drawLandscape();
                        }
                    };
            if (getOrientationName().equals("PORTRAIT")) {
                portraitRunnable =
                        new Runnable() {
                            public void run() {
                                drawPortrait();
                            }
                        };
            } else if (getOrientationName().equals("LANDSCAPE")) {
                landscapeRunnable =
                        new Runnable() {
                            public void run() {
                                drawLandscape();
                            }
                        };
            }
        }

        /**
         * Invoked each time the portrait image should be (re-)drawn.
         */
        public void drawPortrait() {
            // The frame time comes from uptime rather than from counting frames, so late or
            // skipped posts do not slow the animation down.
            updateMovieTime();
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null when the surface is not ready. In that case nothing
                // is drawn and isLandscape keeps its old value, but the next frame is still
                // scheduled while the wallpaper is visible.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    drawPortrait(canvas);
                    isLandscape = false;
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing both before reposting keeps at most one pending frame, even though this
            // method is also called from the offset, surface and visibility callbacks.
            handler.removeCallbacks(portraitRunnable);
            handler.removeCallbacks(landscapeRunnable);
            // Once the wallpaper is hidden nothing is reposted, so the loop stops by itself until
            // one of the callbacks draws again.
            if (isVisible()) {
                handler.postDelayed(portraitRunnable, frameDelay);
            }
        }

        /**
         * Invoked each time the image should be (re-)drawn.
         */
        public void drawPortrait(Canvas canvas) {
            // The scaler draws first and the movie goes on top. Because canvas.scale also
            // multiplies the draw position, portraitOffset is in scaled units: with scale 2 and
            // offset 10 the movie lands 20 pixels in. restore undoes the scale before the canvas
            // is posted.
            scaler.draw(canvas);
            canvas.save();
            canvas.scale(portraitScale.x, portraitScale.y);
            portraitMovie.setTime(movieTime);
            portraitMovie.draw(canvas, portraitOffset.x, portraitOffset.y);
            canvas.restore();
        }

        /**
         * Mirrors drawPortrait for the landscape movie: it sets isLandscape to true only when a
         * canvas was drawn, and reposts landscapeRunnable after removing both runnables.
         */
        public void drawLandscape() {
            updateMovieTime();
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    drawLandscape(canvas);
                    isLandscape = true;
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            handler.removeCallbacks(landscapeRunnable);
            handler.removeCallbacks(portraitRunnable);
            if (isVisible()) {
                handler.postDelayed(landscapeRunnable, frameDelay);
            }
        }

        /**
         * Same steps as the canvas form of drawPortrait, using the landscape movie with its own
         * scale and offset, and the same movieTime.
         */
        public void drawLandscape(Canvas canvas) {
            scaler.draw(canvas);
            canvas.save();
            canvas.scale(landscapeScale.x, landscapeScale.y);
            landscapeMovie.setTime(movieTime);
            landscapeMovie.draw(canvas, landscapeOffset.x, landscapeOffset.y);
            canvas.restore();
        }

        public void updateMovieTime() {
            // The first call shows frame 0 and stores the start uptime. Later calls wrap the
            // elapsed milliseconds into the movie length; for example, 4500 ms elapsed with a 2000
            // ms movie gives movieTime 500.
            if (movieTime == -1) {
                movieTime = 0;
                startTime = SystemClock.uptimeMillis();
            } else {
                // The modulo needs movieDuration to be non-zero, and since it runs before the cast
                // the result is always below movieDuration and fits in an int.
                movieTime = (int) ((SystemClock.uptimeMillis() - startTime) % movieDuration);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pending frames are removed so that no runnable draws on this engine's surface after
            // it is destroyed.
            handler.removeCallbacks(portraitRunnable);
            handler.removeCallbacks(landscapeRunnable);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            // Redraws at once when the wallpaper offsets change, in whichever orientation was last
            // drawn, instead of waiting for the next posted frame.
            if (!isLandscape) {
                drawPortrait();
            } else {
                drawLandscape();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The surface shape decides the movie: a 1920 by 1080 surface draws landscape, while a
            // square surface, where width equals height, draws portrait.
            if (width > height) {
                drawLandscape();
            } else {
                drawPortrait();
            }
        }

        @Override
        public void onVisibilityChanged(final boolean visible) {
            super.onVisibilityChanged(visible);
            // Becoming visible restarts the frame loop in the last drawn orientation; becoming
            // hidden drops any pending frame.
            if (visible) {
                if (isLandscape) drawLandscape();
                else drawPortrait();
            } else {
                handler.removeCallbacks(portraitRunnable);
                handler.removeCallbacks(landscapeRunnable);
            }
        }

        /**
         * Decoded GIFs and their pixel sizes, fixed at construction.
         */
        public final Movie portraitMovie;
        public final int portraitWidth;
        public final int portraitHeight;
        public final Movie landscapeMovie;
        public final int landscapeWidth;
        public final int landscapeHeight;
        public final int movieDuration;
        public final PointF portraitScale;
        public final Point portraitOffset;
        public final PointF landscapeScale;
        public final Point landscapeOffset;
        public final long frameDelay;
        /**
         * Which movie was drawn last; set only after a successful draw and read by the offset and
         * visibility callbacks.
         */
        public boolean isLandscape;
        /**
         * Position in milliseconds within the movie, or -1 before the first frame.
         */
        public int movieTime;
        /**
         * Uptime in milliseconds when the first frame was drawn; movieTime is measured from it.
         */
        public long startTime;
        public ImageHelper scaler;
        /**
         * Each runnable calls the matching no-argument draw method, which posts the same runnable
         * again while the wallpaper is visible.
         */
        public Runnable portraitRunnable;
        public Runnable landscapeRunnable;
    }
}
