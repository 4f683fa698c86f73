package com.melverio.soccer.view;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.LinerAnimation;
import com.melverio.game.animation.StubCache;
import com.melverio.game.model.Layer;
import com.melverio.game.skin.AbstractSkin;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameConstant;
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

		numberFrames = resmgr.findFrames(1);

		stubcache = new StubCache<AnimationStub>(4);
		linerAnimation = new LinerAnimation(stubcache);
		// These two stubs are taken from the cache and initialised but never attached to anything
		// here.
		AnimationStub stub = linerAnimation.getStub(false);
		stub.init(0);
		stub = linerAnimation.getStub(false);
		stub.init(0);
		

		tips = new GoalTips(GameConstant.tipMoveup, GameConstant.tipFadeout);

		stub = linerAnimation.getStub(false);
		stub.init(1,
				GameConstant.tipLasting);

		tips.setSmooth(stub);

		// The number skin shows the points for a single shot, not the running total.
		numberSkin = new NumberSkin(numberFrames, -1f, 5);
		numberSkin.setPrefix(10);
		
		Frame missFrame = resmgr.findFrame(4);
		Frame outFrame = resmgr.findFrame(5);
		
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
	 * Clamps the tip's centre so the whole skin stays on screen, using half its width and height
	 * as margins.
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
		// Message 18 carries the remaining ball count to the game context.
		gamecontext.sendMessage(18, this.ballleft, 0);
	}

	public void addScore( float x, float y, int score) {
		this.score += score;
		numberSkin.setNumber(score);
		showTips(x, y, numberSkin);
		// Message 17 carries the new running total, not the points just added.
		gamecontext.sendMessage(17, this.score, 0);
	}

	/**
	 * The running score is kept across resets.
	 */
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
