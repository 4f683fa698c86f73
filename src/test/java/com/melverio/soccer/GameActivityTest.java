package com.melverio.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melverio.game.GameHost;
import com.melverio.soccer.model.Football;
import com.melverio.soccer.view.FootballLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private Game game;

    @Before
    public void setUp() throws Exception {
        Statics.reset();
        GameHost.allowMedia();
    }

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        GameHost.awaitLoaded(activity);
        game = (Game) GameHost.game(activity);
    }

    @Test
    public void coverStartOpensGameThatDrawsAndShootsOnSwipe() throws Exception {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        cover.findViewById(R.id.cover_start).performClick();
        Intent started = shadowOf(cover).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        open(started);

        GameHost.BitmapSurface surface = GameHost.createSurface(activity);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.game_loading).getVisibility());
        waitFor(() -> game.footballLayer.getStatus() == FootballLayer.GAME_PREPARE_OK);
        Bitmap screen = surface.screen();
        System.out.println(screen.getWidth() + "x" + screen.getHeight());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/game.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Football ball = game.footballLayer.getBall();
        float x = ball.getVisualLeft() * GameConstant.scale;
        float y = ball.getVisualTop() * GameConstant.scale;
        touch(MotionEvent.ACTION_DOWN, x, y);
        Thread.sleep(30);
        touch(MotionEvent.ACTION_MOVE, x, y - 40);
        Thread.sleep(30);
        touch(MotionEvent.ACTION_UP, x, y - 80);
        waitFor(() -> game.footballLayer.getStatus() == FootballLayer.GAME_SHOOTING);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.game_view).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
