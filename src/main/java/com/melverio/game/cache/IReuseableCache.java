package com.melverio.game.cache;

/**
 * A pool of instances: findInst takes one out, releaseInst gives it back.
 */
public interface IReuseableCache<E> {
	public E findInst();

	public void releaseInst(E inst);
}
