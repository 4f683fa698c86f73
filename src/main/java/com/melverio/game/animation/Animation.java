/*
 * Base for animations that hand out AnimationStub objects holding per-use state. Stubs come from
 * an optional reusable cache and carry this animation's maxstep and a reference back to it.
 * Subclasses implement executeAnima to apply one frame through an IAnimationContext.
 */
package com.melverio.game.animation;

import com.melverio.game.cache.IReuseableCache;

public abstract class Animation {
	public static final int ANIMA_STAT_STOP = -1;
	public static final int ANIMA_STAT_HANGON = 0;
	public static final int ANIMA_STAT_RUNNING = 1;

	public static final int ANIMA_STAT_REMOVE = -2;

	public static final int ANIMA_ACT_OK = 2;
	public static final int ANIMA_ACT_EXP = -2;

	public static final int ANIMA_ASPECT_NONE = -1;
	public static final int ANIMA_ASPECT_X = 0;
	public static final int ANIMA_ASPECT_Y = 1;
	public static final int ANIMA_ASPECT_Z = 2;
	public static final int ANIMA_ASPECT_ROTATE = 3;

	public static final int ANIMA_ASPECT_SCALE = 4;

	/**
	 * Copied into each stub at creation; changing it later leaves existing stubs as they are.
	 */
	protected int maxstep = 1;

	protected IReuseableCache<AnimationStub> stubCache = null;

	public Animation(IReuseableCache<AnimationStub> holder) {
		this.stubCache = holder;
	}

	protected AnimationStub createStub() {
		AnimationStub ret;
		// A pooled stub comes back cleared, so setting stepmax and calling reset make it usable
		// again.
		if (stubCache != null) {
			ret = stubCache.findInst();

		} else {
			ret = new AnimationStub();
		}
		ret.setStepmax(maxstep);
		ret.setAnimaref(this);
		ret.reset();
		return ret;
	}

	protected void releaseStub(AnimationStub stub) {
		// Needs a non-null stubCache; an animation built without one cannot release stubs.
		stubCache.releaseInst(stub);
	}

	public AnimationStub getStub(boolean laststat) {
		AnimationStub ret = createStub();

		// true starts the stub running at once; false leaves it hanging on.
		if (laststat) {
			ret.setStat(ANIMA_STAT_RUNNING);
		} else {
			ret.setStat(ANIMA_STAT_HANGON);
		}
		return ret;
	}

	public int getMaxstep() {
		return maxstep;
	}

	public void setMaxstep(int maxstep) {
		this.maxstep = maxstep;
	}

	public void firstFrame(AnimationStub stub) {
		stub.setSteps(1);
	}

	public abstract int executeAnima(AnimationStub stub, IAnimationContext cell,
			Step step);

}
