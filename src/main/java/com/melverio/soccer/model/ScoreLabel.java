/*
 * Draws a label frame and a number together and slides them sideways with an animation stub. The
 * stub reads speedx as its X property, writes it back through setProperty and reports each step's
 * offset to onAspect, which moves left. addSmooth has to run before startSlide or stopSlide,
 * because both use the stored stub.
 */
package com.melverio.soccer.model;

import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.model.DrawAble;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.skin.NumberSkin;

public class ScoreLabel extends DrawAble {

	private FrameSkin label = null; 
	private NumberSkin num = null;
	private AnimationStub smooth = null;
	
	public ScoreLabel(FrameSkin label, NumberSkin num) {
		this.label = label;
		this.num = num;
	}
	
	@Override
	public void drawing(ViewRender canvas) {
		label.draw(canvas);
		num.draw(canvas);		
	}


	/**
	 * Only the X aspect is animated; any other aspect reads 0, and onAspect and setProperty ignore
	 * it.
	 */
	@Override
	public float getProperty(AnimationStub stub) {
		return stub.getAspect() == Animation.ANIMA_ASPECT_X ? speedx : 0 ;
	}


	@Override
	public void onAspect(AnimationStub stub, float offset) {	
		if(stub.getAspect() == Animation.ANIMA_ASPECT_X){
			left += offset;
		}
	}


	@Override
	public void setProperty(AnimationStub stub, float property) {
		if(stub.getAspect() == Animation.ANIMA_ASPECT_X){
			this.speedx = property;
		}
	}
	
	public void setNumber(int score){
		num.setNumber(score);
	}


	/**
	 * Each skin aligns with its own margin, so the label and the number can sit at different
	 * distances from the edge.
	 */
	public void laySkinLeft(float marginLabel, float marginNum) {
		label.alineLeft(marginLabel);
		num.alineLeft(marginNum);
	}

	public void laySkinRight(float marginLabel, float marginNum) {
		label.alineRight(marginLabel);
		num.alineRight(marginNum);
	}

	public AnimationStub getSmooth() {
		return smooth;
	}

	public void addSmooth(AnimationStub smooth) {
		this.smooth = smooth;
		this.addAnima(smooth);
	}

	/**
	 * @param speedx the speedx to set
	 */
	public void setSpeedx(float speedx) {
		this.speedx = speedx;
	}
	
	/**
	 * Checks isRunning first so a slide already under way is not restarted.
	 */
	public void startSlide(){
		if(!smooth.isRunning()){
			smooth.restart();
		}
	}
	
	public void stopSlide(){
		smooth.stop();
	}
	
}
