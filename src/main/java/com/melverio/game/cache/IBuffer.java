package com.melverio.game.cache;

/**
 * A list with a fixed capacity.
 */
public interface IBuffer<E> extends Iterable<E> {
	/**
	 * BufferIterator reads this on every hasNext, so it must give the current count.
	 */
	public int size();

	public E get(int index);

	public void add(int index, E element);

	public void add(E element);

	public E remove(int index);

	public E removeLast();
}
