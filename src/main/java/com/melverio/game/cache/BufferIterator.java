package com.melverio.game.cache;

import java.util.Iterator;

/**
 * Reusable cursor over a buffer; reset moves it back to the start or to a given index.
 */
public class BufferIterator<E> implements Iterator<E> {

	protected IBuffer<E> buffer = null;
	protected int cursor = 0;

	public BufferIterator(IBuffer<E> buffer) {
		this.buffer = buffer;
	}

	/**
	 * The same instance is reused, so reset it before each pass.
	 */
	public void reset() {
		reset(0);
	}

	public void reset(int begin) {
		cursor = begin;
	}

	@Override
	public boolean hasNext() {
		// Reads size on every call, so elements added during a pass are still visited.
		return cursor < buffer.size();
	}

	@Override
	public E next() {
		return buffer.get(cursor++);
	}
}
