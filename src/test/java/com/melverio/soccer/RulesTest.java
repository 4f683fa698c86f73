/*
 * Unit tests for the model rules a shot depends on, building each object directly rather than
 * through an activity. All the models share one Perspective3d, and the ball helper produces a
 * Football with a 40 by 40 frame and radius 20. The helper attaches X, Y, Z and fade animations
 * from one LinerAnimation, places the ball, and takes a snap of it. The tests then cover the
 * target's ring scores, how the back net and goal frame rebound a ball, the net mesh ripple, and
 * the GameStatus slots that decide whether the loop may run.
 */
package com.melverio.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.melverio.game.animation.LinerAnimation;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.perspective.Point3d;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.soccer.model.BackNet;
import com.melverio.soccer.model.Football;
import com.melverio.soccer.model.Goalpost;
import com.melverio.soccer.model.NetMesh;
import com.melverio.soccer.model.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a shot rests on: the target's rings, the goal frame's and the net's rebound, the net's
 * ripple and when the loop may run.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * A single perspective shared by the target and every ball, so they are all projected the same
     * way.
     */
    private final Perspective3d perspective = new Perspective3d(new Point3d(200, 0, -800));

    private Football ball(float left, float top, float depth) {
        Frame frame = new Frame(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        Football ball = new Football(perspective, new Frames(new Frame[] { frame }), 20);
        // One LinerAnimation hands out a separate stub for each axis and for the fade; the fade
        // stub is requested with false, unlike the three axis stubs.
        LinerAnimation animation = new LinerAnimation(null);
        ball.addAnimaX(animation.getStub(true).init(0));
        ball.addAnimaY(animation.getStub(true).init(1));
        ball.addAnimaZ(animation.getStub(true).init(2));
        ball.addAnimaFade(animation.getStub(false).init(21));
        ball.setLeft(left);
        ball.setTop(top);
        ball.setDepth(depth);
        // The snap is taken last, after left, top and depth are set, so it sees the ball in its
        // final place.
        ball.takeSnap();
        return ball;
    }

    @Test
    public void theTargetScoresByRingAndOnlyOncePerBall() {
        Frame frame = new Frame(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        Target target = new Target(perspective, new FrameSkin(frame), 100);
        target.setLeft(300);
        target.setTop(100);

        // Against the target at (300, 100), the balls land 5, 50, 100 and 116 pixels off it and
        // score 500, 300, 50 and -1, so the score falls ring by ring.
        assertEquals(500, target.isPassThrough(ball(305, 100, 1110)));
        assertEquals("a second pass scores nothing", -1, target.isPassThrough(ball(300, 100, 1110)));
        // reset clears the once-per-ball lock, so the next ball can score again.
        target.reset();
        assertEquals(300, target.isPassThrough(ball(350, 100, 1110)));
        target.reset();
        assertEquals(50, target.isPassThrough(ball(300, 200, 1110)));
        target.reset();
        assertEquals("outside the outer ring", -1, target.isPassThrough(ball(300, 216, 1110)));
    }

    @Test
    public void theBackNetTurnsBackOnlyABallMovingIntoIt() {
        // Rebound rate 0.5, with the net spanning x 0 to 400 and y 0 to 270 on the plane z = 1260.
        BackNet net = new BackNet(0.5f);
        net.setXLimit(0, 400);
        net.setYLimit(0, 270);
        net.setZLimit(1260, 1260);

        Football into = ball(200, 100, 1250);
        into.setSpeedz(10);
        assertTrue(net.detectTouch(into));
        // A depth speed of 10 into the net comes back as -10 × 0.5 = -5, and the ball is pulled
        // back to the net plane minus its radius.
        assertEquals(-5, into.getSpeedz(), 1e-6);
        assertEquals(1260 - GameConstant.ballRadius, into.getDepth(), 1e-6);

        Football away = ball(200, 100, 1250);
        away.setSpeedz(-10);
        // A ball already moving away from the net is not touched, and its speed stays as it was.
        assertFalse(net.detectTouch(away));
        assertEquals(-10, away.getSpeedz(), 1e-6);

        Football beside = ball(450, 100, 1250);
        beside.setSpeedz(10);
        // x = 450 lies outside the net's 0 to 400 span, so nothing happens.
        assertFalse(net.detectTouch(beside));
    }

    @Test
    public void theGoalFrameReboundsAtItsRateAndKeepsTheBallMovingOffTheBar() {
        // These fields are static, so both are set here, in agreement since 20 squared is 400,
        // before the goal frame reads them.
        GameConstant.ballRadius = 20;
        GameConstant.ballRadiusSqur = 400;
        Goalpost goal = new Goalpost(0.7f, 100, 500, 50, 1110);

        Football post = ball(100, 150, 1100);
        post.setSpeedz(10);
        assertTrue(goal.detectTouch(post));
        // Striking the post at depth speed 10 with rate 0.7 gives 10 × -0.7 = -7.
        assertEquals(-7, post.getSpeedz(), 1e-5);

        Football bar = ball(300, 60, 1110);
        bar.setSpeedy(-5);
        bar.setSpeedz(1);
        assertTrue(goal.detectTouch(bar));
        // The vertical speed -5 flips to 5 × 0.7 = 3.5, while a depth speed of 1 is raised to 2 so
        // the ball keeps moving past the bar.
        assertEquals(3.5, bar.getSpeedy(), 1e-5);
        assertEquals("least depth speed after the bar", 2, bar.getSpeedz(), 1e-5);
    }

    @Test
    public void theNetRippleLeavesTheNetsBorderInPlace() {
        // A 5 by 5 grid of points 10 apart, as (x, y) pairs; the ripple is centred on the left
        // border at row 2 and pushes its neighbours by about 1.045.
        NetMesh net = new NetMesh(40, 40, 4, 4);
        // Points are stored row by row, five per row, x then y, so index 11 is the y of row 1
        // column 0, index 31 the y of row 3 column 0, and index 22 the x of row 2 column 1.
        float[] rippled = net.mapMesh(0, 20, net.createMesh(8, 5));
        assertEquals("left border, row 1", 10, rippled[11], 1e-5);
        assertEquals("left border, row 3", 30, rippled[31], 1e-5);
        assertEquals("inside, row 2", 10 - 1.045, rippled[22], 1e-3);
    }

    @Test
    public void theLoopMayRunOnlyWhenEverySlotIsOk() {
        // A one-element array lets the anonymous subclass count synGameStatus calls from inside
        // its override.
        int[] syncs = { 0 };
        GameStatus status = new GameStatus() {
            public void synGameStatus() {
                syncs[0]++;
            }
        };
        status.lifecycleOnResume();
        status.resourceReady();
        assertFalse("no surface yet", status.readyForRunning());
        // Writing the slot directly makes no sync call, which is why the final count is 7 and not
        // 8.
        status.status[GameStatus.STATUS_SURFACEVIEW] = GameStatus.VIEW_AVAIABLE;
        assertTrue(status.readyForRunning());

        status.userPause();
        assertFalse(status.readyForRunning());
        status.userResume();
        status.lifecycleOnPause();
        assertFalse(status.readyForRunning());
        status.lifecycleOnResume();
        status.gameOver();
        assertFalse(status.readyForRunning());
        // Seven calls sync once each: resume, resourceReady, userPause, userResume, pause, resume
        // and gameOver.
        assertEquals(7, syncs[0]);

        // reset returns the prepare slot to loading and makes no sync call.
        status.reset();
        assertEquals(GameStatus.PREPARE_LOADING, status.getStatus(GameStatus.STATUS_PREPARE));
        assertEquals(7, syncs[0]);
    }
}
