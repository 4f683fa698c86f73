/*
 * Moves at constant speed: the property is read as an offset per period, scaled by the stride, and
 * passed to onAspect without being changed.
 */
package com.melverio.game.animation;

import com.melverio.game.cache.IReuseableCache;

public class LinerAnimation extends Animation {

	public LinerAnimation(IReuseableCache<AnimationStub> holder) {
		super(holder);
	}

	@Override
	public int executeAnima(AnimationStub stub, IAnimationContext cell, Step step) {
		float offset = cell.getProperty(stub);
		// Property 4 with stride 1.5 gives an offset of 6.
		offset = offset * step.getStride();
		cell.onAspect(stub, offset);
		return Animation.ANIMA_ACT_OK;
	}
}
