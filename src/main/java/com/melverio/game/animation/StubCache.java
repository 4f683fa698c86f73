/*
 * Pools AnimationStubs. Released stubs are cleared and appended up to capacity, and findInst takes
 * the most recent one or builds a new stub when the pool is empty.
 */
package com.melverio.game.animation;

import com.melverio.game.cache.IReuseableCache;
import com.melverio.game.cache.ListBuffer;

public class StubCache<E extends AnimationStub> extends ListBuffer<AnimationStub> implements
		IReuseableCache<AnimationStub> {

	public StubCache(int capacity) {
		super(capacity);
	}

	@Override
	public void releaseInst(AnimationStub inst) {
		inst.clear();
		this.add(inst);
	}

	@Override
	public AnimationStub findInst() {
		// Taking from the tail makes the pool last-in-first-out and avoids shifting.
		AnimationStub ret = removeLast();
		if (ret == null) {
			ret = new AnimationStub();
		}
		return ret;
	}

}
