/*
 * Draws the stadium background each frame: a fans frame first, then grass aligned to the bottom of
 * the screen with a bar directly above it. The cheer is driven by a LinerAnimation stub tagged
 * ANIMA_CHEER, which runAllAnimas advances while it runs. As the stub's context, the layer adds
 * each onAspect offset to fansIndex and exposes showSpeed through getProperty and setProperty.
 * drawing maps the float index onto a frame and stops the stub after cheerCycle full loops.
 */
package com.melverio.soccer.view;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.IAnimationContext;
import com.melverio.game.animation.LinerAnimation;
import com.melverio.game.model.Layer;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameConstant;
import com.melverio.soccer.ResourceManager;

/**
 * 
 * 背景层:包括了观众，草地
 * 
 */
public class BackgroundLayer extends Layer implements IAnimationContext {

	/**
	 * Aspect tag that identifies the cheer stub in the context callbacks.
	 */
	public final static int ANIMA_CHEER = 16;
	
	private Frame bgGrass = null;
	private Frame bgBar = null;
	private Frames fans = null;

	private int frameLen = 0;
	/**
	 * Total frames in a full cheer. For example, 4 fan frames with cheerCycle 3 gives 12, and
	 * drawing stops the stub at that point.
	 */
	private int cheerMaxLen = 0;
	private float grassOffsety = 0;
	private float barOffsety = 0;

	private LinerAnimation linerAnimation = null;
	private AnimationStub fansAnima = null;
	
	private float fansIndex = 0;
	private float showSpeed = 0f;

	public BackgroundLayer(IGameContext igame) {
		super(igame);

		bgGrass = resmgr.findFrame(ResourceManager.IMAGE_BG_GRASS);
		bgBar = resmgr.findFrame(ResourceManager.IMAGE_BG_BAR);
		fans = resmgr.findFrames(ResourceManager.ANIMA_FANS);

		frameLen = fans.getLength();
		cheerMaxLen = frameLen * GameConstant.cheerCycle;

		fansIndex = 0;
		
		showSpeed = GameConstant.cheerShowSpeed;

		// With a 480-high screen and 100-high grass, the grass starts at y 380 and the bar ends
		// right there.
		grassOffsety = GameConstant.screenHeight - bgGrass.getHeight() ;
		barOffsety = grassOffsety - bgBar.getHeight() ;

		linerAnimation = new LinerAnimation(null);

		fansAnima = linerAnimation.getStub(false);
		fansAnima.init(ANIMA_CHEER);
	}

	/**
	 * 开始欢呼
	 */
	public void beginCheer() {
		// Restarting only when idle keeps a cheer that is already running from being restarted.
		if (!fansAnima.isRunning()){
			fansAnima.restart();
		}
	}

	/**
	 * Rewinds the fans to frame 0 without changing whether the stub is running.
	 */
	public void reset(){
		fansIndex = 0;
	}

	@Override
	protected void runAllAnimas() {
		if (fansAnima.isRunning()) {
			fansAnima.executeAnima(this,step);
		}
	}

	@Override
	public void drawing(ViewRender canvas) {
		// Rounding picks the nearest frame. Outside [0, cheerMaxLen) the cheer is over, so both
		// the index and the stub are reset. Inside that range, the modulo loops the frames: 9.6
		// rounds to 10, which with 4 frames shows frame 2.
		int index = Math.round(fansIndex);
		if( index < 0){
			index = 0;
			fansIndex = 0;
			fansAnima.stop();
		}else if(index >= cheerMaxLen){
			fansIndex = 0;
			fansAnima.stop();
			index =0;
		}else{
			index %= frameLen;
		}
		
		canvas.drawBitmap(fans.getFrame(index));
		// Resetting the draw start before each offset makes every position absolute rather than
		// cumulative.
		canvas.resetDrawStart();
		
		canvas.offset(0,grassOffsety);
		canvas.drawBitmap(bgGrass);
		canvas.resetDrawStart();
		canvas.offset(0,barOffsety);
		canvas.drawBitmap(bgBar);
		canvas.resetDrawStart();		
	}

	@Override
	public float getProperty(AnimationStub stub) {
		if(stub.getAspect() == ANIMA_CHEER){
			return showSpeed;
		}
		return 0;
	}

	@Override
	public void onAspect(AnimationStub stub, float offset) {
		if(stub.getAspect() == ANIMA_CHEER){
			fansIndex += offset ;
		}
	}

	@Override
	public void setProperty(AnimationStub stub, float property) {
		if(stub.getAspect() == ANIMA_CHEER){
			showSpeed = property;
		}
	}

}
