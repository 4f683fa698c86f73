/*
 * Holds the state of one animation run: step counter, step limit, status, aspect, area and the
 * Animation that created it. start, stop, hangon and restart only change stat. executeAnima and
 * seekFirst delegate to the animation. recycle returns the stub through the animation to its pool,
 * which clears it.
 */
package com.melverio.game.animation;

import com.melverio.game.cache.ICacheable;

public class AnimationStub implements ICacheable {
	public float initoffset = 0;
	protected int steps = 1;
	protected int stepmax = 0;
	/**
	 * Set by init(aspect) so that isFinished stays false; cleared only by clear.
	 */
	protected boolean keepRunning = false;

	protected Animation animaref = null;

	protected int stat = Animation.ANIMA_STAT_STOP;
	protected int area = 4;
	protected int aspect = Animation.ANIMA_ASPECT_NONE;

	public AnimationStub() {
	}

	public AnimationStub(int maxstep) {
		this.stepmax = maxstep;
	}

	public AnimationStub init(int aspect) {
		this.aspect = aspect;
		keepRunning = true;
		return this;
	}

	/**
	 * Leaves keepRunning as it was, so a stub still marked endless stays unfinished.
	 */
	public AnimationStub init(int aspect, int stepmax) {
		this.aspect = aspect;
		this.stepmax = stepmax;
		return this;
	}

	public int getStepmax() {
		return stepmax;
	}

	public void setStepmax(int stepmax) {
		this.stepmax = stepmax;
	}

	public int getArea() {
		return area;
	}

	public int getAspect() {
		return aspect;
	}

	public void setAspect(int aspect) {
		this.aspect = aspect;
	}

	public void setArea(int area) {
		this.area = area;
	}

	protected void stepPass(int count) {
		steps += count;
	}

	public void stepPass() {
		this.stepPass(1);
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int stepcount) {
		this.steps = stepcount;
	}

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public boolean isFinished() {
		if (keepRunning)
			return false;
		// steps starts at 1, so with stepmax 3 the stub is finished after three stepPass calls,
		// when steps reaches 4.
		return getSteps() > getStepmax();
	}

	@Override
	public void recycle() {
		// Needs animaref, which createStub sets, and the animation must have a cache.
		animaref.releaseStub(this);
	}

	public void reset() {
		// Leaves keepRunning, aspect and area untouched.
		setSteps(1);
		setStat(Animation.ANIMA_STAT_HANGON);
	}

	/**
	 * Marks a pooled stub stopped with no area and not endless; it stays unusable until createStub
	 * resets it.
	 */
	public void clear() {
		keepRunning = false;
		steps = 1;
		stat = Animation.ANIMA_STAT_STOP;
		area = -1;
	}

	public void restart() {
		reset();
		start();
	}

	public void start() {
		setStat(Animation.ANIMA_STAT_RUNNING);
	}

	public void seekFirst() {
		animaref.firstFrame(this);
	}

	public void stop() {
		setStat(Animation.ANIMA_STAT_STOP);
	}

	public void executeAnima(IAnimationContext frame, Step step) {
		// The status code returned by the animation is discarded.
		animaref.executeAnima(this, frame, step);
	}

	public void hangon() {
		setStat(Animation.ANIMA_STAT_HANGON);
	}

	public boolean isRunning() {
		return getStat() == Animation.ANIMA_STAT_RUNNING;
	}

	public Animation getAnimaref() {
		return animaref;
	}

	public void setAnimaref(Animation animaref) {
		this.animaref = animaref;
	}
}
