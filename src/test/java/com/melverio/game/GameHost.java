package com.melverio.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameStatus;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * Does the host's part for a game screen under Robolectric, which has no real surface or media
 * decoder: it waits for loading, and hands the ViewHandler a surface that draws into a Bitmap.
 */
public final class GameHost {

    private GameHost() {
    }

    /**
     * Lets MediaPlayer accept the background tune.
     */
    public static void allowMedia() {
        // Robolectric's MediaPlayer only takes a data source it has media info for; every source
        // here gets a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Runs the main looper until InitAdapter's thread has loaded the game and said so.
     */
    public static void awaitLoaded(AbstractGameActivity activity) throws InterruptedException {
        // Loading runs on another thread, so the wait is bounded at 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (activity.viewhandler.getStatus(GameStatus.STATUS_PREPARE) == GameStatus.PREPARE_LOADING) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("game did not load");
            }
            Thread.sleep(10);
            // Robolectric runs tasks posted to the main looper only when it is idled; without this
            // the loader's report never arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Creates the surface, as the system would once the view is shown.
     */
    public static BitmapSurface createSurface(AbstractGameActivity activity) {
        BitmapSurface surface = new BitmapSurface(activity.gameView.getWidth(), activity.gameView.getHeight());
        // The handler is given the surface before surfaceCreated, so the loop that callback starts
        // draws into it.
        activity.viewhandler.rebind(activity.gameView, surface);
        activity.viewhandler.surfaceCreated(surface);
        return surface;
    }

    /**
     * Destroys the surface, as the system does when the view goes; gives whether the render loop
     * still runs once the callback has returned.
     */
    public static boolean destroySurface(AbstractGameActivity activity, SurfaceHolder surface) {
        activity.viewhandler.surfaceDestroyed(surface);
        // Read at once, so a loop that ends only later still counts as running.
        return activity.viewhandler.isRunning;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails once ten seconds have passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static SoundPool soundPool(SoundManager sound) {
        return sound.soundPool;
    }

    public static IGameContext game(AbstractGameActivity activity) {
        return activity.game;
    }

    /**
     * Renders one frame of a fixed step into the bitmap, as the render loop does.
     */
    public static void frame(AbstractGameActivity activity, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled by GameSettings.scale, as in the render loop, so pixel positions
        // match the screen.
        canvas.scale(GameSettings.scale, GameSettings.scale);
        ViewRender render = new ViewRender();
        render.beginDrawing(canvas);
        // A stride of 1 moves every frame on by one fixed step, so the outcome does not depend on
        // wall time.
        activity.step.setStride(1);
        activity.game.renderAll(activity.viewhandler, activity.step, render);
        render.endDrawing();
    }

    /**
     * A SurfaceHolder whose canvas draws into a Bitmap; each posted frame is copied to a second
     * Bitmap, the screen.
     */
    public static class BitmapSurface implements SurfaceHolder {
        private final Bitmap back;
        private final Bitmap screen;
        /**
         * The number of frames posted, which tests wait on to know the loop is drawing.
         */
        private int posted = 0;

        BitmapSurface(int width, int height) {
            back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public synchronized Bitmap screen() {
            // A copy under the lock, so a later post cannot change what the caller holds.
            return screen.copy(Bitmap.Config.ARGB_8888, false);
        }

        public synchronized int postedFrames() {
            return posted;
        }

        @Override
        public Canvas lockCanvas() {
            // Drawing goes to back; screen changes only in unlockCanvasAndPost, under the same
            // lock as screen(), so a reader never sees half a frame.
            return new Canvas(back);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return new Canvas(back);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            // The whole back bitmap is copied, whatever dirty rect was asked for.
            new Canvas(screen).drawBitmap(back, 0, 0, null);
            posted++;
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, back.getWidth(), back.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
