/*
 * Treats the property as a rate that grows by g each frame and reports the mean of the old and new
 * rate as the frame's offset.
 */
package com.melverio.game.animation;

import com.melverio.game.cache.IReuseableCache;

public class AccelerateAnimation extends Animation {

	protected float g = 0;

	public AccelerateAnimation(IReuseableCache<AnimationStub> holder, float g) {
		super(holder);
		this.g = g;
	}

	@Override
	public int executeAnima(AnimationStub stub, IAnimationContext cell, Step step) {
		float oldirate = cell.getProperty(stub);
		float irate = oldirate + g;
		// With rate 2 and g 1, the rate becomes 3 and onAspect gets 2.5; the step stride is not
		// used.
		float diff = (irate + oldirate) / 2;
		cell.setProperty(stub, irate);
		cell.onAspect(stub, diff);
		return Animation.ANIMA_ACT_OK;
	}

}
