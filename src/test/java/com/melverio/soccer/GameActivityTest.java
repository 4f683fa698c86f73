/*
 * Drives the game screen under Robolectric through surfaces that draw into bitmaps. The first test
 * lets the activity's own render loop draw and feeds it a swipe. Most others pause the activity,
 * render frames themselves through GameHost.frame into the frame bitmap, and shoot the ball with a
 * computed speed. They read the outcome from pixels, labels, played sounds, the vibrator and the
 * started activity. Colours are matched to within 19 per channel.
 */
package com.melverio.soccer;

import static com.melverio.game.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melverio.game.GameHost;
import com.melverio.soccer.model.Football;
import com.melverio.soccer.model.Target;
import com.melverio.soccer.view.FootballLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The game screen: loading, the scene, shots and their outcome, the labels, the render loop and
 * game over. Past the first test the frames are rendered one fixed step at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The colours of the placeholder digits 0 to 9.
     */
    private static final int[] DIGIT_COLOURS = { Color.rgb(230, 25, 75), Color.rgb(60, 180, 75),
            Color.rgb(255, 225, 25), Color.rgb(0, 130, 200), Color.rgb(245, 130, 48), Color.rgb(145, 30, 180),
            Color.rgb(70, 240, 240), Color.rgb(240, 50, 230), Color.rgb(210, 245, 60), Color.rgb(250, 190, 212) };

    /**
     * Kept so tests can pause and resume the activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private Game game;
    /**
     * Target of the frames this class renders itself; set only by openPaused.
     */
    private Bitmap frame;

    @Before
    public void setUp() throws Exception {
        Statics.reset();
        // Set before any game activity is built, so its background tune is accepted.
        GameHost.allowMedia();
    }

    @Test
    public void coverStartOpensGameThatDrawsTheSceneAndShootsOnSwipe() throws Exception {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        cover.findViewById(R.id.cover_start).performClick();
        Intent started = shadowOf(cover).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // Opens the game from the very intent the cover started.
        open(started);

        GameHost.BitmapSurface surface = GameHost.createSurface(activity);
        // Once a surface exists, the loading view is hidden and the ad area shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.game_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_area).getVisibility());
        waitFor(() -> game.footballLayer.getStatus() == FootballLayer.GAME_PREPARE_OK
                && surface.postedFrames() > 0);
        // The status is set while a frame is drawn: the frame after the one then in progress is
        // the first drawn wholly after it.
        int seen = surface.postedFrames();
        waitFor(() -> surface.postedFrames() > seen + 1);
        Bitmap screen = surface.screen();
        assertEquals(Color.rgb(120, 60, 60), screen.getPixel(2, 2));
        assertEquals(Color.rgb(60, 160, 60), screen.getPixel(2, screen.getHeight() - 2));
        Football ball = game.footballLayer.getBall();
        // Game coordinates times GameConstant.scale give screen pixels, and the ball's visual
        // top-left corner must be white there.
        float x = ball.getVisualLeft() * GameConstant.scale;
        float y = ball.getVisualTop() * GameConstant.scale;
        assertEquals(Color.WHITE, screen.getPixel(Math.round(x), Math.round(y)));

        // A swipe 80 pixels upward from the ball; each event is stamped when sent, so the 30 ms
        // sleeps spread the gesture over time.
        touch(MotionEvent.ACTION_DOWN, x, y);
        Thread.sleep(30);
        touch(MotionEvent.ACTION_MOVE, x, y - 40);
        Thread.sleep(30);
        touch(MotionEvent.ACTION_UP, x, y - 80);
        waitFor(() -> game.footballLayer.getStatus() >= FootballLayer.GAME_SHOOTING);
        assertTrue(played(R.raw.kick));
    }

    @Test
    public void aHitRaisesTheScoreAndShowsThePoints() throws Exception {
        openPaused();
        Target target = game.footballLayer.getTarget();
        // Aims at the target's top-left corner, which is expected to count as a hit.
        kickAt(target.getLeft(), target.getTop());

        int score = game.scorelayer.getScore();
        assertTrue(score > 0);
        assertEquals(String.valueOf(score), label(R.id.gaming_score));
        assertTrue(played(R.raw.cheer));
        // Colour of the score's first digit: for a score of 150, '1' - '0' is 1, giving
        // DIGIT_COLOURS[1]. More than 200 pixels near it show the points drawn.
        int leading = DIGIT_COLOURS[String.valueOf(score).charAt(0) - '0'];
        assertTrue("points shown", count(p -> near(p, leading)) > 200);
        frames(3);
        assertEquals("the crowd cheers", Color.rgb(60, 60, 130), frame.getPixel(2, 2));
    }

    @Test
    public void aShotBesideTheTargetShowsTheMissTip() throws Exception {
        openPaused();
        Target target = game.footballLayer.getTarget();
        // The goal is centred, so its left edge is half the leftover screen width in from the
        // left.
        float goalLeft = (GameConstant.screenWidth - GameConstant.goalWidth) / 2;
        // Aims at the half of the goal away from the target: 620 in from the goal's left edge when
        // the target is in the left half, else 100 in.
        float x = target.getLeft() < goalLeft + GameConstant.goalWidth / 2 ? goalLeft + 620 : goalLeft + 100;
        kickAt(x, target.getTop());

        assertEquals(0, game.scorelayer.getScore());
        assertTrue("miss tip", count(p -> near(p, Color.rgb(255, 150, 0))) > 500);
    }

    @Test
    public void aWideShotShowsTheOutTip() throws Exception {
        openPaused();
        float goalLeft = (GameConstant.screenWidth - GameConstant.goalWidth) / 2;
        // 200 left of the goal's left edge, wide of the goal.
        kickAt(goalLeft - 200, 150);

        assertEquals(0, game.scorelayer.getScore());
        assertTrue("out tip", count(p -> near(p, Color.rgb(150, 150, 150))) > 500);
    }

    @Test
    public void aShotOnThePostVibrates() throws Exception {
        openPaused();
        float goalLeft = (GameConstant.screenWidth - GameConstant.goalWidth) / 2;
        // Aims exactly at the goal's left edge.
        kickAt(goalLeft, 150);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A recorded pattern shows the vibrator was run with one.
        assertNotNull(shadowOf(vibrator).getPattern());
    }

    @Test
    public void aBallDeepInTheNetIsDrawnBehindTheTarget() throws Exception {
        openPaused();
        frames(20);
        Target target = game.footballLayer.getTarget();
        Football ball = game.footballLayer.getBall();
        ball.setLeft(target.getLeft());
        ball.setTop(target.getTop());
        // Same spot as the target but 100 past the goal line in depth, so depth alone decides
        // which is drawn in front.
        ball.setDepth(GameConstant.penaltyDistance + 100);
        ball.takeSnap();
        frames(1);
        int x = Math.round(target.getVisualLeft() * GameConstant.scale);
        int y = Math.round(target.getVisualTop() * GameConstant.scale);
        // The target's colour, not the ball's white, at the target's point means the ball was
        // drawn behind it.
        assertEquals(Color.rgb(220, 30, 30), frame.getPixel(x, y));
    }

    @Test
    public void theBallsLabelCountsDownAndTheTenthBallEndsTheGame() throws Exception {
        openPaused();
        assertEquals("10", label(R.id.gaming_balls));
        Target target = game.footballLayer.getTarget();
        kickAt(target.getLeft(), target.getTop());
        untilNextBall();
        assertEquals("9", label(R.id.gaming_balls));

        // Nine more kicks make ten in all, and the tenth ends the game.
        for (int ball = 2; ball <= 10; ball++) {
            kickAt(target.getLeft(), target.getTop());
            untilNextBall();
        }
        Intent over = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameoverActivity.class.getName(), over.getComponent().getClassName());
        // getIntExtra falls back to -1 if the score extra is missing, which would fail this check.
        assertEquals(game.scorelayer.getScore(), over.getIntExtra(GameConstant.gameOverScoreKey, -1));
        assertTrue(game.scorelayer.getScore() > 0);
        assertEquals("0", label(R.id.gaming_balls));
    }

    @Test
    public void pauseOrALostSurfaceStopsTheRenderLoopAndResumeStartsItAgain() throws Exception {
        open(new Intent());
        GameHost.BitmapSurface surface = GameHost.createSurface(activity);
        // More than two posted frames show the loop runs before the first pause.
        waitFor(() -> surface.postedFrames() > 2);

        // Rounds of pause and resume on the running loop: a resume that races the new loop thread
        // may leave it off, so one round alone seldom shows that.
        for (int round = 0; round < 40; round++) {
            controller.pause();
            int paused = surface.postedFrames();
            if (round == 0) {
                // In the first round only, 300 ms with no new frame shows that pausing stopped the
                // loop.
                Thread.sleep(300);
                assertEquals(paused, surface.postedFrames());
            }
            controller.resume();
            // Each resume must bring new frames, however soon it follows its pause.
            waitFor(() -> surface.postedFrames() > paused);
        }

        // The loop must be off once the destroy callback returns, and a new surface must bring
        // frames again.
        assertFalse("the loop is off when the surface goes", GameHost.destroySurface(activity, surface));
        GameHost.BitmapSurface again = GameHost.createSurface(activity);
        waitFor(() -> again.postedFrames() > 0);
    }

    private void open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume; the looper is then idled so
        // posted work runs before loading is awaited.
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        GameHost.awaitLoaded(activity);
        game = (Game) GameHost.game(activity);
    }

    /**
     * The screen is paused, so the render loop stays off and the test renders the frames.
     */
    private void openPaused() throws Exception {
        open(new Intent());
        controller.pause();
        GameHost.createSurface(activity);
        // Sized like the game view, so view coordinates and frame pixels agree.
        frame = Bitmap.createBitmap(activity.findViewById(R.id.game_view).getWidth(),
                activity.findViewById(R.id.game_view).getHeight(), Bitmap.Config.ARGB_8888);
        until(() -> game.footballLayer.getStatus() == FootballLayer.GAME_PREPARE_OK);
    }

    /**
     * Kicks the ball so that it crosses the goal line at (x, y), and renders until it has.
     */
    private void kickAt(float x, float y) throws Exception {
        Football ball = game.footballLayer.getBall();
        // Frames until the ball reaches the goal line, moving in depth at a constant initSpeedZ
        // per frame.
        float steps = (GameConstant.penaltyDistance - ball.getDepth()) / GameConstant.initSpeedZ;
        float speedx = (x - ball.getLeft()) / steps;
        // Solves top + vy·t + gravity·t²/2 = y for vy. With t = 20, gravity 1 and top 500,
        // reaching y = 300 needs vy = (300 - 500 - 200) / 20 = -20; check: 500 - 400 + 200 = 300.
        float speedy = (y - ball.getTop() - GameConstant.gravity * steps * steps / 2) / steps;
        game.footballLayer.shoot(speedx, speedy, GameConstant.initSpeedZ);
        // Stops at the goal line, or sooner once the status has reached GAME_FADE.
        until(() -> ball.getDepth() >= GameConstant.penaltyDistance
                || game.footballLayer.getStatus() >= FootballLayer.GAME_FADE);
        // One more frame, so callers read pixels drawn after the ball has crossed.
        frames(1);
    }

    private void untilNextBall() throws Exception {
        // After the tenth ball no ball is prepared again, so the activity finishing also ends the
        // wait.
        until(() -> game.footballLayer.getStatus() == FootballLayer.GAME_PREPARE_OK || activity.isFinishing());
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Cleared to black each time, so nothing from an earlier frame is counted.
            frame.eraseColor(Color.BLACK);
            GameHost.frame(activity, frame);
            // Runs work posted to the main looper during the frame before the next frame is drawn.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void until(BooleanSupplier condition) {
        // At most 1000 frames; the assert below fails if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            frames(1);
        }
        assertTrue("not reached in 1000 frames", condition.getAsBoolean());
    }

    private int count(java.util.function.IntPredicate colour) {
        int n = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (colour.test(frame.getPixel(x, y))) {
                    n++;
                }
            }
        }
        return n;
    }

    private static boolean near(int pixel, int colour) {
        // Each channel within 19 of the colour, alpha ignored: (250, 140, 10) is near (255, 150,
        // 0).
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 20 && Math.abs(Color.green(pixel) - Color.green(colour)) < 20
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 20;
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean played(int rawId) throws Exception {
        // Same SoundPool lookup as the cover tests; true once that raw resource has been played.
        return shadowOf(GameHost.soundPool((SoundAdapter) Statics.get(SoundAdapter.class, "instance")))
                .wasResourcePlayed(rawId);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0, so a swipe's timing comes only
        // from the sleeps between calls.
        activity.findViewById(R.id.game_view).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
