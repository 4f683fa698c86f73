/*
 * Plays one shot at a time at a goal drawn in perspective. addBall puts the ball at the bottom
 * centre and the target at a random grid point in the goal, and shoot launches the ball. Each
 * frame, preSynModel steps the ball through SlowMotion sub-steps against ground, goalpost and
 * nets, and postSynModel then snapshots it for the next frame to compare against. Status goes from
 * GAME_PREPARE to GAME_PREPARE_OK, then GAME_SHOOTING, then GAME_FADE and back to
 * GAME_WAITFORNEXT. Results go to the ScoreLayer and BackgroundLayer passed in through the
 * setters.
 */
package com.melverio.soccer.view;

import android.graphics.Color;
import android.graphics.Rect;

import com.melverio.game.animation.AccelerateAnimation;
import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.IAnimationContext;
import com.melverio.game.animation.LinerAnimation;
import com.melverio.game.animation.StubCache;
import com.melverio.game.cache.RandomInt;
import com.melverio.game.model.Layer;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.Game;
import com.melverio.soccer.GameConstant;
import com.melverio.soccer.ResourceManager;
import com.melverio.soccer.model.BackNet;
import com.melverio.soccer.model.BallShadow;
import com.melverio.soccer.model.Football;
import com.melverio.soccer.model.Goalpost;
import com.melverio.soccer.model.Ground;
import com.melverio.soccer.model.Net;
import com.melverio.soccer.model.NetMesh;
import com.melverio.soccer.model.SideNet;
import com.melverio.soccer.model.SlowMotion;
import com.melverio.soccer.model.Target;
import com.melverio.soccer.model.TopNet;

public class FootballLayer extends Layer implements IAnimationContext {

	// game status
	public static final int GAME_PREPARE = 0;

	public static final int GAME_PREPARE_OK = 1;

	public static final int GAME_SHOOTING = 2;

	public static final int GAME_FADE = 3;

	public static final int GAME_WAITFORNEXT = 4;

	/**
	 * Starts at GAME_WAITFORNEXT, so shoot does nothing until addBall sets GAME_PREPARE and
	 * updateStatus moves it on to GAME_PREPARE_OK.
	 */
	private int status = GAME_WAITFORNEXT;

	private ScoreLayer scorelayer = null;

	private BackgroundLayer bgLayer = null;

	// objects
	private SlowMotion motion = null;

	private Frame goalSkin = null;

	private Frame netSkin = null;

	private Net[] nets = null;

	private TopNet topnet = null;

	/**
	 * Set in init3dObjects to the back net's depth plus one ball radius; drawing stops drawing the
	 * shadow once the ball reaches it.
	 */
	private float farthest = 0;

	/**
	 * These values come back from getZPosition and also serve as slots in nets: slot 0 holds the
	 * back net and slots 1 and 2 the two side nets, while the top net sits in slot 3.
	 */
	public static final int Z_NEARSCREEN = 0;

	public static final int Z_NEARGOAL = 1;

	public static final int Z_PASSGOAL = 2;

	private float goalCenterX = 0;

	private float goalCenterY = 0;
	
	public static final int Y_HEIGHT = 0;

	public static final int Y_LOW = 1;

	private Ground ground = null;

	private Goalpost goalpost = null;

	private Target target = null;

	/**
	 * Picks goal-relative offsets from the grid built in initTarget; randomTarget adds the
	 * goalpost's left and top to them.
	 */
	private RandomInt xRandom = null;

	private RandomInt yRandom = null;

	private Football football = null;

	private BallShadow ballshadow = null;

	private Rect goalRect = null;

	private Perspective3d perspective3d = null;

	// animations
	protected StubCache<AnimationStub> stubcache = null;

	private LinerAnimation linerAnimation = null;

	private AccelerateAnimation accAnimation = null;

	long[] pattern = { 80, 120 }; // ms

	/**
	 * Passed to SlowMotion, whose hasNext and nextSlide loop drives the collision checks in
	 * preSynModel.
	 */
	private int substeps = 0;

	// net mesh
	private NetMesh netMesh = null;
	/**
	 * Net deformation frames, chosen by rounding meshIndex. Slot 0 and slot 3 are never filled,
	 * and any slot after the early break in initNetMesh stays null; drawGoalAndNet draws the flat
	 * net for every null slot.
	 */
	private NetMesh.CachedMesh[] cmesh = null;
	private AnimationStub meshAnima = null;
	/**
	 * The value handed to the mesh stub through getProperty and updated through setProperty.
	 */
	private float meshIncrease = 0;

	/**
	 * Summed by onAspect and set back to 0 by reset; drawGoalAndNet rounds it to pick a frame from
	 * cmesh.
	 */
	private float meshIndex = 0;

	/**
	 * Aspect ids that getProperty, onAspect and setProperty use to recognise the mesh stub; the
	 * fade aspect is also given to the ball and target fade stubs.
	 */
	public static final int ANIMA_ASPECT_MESH = 20;

	public static final int ANIMA_ASPECT_FADE = 21;

	/**
	 * Results of getXYPosition, in order from well outside the goal frame to well inside it.
	 */
	public static final int XY_MISS = 0;

	public static final int XY_OUT_NEAR = 1;

	public static final int XY_IN_NEAR = 2;

	public static final int XY_CLEAR = 3;

	/**
	 * Where the ball crossed the goal plane inside the frame; showTargetPoint draws a red dot
	 * there.
	 */
	private float shootingX = 0;
	private float shootingY = 0;
	
	private Game gameImpl = null;
	
	public FootballLayer(Game igame, Rect goalRect, Perspective3d perspective3d) {
		super(igame);
		gameImpl = igame;
		status = GAME_WAITFORNEXT;
		this.goalRect = goalRect;
		// The right side is computed in int arithmetic, so an odd sum drops the half: left 100 and
		// right 301 give 200.
		goalCenterX = (goalRect.left + goalRect.right) / 2;
		goalCenterY = (goalRect.top + goalRect.bottom) / 2;
		goalSkin = resmgr.findFrame(ResourceManager.IMAGE_GOAL);
		netSkin = resmgr.findFrame(ResourceManager.IMAGE_GOALNET);
		this.perspective3d = perspective3d;
		stubcache = new StubCache<AnimationStub>(8);
		linerAnimation = new LinerAnimation(stubcache);
		accAnimation = new AccelerateAnimation(stubcache, GameConstant.gravity);
		substeps = GameConstant.substeps;
		motion = new SlowMotion(substeps, GameConstant.gravity);

		// The order matters: initTarget reads the goalpost that init3dObjects creates, and every
		// init step takes stubs from the animations built above.
		init3dObjects();

		initNetMesh();

		initFootball();

		initTarget();

	}

	/**
	 * The ball gets linear X and Z stubs, an accelerating Y stub (so gravity acts only on the
	 * vertical) and a linear fade stub; the shadow is a separate cell that drawing positions on
	 * each frame.
	 */
	private void initFootball() {
		Frames ballFrames = resmgr.findFrames(ResourceManager.ANIMA_FOOTBALL);
		football = new Football(perspective3d, ballFrames,
				GameConstant.ballRadius);

		AnimationStub stub = linerAnimation.getStub(false);
		stub.init(Animation.ANIMA_ASPECT_X);
		football.addAnimaX(stub);

		stub = accAnimation.getStub(false);
		stub.init(Animation.ANIMA_ASPECT_Y);
		football.addAnimaY(stub);

		stub = linerAnimation.getStub(false);
		stub.init(Animation.ANIMA_ASPECT_Z);
		football.addAnimaZ(stub);

		stub = linerAnimation.getStub(false);
		stub.init(ANIMA_ASPECT_FADE);
		football.addAnimaFade(stub);

		FrameSkin shadowSkin = new FrameSkin(resmgr.findFrame(ResourceManager.IMAGE_SHADOW));

		ballshadow = new BallShadow(perspective3d,

		shadowSkin);

	}

	private void initTarget() {
		Frame targetImg = resmgr.findFrame(ResourceManager.IMAGE_TARGET);

		FrameSkin targetSkin = new FrameSkin(targetImg);
		targetSkin.init(targetImg);

		// The target's size is half the image width divided by the perspective scale at goal
		// depth, so it draws at image size on the goal plane.
		float s = perspective3d.mapScale(goalpost.getDepth());
		target = new Target(perspective3d, targetSkin,

		targetImg.getWidth() / 2 / s);
		target.setDepth(goalpost.getDepth());

		AnimationStub stub = linerAnimation.getStub(false);
		stub.init(ANIMA_ASPECT_FADE);
		target.addFading(stub);

		int xsplit = 30;
		int ysplit = 10;

		// Builds a grid of possible target positions, inset by the target offsets and centred in
		// the goal. For example, a goal width of 300 and an X offset of 30 give 240, then xunit 8,
		// xoffset (300-240)/2 = 30, and xarr = 30, 38, …, 270. Integer division may leave a
		// remainder, and xoffset splits it evenly on both sides.
		final int goalwidth = (int) (GameConstant.goalWidth - 2.0f * GameConstant.targetOffsetX);
		final int goalheight = (int) (GameConstant.goalHeight - 2.0f * GameConstant.targetOffsetY);

		int xunit = goalwidth / xsplit;
		int yunit = goalheight / ysplit;
		int xoffset = (int) ((GameConstant.goalWidth - xunit * xsplit) / 2.0f);
		int yoffset = (int) ((GameConstant.goalHeight - yunit * ysplit) / 2.0f);

		// xsplit + 1 entries, so both edges of the inset area are included.
		int xarr[] = new int[xsplit + 1];
		for (int i = 0; i <= xsplit; i++) {
			xarr[i] = xoffset;
			xoffset += xunit;
		}

		int yarr[] = new int[ysplit + 1];
		for (int i = 0; i <= ysplit; i++) {
			yarr[i] = yoffset;
			yoffset += yunit;
		}

		xRandom = new RandomInt(xarr);
		yRandom = new RandomInt(yarr);
		// advance both sequences before first use
		for (int i = 0; i < 100; i++) {
			xRandom.nextElement();
			yRandom.nextElement();
		}

	}

	public Target getTarget() {
		return target;
	}

	public Football getBall() {
		return football;
	}

	private void randomTarget() {

		target.setLeft(xRandom.nextElement() + goalpost.getLeft());

		target.setTop(yRandom.nextElement() + goalpost.getTop());

	}

	/**
	 * Precomputes the net ripple frames. With radius 10, slots 1 and 2 get (15,10) and (20,15),
	 * leaving radius at 22.5. From slot 4, x starts at 26.5 and grows by 4, while radius shrinks
	 * by 0.6 each step: (26.5,22.5), (30.5,13.5), (34.5,8.1), (38.5,4.86), (42.5,2.92). The loop
	 * then breaks at radius 1.75, so slots 4 to 8 are filled.
	 */
	private void initNetMesh() {
		final int meshRow = 10;
		final int meshCol = 30;

		final float wspeed = 4;

		float radius = 10;
		final int meshFrame = 15;
		meshIncrease = 1.0f;
		netMesh = new NetMesh(netSkin.getWidth(), netSkin.getHeight(), meshRow,
				meshCol);
		cmesh = new NetMesh.CachedMesh[meshFrame];
		cmesh[0] = null;
		for (int i = 1; i < 3; i++) {
			cmesh[i] = netMesh.createMesh(radius + 5, radius);
			radius *= 1.5f;
		}
		float x = radius + wspeed;
		for (int i = 4; i < meshFrame; i++) {
			cmesh[i] = netMesh.createMesh(x, radius);
			x += wspeed;
			radius *= 0.6f;
			if (radius < 2) {
				break;
			}
		}
		meshAnima = linerAnimation.getStub(false);
		meshAnima.init(ANIMA_ASPECT_MESH, meshFrame);
	}

	/**
	 * Does nothing unless the ball has settled (GAME_PREPARE_OK). The snapshot lets the next
	 * preSynModel compare against the launch position.
	 */
	public void shoot(float speedx, float speedy, float speedz) {
		if (status == GAME_PREPARE_OK) {
			football.start(speedx, speedy, speedz, 20);
			football.takeSnap();
			status = GAME_SHOOTING;
			gameImpl.playKick();
		}
	}

	/**
	 * Leaves status as it is; only the ball, the target, the net animation and the crossing point
	 * go back to their start.
	 */
	@Override
	public void reset() {
		football.reset();
		target.reset();
		meshAnima.reset();
		meshIndex = 0;
		shootingX = -100;
		shootingY = -100;
	}

	/**
	 * A top of screenHeight minus the radius puts the ball exactly where getYPosition starts to
	 * report Y_LOW. Status becomes GAME_PREPARE, and updateStatus waits for the Y animation to
	 * stop.
	 */
	public void addBall() {
		football.setTop(GameConstant.screenHeight - GameConstant.ballRadius);

		football.setLeft(GameConstant.screenWidth / 2);

		football.setDepth(50);
		football.start(0, 0, 0, 20);
		football.takeSnap();

		randomTarget();
		target.fadeIn(GameConstant.targetFadeInDelay);

		status = GAME_PREPARE;

	}

	/**
	 * Centres the goal horizontally, with its top goalHeight above the screen bottom and its plane
	 * at penaltyDistance. The back net lies goalDepth behind that plane, with its top lowered by
	 * goalDepth times 0.1. The two side nets are planes at each post, running from the goal plane
	 * to the back. The top net gets the same 0.1 factor.
	 */
	private void init3dObjects() {
		ground = new Ground(

		GameConstant.reboundGrass,

		GameConstant.screenHeight);

		float goalleft = (GameConstant.screenWidth - GameConstant.goalWidth) / 2.0f;
		goalpost = new Goalpost(

		GameConstant.reboundGoalpost,

		goalleft, goalleft + GameConstant.goalWidth,

		GameConstant.screenHeight - GameConstant.goalHeight,

		GameConstant.penaltyDistance);

		nets = new Net[4];

		final float maxY = GameConstant.screenHeight;

		final float angle = GameConstant.goalObliquity;

		float top = 0.1f;

		BackNet backnet = new BackNet(

		GameConstant.reboundBackNet);

		nets[Z_NEARSCREEN] = backnet;

		backnet.setXLimit(goalpost.getLeft(), goalpost.getRight());
		backnet.setYLimit(goalpost.getTop() + GameConstant.goalDepth * top,

		maxY);
		float backdepth = GameConstant.penaltyDistance

		+ GameConstant.goalDepth;

		backnet.setZLimit(backdepth, backdepth);

		farthest = (backdepth + GameConstant.ballRadius);

		SideNet sidenet = new SideNet(

		GameConstant.reboundSideNet);

		nets[Z_NEARGOAL] = sidenet;

		sidenet.setXLimit(goalleft, goalleft);
		sidenet.setYLimit(goalpost.getTop(), maxY);
		sidenet.setZLimit(goalpost.getDepth(), goalpost.getDepth()

		+ GameConstant.goalDepth);

		sidenet = new SideNet(

		GameConstant.reboundSideNet);

		nets[Z_PASSGOAL] = sidenet;

		sidenet.setXLimit(goalleft + GameConstant.goalWidth, goalleft

		+ GameConstant.goalWidth);
		sidenet.setYLimit(goalpost.getTop(), maxY);
		sidenet.setZLimit(goalpost.getDepth(), goalpost.getDepth()

		+ GameConstant.goalDepth);

		topnet = new TopNet(

		GameConstant.reboundTopNet);

		nets[3] = topnet;

		topnet.setYLimitAngle(goalpost.getTop(), top);
		topnet.setXLimit(goalpost.getLeft(), goalpost.getRight());
		topnet.setZLimit(goalpost.getDepth(), goalpost.getDepth()

		+ GameConstant.goalDepth);

	}

	/**
	 * Example with the goal plane at 500 and a radius of 10: z 492 gives Z_NEARGOAL, z 511 gives
	 * Z_PASSGOAL and z 489 gives Z_NEARSCREEN; a distance of exactly one radius still counts as
	 * near.
	 */
	private int getZPosition(float z) {
		float netz = goalpost.getDepth();
		float diff = netz - z;
		if (Math.abs(diff) <= football.getRadius()) {
			return Z_NEARGOAL;
		} else if (netz < z) {
			return Z_PASSGOAL;
		} else {
			return Z_NEARSCREEN;
		}
	}

	/**
	 * Y_LOW means the value is at or below the height where the ball rests on the ground.
	 */
	private int getYPosition(float y) {
		float hy = GameConstant.screenHeight - football.getRadius();
		if (y < hy) {
			return Y_HEIGHT;
		} else {
			return Y_LOW;
		}
	}

	/**
	 * diffx is measured against the left post, diffy against the right post and diffz against the
	 * crossbar; the bottom is not checked. With left 100, right 400, top 200 and radius 10, x 95
	 * gives XY_OUT_NEAR, x 105 gives XY_IN_NEAR, x 250 with y 250 gives XY_CLEAR, and x 85 gives
	 * XY_MISS.
	 */
	private int getXYPosition(float x, float y) {
		
		float leftx = goalpost.getLeft();
		float rightx = goalpost.getRight();
		float topy = goalpost.getTop();
		float radius = football.getRadius();
		float diffx = leftx - x;
		float diffy = rightx - x;
		float diffz = topy - y;

		int result = XY_MISS;
		if (diffx > radius || diffy < -radius || diffz > radius) {
			result = XY_MISS;
		} else if (diffx > 0 || diffy < 0 || diffz > 0) {
			result = XY_OUT_NEAR;
		} else if (diffx < -radius && diffy > radius && diffz < -radius) {
			result = XY_CLEAR;
		} else {
			result = XY_IN_NEAR;
		}

		return result;
	}

	@Override
	protected void preSynModel() {

		int yposition = getYPosition(football.getTop());
		int lastyposition = getYPosition(football.getSnap().snapTop);

		int xyposition = getXYPosition(football.getLeft(), football.getTop());
		int zposition = getZPosition(football.getDepth());
		int lastzposition = getZPosition(football.getSnap().snapDepth);

		// The ball is in front of the goal and in the air both now and in the snapshot, so nothing
		// can be hit; updateStatus is also skipped for this frame.
		if (zposition == Z_NEARSCREEN && lastzposition == Z_NEARSCREEN
				&& lastyposition == Y_HEIGHT &&

				yposition == Y_HEIGHT) {
			return;
		}

		boolean updateStat = false;
		motion.load(football);

		// Each sub-step sorts the ball by position again, resolves hits, checks for a goal-line
		// crossing, advances one slide and then updates status.
		while (motion.hasNext()) {
			yposition = getYPosition(football.getTop());
			xyposition = getXYPosition(football.getLeft(), football.getTop());
			zposition = getZPosition(football.getDepth());

			boolean alineground = false;
			boolean alinegoal = false;
			boolean alinenet = false;

			if (yposition == Y_LOW) {
				alineground = true;
			}

			switch (zposition) {
			case Z_NEARSCREEN:
				break;
			case Z_NEARGOAL:

				if (xyposition == XY_OUT_NEAR || xyposition == XY_IN_NEAR) {
					alinenet = true;
					alinegoal = true;
				}
				break;
			case Z_PASSGOAL:

				if (xyposition == XY_OUT_NEAR || xyposition == XY_IN_NEAR) {
					alinenet = true;
				}

				// A ball well inside the frame can reach the nets only near the back net's depth.
				if (xyposition == XY_CLEAR && football.getDepth() - goalpost.getDepth() > GameConstant.goalDepth
						- GameConstant.ballRadius) {
					alinenet = true;
				}
				break;

			default:
				break;
			}

			if (alineground) {
				// The speed is read before the bounce can change it; a positive value means the
				// ball is falling toward the ground at screenHeight, which is what triggers the
				// sound.
				float speedy = football.getSpeedy();
				boolean bounce = ground.detectTouch(football);
				if (bounce && speedy > 0) {
					gameImpl.playBounce();
				}
			}
			if (alinegoal) {
				boolean bounce = goalpost.detectTouch(football);
				if (bounce) {
					gameImpl.vibrate(pattern, -1);
				}
			}

			// While the ripple is running, further net touches do not restart it; every net is
			// still tested, so rebounds keep happening.
			if (alinenet && football.getDepth() > goalpost.getDepth() && !football.isDisable() ) {
				int len = nets.length;
				for (int j = 0; j < len; j++) {
					boolean touch = nets[j].detectTouch(football);
					if (!meshAnima.isRunning()) {
						if (touch) {
							meshAnima.start();
						}
					}
				}
			}
			isCrossTarget(xyposition);

			motion.nextSlide();
			updateStatus(yposition, xyposition, zposition);
			updateStat = true;

		}
		motion.finish();

		// If SlowMotion yields no sub-step, status is still updated once, using the positions
		// taken before the loop.
		if (!updateStat) {
			updateStatus(yposition, xyposition, zposition);
		}
			

	}

	/**
	 * Compares the snapshot depth with the current depth to spot a crossing of the goal plane.
	 * Inside the frame, a positive isPassThrough scores points, plays the goal sound and starts
	 * the cheer, while zero or less shows the miss tip. Outside the frame, the out tip is shown.
	 * Setting the show-tip flag stops updateStatus from adding a second tip.
	 */
	private void isCrossTarget(int xyposition) {

		if (football.getSnap().snapDepth < goalpost.getDepth()) {
			if (football.getDepth() >= goalpost.getDepth()) {
				if (xyposition == XY_CLEAR || xyposition == XY_IN_NEAR) {
					shootingX = football.getVisualLeft();
					shootingY = football.getVisualTop();
					
					
					int score = target.isPassThrough(football);
					
					
					if (score > 0) {
						gameImpl.playGoal();
						scorelayer.addScore(football.getVisualLeft(), football.getVisualTop(), score);
						bgLayer.beginCheer();
					} else {
						scorelayer.missTarget(goalCenterX, goalCenterY);
					}
				} else {
					scorelayer.outGoalpost(goalCenterX, goalCenterY);
				}
				football.setShowTip(true);
			}
		}

	}

	/**
	 * GAME_SHOOTING turns into GAME_FADE when the ball is disabled, when all three motion stubs
	 * have stopped, or when the ball has passed the goal plane outside the frame. A ball that
	 * leaves the screen fades only the target and then also moves to GAME_FADE. GAME_PREPARE_OK
	 * and GAME_WAITFORNEXT have no case here; they change only through shoot and addBall.
	 */
	private void updateStatus(int yposition, int xyposition, int zposition) {

		switch (status) {
		case GAME_PREPARE:
			if (!football.getAnimaY().isRunning()) {
				status = GAME_PREPARE_OK;

			}
			break;
		case GAME_SHOOTING:
			if (football.isDisable()) {
				status = GAME_FADE;
			}
			if (football.isOutOfScreen()) {
				status = GAME_WAITFORNEXT;
			} else {
				if (!(football.getAnimaX().isRunning()
						|| football.getAnimaY().isRunning() || football
						.getAnimaZ().isRunning())) {
					status = GAME_FADE;

				} else {
					if (zposition == Z_PASSGOAL
							&& (xyposition == XY_MISS || xyposition == XY_OUT_NEAR)) {
						status = GAME_FADE;
					}
				}
			}

			if (status == GAME_FADE) {
				football.startFading();
				target.fadeOut(0);
			} else if (status == GAME_WAITFORNEXT) {
				target.fadeOut(0);
				status = GAME_FADE;
			}
			// Runs only if the ball never crossed the goal plane: the out tip is shown at the ball
			// and then at the goal centre.
			if (status == GAME_FADE && !football.isShowTip()) {
				
				scorelayer.outGoalpost(football.getVisualLeft(), football.getVisualTop());
				
				scorelayer.outGoalpost(goalCenterX, goalCenterY);
				
			}

			break;
		case GAME_FADE:
			// The round ends only after both the ball's fade and the target's fade have stopped.
			if (!football.getFading().isRunning()
					&& !target.getFading().isRunning()) {
				status = GAME_WAITFORNEXT;
			}
			break;
		}
	}

	@Override
	protected void runAllAnimas() {

		runCellAnimas(football);
		runCellAnimas(target);
		// The mesh stub is advanced only while running; its changes reach meshIndex through
		// onAspect.
		if (meshAnima.isRunning()) {
			meshAnima.executeAnima(this, step);
		}
	}

	private void showTargetPoint(ViewRender canvas) {
		canvas.drawcPoint(shootingX, shootingY, 5, Color.RED);
	}

	/**
	 * Later draws cover earlier ones. The ball goes first, behind the goal, when it is disabled,
	 * beyond the back net, outside the posts or above the top net. It goes last when it is in
	 * front of the goal plane. Inside the goal, the target covers the ball once the ball is more
	 * than one radius past the plane.
	 */
	@Override
	protected void drawing(ViewRender canvas) {

		if (football.getDepth() < farthest) {
			ballshadow.setLeft(football.getLeft());
			ballshadow.setTop(GameConstant.screenHeight);
			ballshadow.setDepth(football.getDepth());

			ballshadow.setAlpha(football.getAlpha());
			renderCell(canvas, ballshadow);
		}

		if (football.isDisable()) {
			renderCell(canvas, football);
			drawGoalAndNet(canvas);
			renderCell(canvas, target);
			showTargetPoint(canvas);
		} else {
			float diff = (football.getDepth() - goalpost.getDepth());

			if (diff > GameConstant.goalDepth) { // behind the goal
				renderCell(canvas, football);
				drawGoalAndNet(canvas);
				renderCell(canvas, target);
				showTargetPoint(canvas);
			} else if (diff > 0) { // in the goal
				float b_left = football.getLeft();
				if (b_left < goalpost.getLeft()
						|| b_left > goalpost.getRight()) {
					renderCell(canvas, football);
					drawGoalAndNet(canvas);
					renderCell(canvas, target);
					showTargetPoint(canvas);
				} else if (topnet.isAbove(football)) {
					renderCell(canvas, football);
					drawGoalAndNet(canvas);
					renderCell(canvas, target);
					showTargetPoint(canvas);
				} else {
					drawGoalAndNet(canvas);
					if (football.getDepth() - goalpost.getDepth() > GameConstant.ballRadius) {
						renderCell(canvas, football);
						renderCell(canvas, target);
						showTargetPoint(canvas);
					} else {
						renderCell(canvas, target);
						showTargetPoint(canvas);
						renderCell(canvas, football);
					}

				}
			} else {
				drawGoalAndNet(canvas);
				renderCell(canvas, target);
				showTargetPoint(canvas);
				renderCell(canvas, football);
			}
		}

	}

	/**
	 * Past the last frame, the ripple stops and the flat net is drawn. Otherwise the cached frame
	 * is shaped around the ball's visual position, with the canvas shifted to the goal's corner so
	 * the mesh coordinates are local to the goal. The goal image is always drawn last, over the
	 * net.
	 */
	private void drawGoalAndNet(ViewRender canvas) {
		// draw net

		int index = Math.round(meshIndex);
		if (index >= cmesh.length) {
			meshAnima.stop();
			canvas.drawBitmap(netSkin, goalRect);
		} else {
			NetMesh.CachedMesh mesh = cmesh[index];
			if (mesh == null) {
				canvas.drawBitmap(netSkin, goalRect);
			} else {
				float x = football.getVisualLeft() - goalRect.left;
				float y = football.getVisualTop() - goalRect.top;

				float[] meshes = netMesh.mapMesh(x, y, mesh);
				if (meshes != null) {
					canvas.saveCanvas();
					canvas.transfer(goalRect.left, goalRect.top);

					canvas.drawBitmapMesh(netSkin.getBitmap(),

					netMesh.getGridCol(), netMesh.getGridRow(), meshes, 0,

					null, 0, null);

					canvas.restoreCanvas();
				} else {

					canvas.drawBitmap(netSkin, goalRect);

				}
			}
		}

		// draw goal
		canvas.drawBitmap(goalSkin, goalRect);

	}

	@Override
	protected void postSynModel() {
		// keep the snap of football
		football.takeSnap();
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Only the mesh aspect is handled: every other aspect reads 0 here.
	 */
	@Override
	public float getProperty(AnimationStub stub) {
		if (stub.getAspect() == ANIMA_ASPECT_MESH) {
			return meshIncrease;
		}

		return 0;
	}

	@Override
	public void onAspect(AnimationStub stub, float aspectIncrease) {
		if (stub.getAspect() == ANIMA_ASPECT_MESH) {
			meshIndex += aspectIncrease;
		}

	}

	@Override
	public void setProperty(AnimationStub stub, float property) {

		if (stub.getAspect() == ANIMA_ASPECT_MESH) {
			meshIncrease = property;
		}

	}

	/**
	 * Compares squared distances, so no square root is needed: a touch 30 right and 40 below the
	 * ball gives 2500, which is checked against the squared radius.
	 */
	public boolean isTouched(float x, float y) {
		float diffx = x - football.getVisualLeft();
		float diffy = y - football.getVisualTop();
		return diffx * diffx + diffy * diffy <= GameConstant.touchAreaRadiusSqur;
	}

	public ScoreLayer getScorelayer() {
		return scorelayer;
	}

	/**
	 * Must be set before a ball reaches the goal plane or fades, because isCrossTarget and
	 * updateStatus call it without a null check.
	 */
	public void setScorelayer(ScoreLayer scorelayer) {
		this.scorelayer = scorelayer;
	}

	public BackgroundLayer getBgLayer() {
		return bgLayer;
	}

	/**
	 * Must be set before the first goal, because isCrossTarget starts the cheer on it without a
	 * null check.
	 */
	public void setBgLayer(BackgroundLayer bgLayer) {
		this.bgLayer = bgLayer;
	}


}
