/*
 * A circular target drawn in perspective that fades in and out and scores the ball by its distance
 * from the center. The constructor turns the targetDistance fractions of the radius into squared
 * thresholds, rounded to ints, and pairs them with the targetScore values. fadeIn and fadeOut set
 * alpha and direction, then start the fading stub, which adds offsets to alpha through onAspect
 * after a delay and stops at full opacity or zero. addFading has to run before fadeIn, fadeOut or
 * drawing, and isPassThrough scores once until reset.
 */
package com.melverio.soccer.model;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.model.DrawAble3d;
import com.melverio.game.model.Layer;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameConstant;
import com.melverio.soccer.view.FootballLayer;

public class Target extends DrawAble3d {
	private FrameSkin skin = null;
	private float alpha = 0f;
	private boolean disable = false;//已通关
	private int delay = 0;
	private float fadeSpeed = 0f;
	private float radius = 0f;
	private AnimationStub fading = null;	
	private int fadeStatus = 0;	
	public static final int FADE_STOP = 0;
	public static final int FADE_IN = 1;
	public static final int FADE_OUT = 2;
	private int [] distanceSqur = null;
	private int [] score = null;
	
	
	public Target( Perspective3d perspective3d, FrameSkin skin, float radius) {
		super(perspective3d);
		
		this.radius = radius;
		this.skin = skin;	
		this.fadeSpeed = GameConstant.targetFadeIn;
		alpha = 0;
		this.delay = 0;
		fadeStatus = FADE_STOP;
		// targetScore must have at least len entries, since len values are copied from it.
		int len = GameConstant.targetDistance.length;
		distanceSqur = new int[len];
		score = new int[len];
		for(int i = 0; i < len; i++){
			// E.g. radius 50 and fraction 0.5 give 25, which is stored as 625.
			float dis = this.radius * GameConstant.targetDistance[i];
			distanceSqur[i] = Math.round(dis * dis);
		}
		System.arraycopy(GameConstant.targetScore, 0, score, 0, len);
		this.scale = 1.0f;
	}
	
	/**
	 * With delay n, the first n-1 fade steps change nothing; the stub reads fadeSpeed as its rate
	 * through getProperty.
	 */
	public void fadeIn(int delay){
		alpha = 0f;
		this.delay = delay;
		this.fadeSpeed = GameConstant.targetFadeIn;
		fadeStatus = FADE_IN;
		fading.start();
	}
	
	public void fadeOut(int delay){
		alpha = GameConstant.opacity;
		this.delay = delay;
		this.fadeSpeed = GameConstant.targetFadeOut;
		fadeStatus = FADE_OUT;
		fading.start();	
	}
	
	
	public void detectTouch(Football ball){
		//不做处理
	}
	
	public boolean goals(Football ball) {
		return false;
	}
	
	public int getScore(){
		return 0;
	}
	
	@Override
	public void preDrawing(IGameContext context, Layer layer) {	
		// Projects the 3D position to screen coordinates at the target's depth.
		this.visualLeft = (float)perspective3d.mapX(left, depth);
		this.visualTop = (float)perspective3d.mapY(top, depth);		
	}

	@Override
	public void drawing(ViewRender canvas) {
		// A negative rounded alpha is clamped to 0 and ends the fade.
		int alphaValue = Math.round(alpha);
		if(alphaValue < 0){
			alphaValue = 0;
			alpha = 0;
			fading.stop();
		}
		canvas.setAlpha(alphaValue);
		skin.drawF(canvas);	
		// Puts the canvas back to full opacity so later drawing is not faded.
		canvas.setAlpha(GameConstant.opacity);
	}

	@Override
	public void onAspect(AnimationStub stub, float offset) {
		if(stub.getAspect() == FootballLayer.ANIMA_ASPECT_FADE){
			// delay keeps counting down on every step, so a new delay is needed for each fade.
			if(--delay > 0)
				return;
			alpha += offset;
			switch(fadeStatus){
			case FADE_IN:
				// Overshooting a limit clamps alpha to it and stops the stub.
				if(alpha > GameConstant.opacity){
					alpha = GameConstant.opacity;
					stub.stop();
					fadeStatus = FADE_STOP;
				}
				break;
			case FADE_OUT:
				if(alpha < 0){
					alpha = 0;
					stub.stop();
					fadeStatus = FADE_STOP;
				}
				break;
			}
		}	
	}
	
	@Override
	public float getProperty(AnimationStub stub) {
		return stub.getAspect() == FootballLayer.ANIMA_ASPECT_FADE ? fadeSpeed : 0f;
	}

	@Override
	public void setProperty(AnimationStub stub, float property) {
		if(stub.getAspect() == FootballLayer.ANIMA_ASPECT_FADE){
			this.fadeSpeed = property;
		}
	}
	
	public AnimationStub getFading() {
		return fading;
	}
	
	public void addFading(AnimationStub fading){
		this.fading = fading;
		addAnima(fading);
	}
	
	
	public void reset(){
		alpha = 0f;
		fadeSpeed = 10f;
		fadeStatus = FADE_STOP;
		disable = false;
		this.scale = 1f;
	}
	
	/**
	 * 
	 * @param football
	 * @return 得分, 已通过时返回 -1
	 */
	public int isPassThrough(Football football) {
		
		// Only x and y are compared, not depth; the first threshold that the squared distance
		// exceeds picks the score, and if none is exceeded the last score is used. E.g. thresholds
		// {2500, 625, 100} give index 1 for 700, index 0 for 3000 and index 2 for 50.
		if(!disable){
			float gapx = football.getLeft() - left;
			float gapy = football.getTop() - top;
			float dis = gapx * gapx + gapy * gapy;
			int len = distanceSqur.length;
			int i = 0;
			for(; i < len; i++){
				if(dis > distanceSqur[i]){ 
					break;
				}
			}
			// Set even when the ball misses every ring, so later calls return -1 until reset.
			disable = true;
			if(i == len)
				i--;
			return score[i];
		}
		
		return -1;
		
	}
}
