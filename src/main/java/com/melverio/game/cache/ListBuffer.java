/*
 * Keeps a capacity-bounded list over ArrayList: adds past capacity are dropped with a debug log
 * instead of growing the list. Removals on an empty list return null. Every iterator call returns
 * the same BufferIterator after resetting it, so two iterations at once share one iterator.
 */
package com.melverio.game.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ListBuffer<E> implements IBuffer<E> {

	protected BufferIterator<E> it = null;
	protected int capacity = 0;
	protected ArrayList<E> innerlist = null;

	public ListBuffer(int capacity) {
		this.capacity = capacity;
		this.innerlist = new ArrayList<E>(capacity);
		this.it = new BufferIterator<E>(this);
	}

	@Override
	public int size() {
		return innerlist.size();
	}

	@Override
	public E get(int index) {
		return innerlist.get(index);
	}

	@Override
	public void add(int index, E element) {
		// The index is checked against capacity, not size; a rejected element is only logged.
		if (index > (capacity - 1)) {
			Log.d("ICacheableQueue.append", "memory leak[" + element + "]");
		} else {
			innerlist.add(index, element);
		}
	}

	@Override
	public void add(E element) {
		// Full once size equals capacity: with capacity 4 and 4 held, a fifth element is dropped.
		if (innerlist.size() > (capacity - 1)) {
			Log.d("ICacheableQueue.append", "memory leak[" + element + "]");
		} else {
			innerlist.add(element);
		}
	}

	@Override
	public E remove(int index) {
		// Returns null only when the list is empty; a bad index on a non-empty list still throws
		// from ArrayList.
		return innerlist.size() == 0 ? null : innerlist.remove(index);
	}

	@Override
	public E removeLast() {
		return innerlist.size() == 0 ? null : innerlist.remove(innerlist.size() - 1);
	}

	@Override
	public Iterator<E> iterator() {
		it.reset();
		return it;
	}

	public Iterator<E> iterator(int begin) {
		it.reset(begin);
		return it;
	}

	public void swap(int p1, int p2) {
		Collections.swap(innerlist, p1, p2);
	}

}
