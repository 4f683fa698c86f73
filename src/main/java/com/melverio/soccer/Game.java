/*
 * Runs one penalty-kick session. initialize builds the perspective view point, scales the target
 * and goal images to the screen, and creates the background, football and score layers. renderAll
 * draws them each frame and drives a small state machine that deals the next ball, switches level
 * or ends the game. Touches become a smoothed swipe speed, and a release after the ball was
 * touched fires a shot whose x and y speeds are pulled toward the speed that would hit the target.
 */
package com.melverio.soccer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.melverio.game.AbstractGameImpl;
import com.melverio.game.AbstractResourceManager;
import com.melverio.game.ViewHandler;
import com.melverio.game.animation.Step;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.perspective.Point3d;
import com.melverio.game.perspective.Speed3d;
import com.melverio.game.utils.DataAverage;
import com.melverio.game.utils.MathUtil;
import com.melverio.game.view.Frame;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.view.BackgroundLayer;
import com.melverio.soccer.view.FootballLayer;
import com.melverio.soccer.view.ScoreLayer;

public class Game extends AbstractGameImpl implements View.OnTouchListener {

	/**
	 * GAME_RUNNING deals balls. GAME_SWITCH sends a level-switch message for one frame and then
	 * returns to running. GAME_END ends the game.
	 */
	public static final int GAME_RUNNING = 0;
	public static final int GAME_SWITCH = 1;
	public static final int GAME_END = 2;

	private int gameStatus = GAME_RUNNING;

	// resource mgr
	protected ResourceManager resmgr = null;

	public BackgroundLayer backgroundLayer = null;
	public FootballLayer footballLayer = null;

	public ScoreLayer scorelayer = null;

	protected float scale = 0;

	private Point3d viewpoint = null;
	private Perspective3d perspective3d = null;

	/**
	 * Last sample point, in logical coordinates, and its time. collectTouch updates these only
	 * when at least 5 ms have passed.
	 */
	protected float lastTouchX = 0;
	protected float lastTouchY = 0;
	protected long lastTouch = 0;
	protected boolean isBallTouched = false;

	protected DataAverage average = null;

	protected GameLevel level = null;
	protected LevelManager levelMgr = null;

	private SoundAdapter soundMgr = null;
	private Vibrator vibrator = null;

	private Speed3d expectedSpeed = new Speed3d();

	public Game(ResourceManager resmgr, Handler handler, Step step, SoundAdapter soundMgr, Vibrator vibrator) {
		super(handler, step);
        this.soundMgr = soundMgr;
        this.vibrator = vibrator;
		this.resmgr = resmgr;

        // Holds the x and y swipe speeds from each sample, averaged on release.
        average = new DataAverage(2, 4);

		levelMgr = new LevelManager();
		// Takes the first level here so that level is already set when initialize reads its ball
		// count.
		level = levelMgr.nextLevel();
	}

	@Override
	public AbstractResourceManager getResmgr() {
		return resmgr;
	}

	@Override
	public void renderAll(ViewHandler handler, Step step, ViewRender canvas) {

		backgroundLayer.renderAll(canvas);
		footballLayer.renderAll(canvas);

		if(level != null){
			// The counter shows zero while a level switch or the end of the game is pending.
			if(gameStatus == GAME_SWITCH || gameStatus == GAME_END){
				scorelayer.setBallLeft(0);
			}else{
				scorelayer.setBallLeft(level.getBallLeft() + 1);
			}
		}else{
			scorelayer.setBallLeft(0);
		}

		scorelayer.renderAll(canvas);

		switch (gameStatus) {
		case GAME_RUNNING:
			// the football layer waits for the next ball: the current ball is finished
			if(footballLayer.getStatus() == FootballLayer.GAME_WAITFORNEXT && level != null){
				if(level.hasBall()){
					backgroundLayer.reset();
					footballLayer.reset();
					footballLayer.addBall();
					level.nextBall();
				}else{
					level = levelMgr.nextLevel();
					if(level == null){
						gameStatus = GAME_END;
					}else{
						gameStatus = GAME_SWITCH;
					}
				}
			}
			break;
		case GAME_SWITCH:
			// The switch is signalled for a single frame, and play resumes with the new level
			// already stored in level.
			sendMessage(GameActivity.GAME_SWITCHLEVEL);
			gameStatus = GAME_RUNNING;
			break;

        // handler.gameOver() leaves the game slot at GAME_GAMEOVER, so the render loop stops after
        // this frame and the game-over handling runs once.
        case GAME_END:
            handler.gameOver();
            this.gameOver();
            break;
		}
	}

    public void gameOver(){
        // What 3 carries the score in arg1; GameActivity handles it by opening the game-over
        // screen.
        sendMessage(3, scorelayer.getScore(),0);
    }

	@Override
	public void initialize() {

		// Order matters: the view point and perspective must exist before mapTarget and
		// mapGoalRect use them. The goal rect must be known before the skins are scaled and the
		// football layer is built.
		initViewPoint();

		scorelayer = new ScoreLayer(this);

		resmgr.adjustBackgroundImage(Math.round(GameConstant.screenWidth));


		backgroundLayer = new BackgroundLayer(this);
		mapTarget();

		Rect goalRect = mapGoalRect();

		//1 calculate the scaling between skin width of Logic size and Real size
		scaleSkin(goalRect);

		footballLayer = new FootballLayer(this, goalRect, perspective3d);

		footballLayer.setScorelayer(scorelayer);
		footballLayer.setBgLayer(backgroundLayer);
		scale = GameConstant.scale;
		gameStatus = GAME_RUNNING;

		// Reports the starting ball count, which relies on the constructor having taken a level.
		sendMessage(GameActivity.GAME_BALLS_CHANGE, level.getBallLeft(), 0);
	}


	/**
	 * Resizes the target image to its on-screen size at penalty distance. The diameter, 2 *
	 * targetRadius (120 logical units), times the perspective scale there gives the width, and the
	 * image is redrawn into a square bitmap of that width.
	 */
	private void mapTarget() {

		float scale = perspective3d.mapScale(GameConstant.penaltyDistance);

		float width = GameConstant.targetRadius * scale * 2;

		Frame target = resmgr.findFrame(ResourceManager.IMAGE_TARGET);

		// scale is reused here as the ratio from image size to target size for the matrix.
		scale = width / target.getWidth();
		Matrix m = new Matrix();
		m.setScale(scale, scale);


		Bitmap bitmap = Bitmap.createBitmap(Math.round(width), Math.round(width), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		c.drawBitmap(target.getBitmap(), m, null);
		target.init(bitmap);

	}

	/**
	 * Maps the goal rect at penalty distance only to find its on-screen centre. It then replaces
	 * it with a goalVisualWidth x goalVisualHeight rect around that centre; with GameActivity's
	 * values that is about 303 by 104.
	 */
	private Rect mapGoalRect() {
		float midx = (float) viewpoint.get(0);
		float halfGoalWidth = GameConstant.goalWidth / 2;
		Rect rect = new Rect(Math.round(midx - halfGoalWidth),
				Math.round(GameConstant.screenHeight - GameConstant.goalHeight), Math.round(midx + halfGoalWidth),
				GameConstant.screenHeight);
		perspective3d.mapXOYRect(rect, GameConstant.penaltyDistance);

		// Integer division happens before conversion to float, so the centre drops any half pixel.
		float centerx = (rect.right + rect.left) / 2;
		float centery = (rect.top + rect.bottom) / 2;

		int left = (int) (centerx - GameConstant.goalVisualWidth / 2);
		int right = (int) (left + GameConstant.goalVisualWidth);

		int top = (int) (centery - GameConstant.goalVisualHeight / 2);
		int bottom = (int) (top + GameConstant.goalVisualHeight);

		rect.set(left, top, right, bottom);
		return rect;
	}

	/**
	 * Redraws the goal and net images stretched to the goal rect with the same matrix, so the net
	 * lines up only if its image shares the goal image's size.
	 */
	private void scaleSkin(Rect goalRect) {
		int showWidth = goalRect.right - goalRect.left;
        int showHeight = goalRect.bottom - goalRect.top;

        Frame goalSkin = resmgr.findFrame(ResourceManager.IMAGE_GOAL);
        Frame netSkin = resmgr.findFrame(ResourceManager.IMAGE_GOALNET);

        float widthScale = (float)showWidth / goalSkin.getWidth();
        float heightScale = (float)showHeight / goalSkin.getHeight();
        Matrix m = new Matrix();
        m.setScale(widthScale, heightScale);

        Bitmap bitmap = Bitmap.createBitmap(showWidth, showHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(goalSkin.getBitmap(), m, null);
        goalSkin.init(bitmap);

        bitmap = Bitmap.createBitmap(showWidth, showHeight, Bitmap.Config.ARGB_8888);
        c = new Canvas(bitmap);
        c.drawBitmap(netSkin.getBitmap(), m, null);
        netSkin.init(bitmap);
    }

	public void levelUp() {

	}
	@Override
	public boolean runGameMark() {
		return true;
	}

	private void initViewPoint() {
		// Gives d with d / (d + penaltyDistance) = goalShowScale. With 1110 and 0.42 that is 1110
		// * 0.42 / 0.58 ≈ 804, so the eye sits at z ≈ -804, centred horizontally.
		float viewPointDistance = GameConstant.penaltyDistance * GameConstant.goalShowScale / (1 - GameConstant.goalShowScale);
		this.viewpoint = new Point3d(GameConstant.screenWidth / 2, GameConstant.viewPointHeight, -viewPointDistance);
		perspective3d = new Perspective3d(viewpoint);
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Dividing by scale turns screen pixels into logical units, the same units the layers use.
		float logicalx = event.getX() / scale;
		float logicaly = event.getY() / scale;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = logicalx;
			lastTouchY = logicaly;

			lastTouch = System.currentTimeMillis();
			// Each new press starts a fresh speed average.
			average.clear();

			// touched in ball?
			if (!isBallTouched && footballLayer != null) {
				isBallTouched = footballLayer.isTouched(lastTouchX, lastTouchY);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			collectTouch(logicalx, logicaly);

			if (!isBallTouched)
				isBallTouched = footballLayer.isTouched(lastTouchX, lastTouchY);
			break;
		case MotionEvent.ACTION_UP:
			collectTouch(logicalx, logicaly);

			if (!isBallTouched) {
				isBallTouched = footballLayer.isTouched(lastTouchX, lastTouchY);
			}
			float[] speeds = average.getAverage();
			// The shot fires only if the ball was touched at some point in the gesture; the flag
			// is cleared on every release.
			if (isBallTouched) {
				shooting(speeds[0], speeds[1]);
			}
			isBallTouched = false;
			break;
		}
		return true;
	}

	private void shooting(float speedx, float speedy) {

		refreshExpectedSpeed();

		float x = getShootX(speedx, speedy);
		float y = getShootY(speedx, speedy);
		float z = getShootZ(speedx, speedy);

		footballLayer.shoot(x, y, z);
	}


	private void refreshExpectedSpeed() {
		//expected speed for shooting straight at the target with a z speed of 55.
		float t = GameConstant.penaltyDistance / GameConstant.initSpeedZ;
		float targetLeft = footballLayer.getTarget().getLeft();
        float ballLeft = footballLayer.getBall().getLeft();
		expectedSpeed.x = (targetLeft - ballLeft) / t;
		float targetTop = footballLayer.getTarget().getTop();
        float ballTop = footballLayer.getBall().getTop();
		//compensate for the downward acceleration during the flight.
		expectedSpeed.y = (targetTop - ballTop - GameConstant.gravity*t*t / 2) / t;
		expectedSpeed.z = GameConstant.initSpeedZ;
	}

    private float getShootX(float speedx, float speedy){
        // blend the swipe speed toward the expected speed
        float actualx = MathUtil.sqrt(speedx) * 0.5f;
        // Moves 35% of the way from the swipe-derived speed to the expected speed; for example,
        // actual 10 and expected 30 give 10 + 20 * 0.35 = 17.
        return actualx + (expectedSpeed.x - actualx) * 0.35f;
    }

    private float getShootY(float speedx, float speedy){
        // blend the swipe speed toward the expected speed
        float actualy = MathUtil.sqrt(speedy) * 0.6f;
        return actualy + (expectedSpeed.y - actualy) * 0.35f;
    }

    private float getShootZ(float speedx, float speedy){
        // The forward speed ignores the swipe, which keeps the flight time equal to the t used in
        // refreshExpectedSpeed.
        return GameConstant.initSpeedZ;
    }

	private void collectTouch(float logicalx, float logicaly) {
		long current = System.currentTimeMillis();
		long time = current - lastTouch;
		// Samples less than 5 ms apart are dropped without moving the reference point, so the next
		// sample measures over the longer interval. Speed per millisecond is scaled by 1000;
		// moving 12 units in 8 ms stores 1500.
		if (time >= 5) {
			float distancex = logicalx - lastTouchX;
			float distancey = logicaly - lastTouchY;
			float speedx = distancex / time;
			float speedy = distancey / time;
			average.putData(speedx * 1000, speedy * 1000);
			lastTouchX = logicalx;
			lastTouchY = logicaly;
			lastTouch = current;
		}
	}

    public void playKick() {
        soundMgr.playKick();
    }

	public void vibrate(long[] pattern, int repeat) {
        vibrator.vibrate(pattern, repeat);
	}

    public void playGoal() {
        soundMgr.playGoal();
    }

    public void playBounce() {
        soundMgr.playBounce();
    }
}
