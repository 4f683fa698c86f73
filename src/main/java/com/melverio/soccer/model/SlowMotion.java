/*
 * Splits one frame of ball motion into subSteps smaller moves. load keeps the ball, copies its
 * snapshot, stores its current state in currentSnap and then calls restoreSnap. Each nextSlide
 * moves x, y and z by one substep from the animation speeds, with the y acceleration spread evenly
 * over the substeps. hasNext reports whether substeps remain, and finish resets the counter.
 */
package com.melverio.soccer.model;

import com.melverio.game.animation.AnimationStub;

public class SlowMotion {
	private float stepScale = 0f;
	private int steps = 0;
	private float stepAcc = 0f;
	private int stepIndex = 0;
	private FootballSnap lastPosition = null;
	private FootballSnap currentSnap = null;
	private Football ball = null;

	
	private boolean bound = false;
	
	/**
	 * stepAcc and stepScale divide by subSteps, so subSteps must not be zero.
	 */
	public SlowMotion(int subSteps, float acc){
		this.steps = subSteps;
		this.stepAcc = acc / subSteps;
		this.stepScale = 1.0f / subSteps;
		lastPosition = new FootballSnap();
		currentSnap = new FootballSnap();
	}

	/**
	 * @return the bound
	 */
	public boolean isBound() {
		return bound;
	}

	/**
	 * @param bound the bound to set
	 */
	public void setBound(boolean bound) {
		this.bound = bound;
	}
	
	public void load(Football ball){
		this.ball = ball;
		lastPosition.set(ball.getSnap());
		ball.takeSnap(currentSnap);
		ball.restoreSnap();
	}
	
	public boolean hasNext(){
		return stepIndex < steps;
	}
	
	/**
	 * Moves by the mean of the start and end speeds times the substep fraction, then adds acc to
	 * the speed; e.g. with 4 substeps, speed 8 and acc 2 the move is (8+1)*0.25 = 2.25 and the
	 * speed becomes 10.
	 */
	private float getMoving(AnimationStub stub, float acc){
		if(!stub.isRunning()){
			return 0f;
		}
		float speed = (ball.getProperty(stub) + acc / 2.0f);
		ball.setProperty(stub, ball.getProperty(stub) + acc);
		return stepScale * speed;
	}
	
	public void nextSlide(){
		// The snapshot records where this substep starts.
		ball.takeSnap();
		ball.setLeft(ball.getLeft() + getMoving(ball.getAnimaX(), 0.0f));
		ball.setTop(ball.getTop() + getMoving(ball.getAnimaY(), stepAcc));
		ball.setDepth(ball.getDepth() + getMoving(ball.getAnimaZ(), 0.0f));
		stepIndex++;
	}
	
	public void finish(){
		stepIndex = 0;
	}
}
