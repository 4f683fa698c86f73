/*
 * Keeps the running score and shows floating tips, which are points, miss or out images, kept
 * inside the screen bounds. A single GoalTips cell, moved by a Y stub set up with tipLasting,
 * shows every tip, and runAllAnimas and drawing drive only that cell. Changes to the score and the
 * ball count are sent to the game context as messages.
 */
package com.melverio.soccer.view;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.LinerAnimation;
import com.melverio.game.animation.StubCache;
import com.melverio.game.model.Layer;
import com.melverio.game.skin.AbstractSkin;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameActivity;
import com.melverio.soccer.GameConstant;
import com.melverio.soccer.ResourceManager;
import com.melverio.soccer.model.GoalTips;
import com.melverio.soccer.skin.NumberSkin;

public class ScoreLayer extends Layer {

	// tips
	private GoalTips tips = null;

	private int score = 0;

	private int ballleft = 0;

	private Frames numberFrames = null;

	protected StubCache<AnimationStub> stubcache = null;

	private LinerAnimation linerAnimation = null;

	private NumberSkin numberSkin = null;

	private FrameSkin missSkin = null;

	private FrameSkin outSkin = null;

	public ScoreLayer(IGameContext igame) {
		super(igame);

		numberFrames = resmgr.findFrames(ResourceManager.ANIMA_NUMBER);

		stubcache = new StubCache<AnimationStub>(4);
		linerAnimation = new LinerAnimation(stubcache);
		AnimationStub stub = linerAnimation.getStub(false);
		stub.init(Animation.ANIMA_ASPECT_X);
		stub = linerAnimation.getStub(false);
		stub.init(Animation.ANIMA_ASPECT_X);
		

		tips = new GoalTips(GameConstant.tipMoveup, GameConstant.tipFadeout);

		stub = linerAnimation.getStub(false);
		stub.init(Animation.ANIMA_ASPECT_Y,
				GameConstant.tipLasting);

		tips.setSmooth(stub);

		// Reused for every score tip; addScore sets its number just before showing it.
		numberSkin = new NumberSkin(numberFrames, -1f, 5);
		numberSkin.setPrefix(ResourceManager.PLUS_INDEX);
		
		Frame missFrame = resmgr.findFrame(ResourceManager.IMAGE_MISS);
		Frame outFrame = resmgr.findFrame(ResourceManager.IMAGE_OUT);
		
		missSkin = new FrameSkin(missFrame);
		outSkin = new FrameSkin(outFrame);
		
	}

	public void missTarget(float x, float y) {
		showTips(x, y, missSkin);
	}

	public void outGoalpost(float x, float y) {
		showTips(x, y, outSkin);
	}

	/**
	 * Treats x and y as the tip's centre and clamps it so the whole skin stays on screen. With
	 * screenWidth 480 and a skin 100 wide, x 460 becomes 430 and x 20 becomes 50.
	 */
	private void showTips(float x, float y, AbstractSkin skin) {
		float halfwidth = skin.getWidth() / 2.0f;
		float halfheight = skin.getHeight() / 2.0f;
		if (x < halfwidth) {
			x = halfwidth;
		} else if (x + halfwidth > GameConstant.screenWidth ) {
			x = GameConstant.screenWidth - halfwidth ;
		}
		if (y < halfheight) {
			y = halfheight;
		} else if (y + halfheight > GameConstant.screenHeight) {
			y = GameConstant.screenHeight - halfheight;
		}
		
		
		tips.show(x,y, skin);
	}

	public void setBallLeft(int ballleft) {
		this.ballleft = ballleft;
		// Carries the remaining ball count to the game context.
		gamecontext.sendMessage(GameActivity.GAME_BALLS_CHANGE, this.ballleft, 0);
	}

	/**
	 * The tip shows the points just earned (the parameter), while the field keeps the running
	 * total.
	 */
	public void addScore( float x, float y, int score) {
		this.score += score;
		numberSkin.setNumber(score);
		showTips(x, y, numberSkin);
		// Carries the new running total, not the points just added.
		gamecontext.sendMessage(GameActivity.GAME_SCORE_CHANGE, this.score, 0);
	}

	@Override
	public void reset() {
	}

	@Override
	protected void runAllAnimas() {
		runCellAnimas(tips);
	}

	@Override
	protected void drawing(ViewRender canvas) {

		renderCell(canvas, tips);

	}

	public int getScore() {
		return score;
	}

}
