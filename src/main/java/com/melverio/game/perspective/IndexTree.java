package com.melverio.game.perspective;

import com.melverio.game.model.DrawAble;
import com.melverio.game.zindex.Entry;
import com.melverio.game.zindex.ZIndexManager;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Ordered index of drawables that uses each drawable's own entry as the tree node, so no nodes are
 * allocated per add.
 */
public class IndexTree extends ZIndexManager<DrawAble> {

	public static final int ITER_LEFT = 0;
	public static final int ITER_RIGHT = 1;
	
	protected TreeIterator iter = null;

	public IndexTree(Comparator<DrawAble> compare) {
		super(compare);
		iter = new TreeIterator();
	}

	/**
	 * Returns one shared iterator, so nested or concurrent iterations interfere with each other.
	 */
	public Iterator<DrawAble> iterator() {// 不多无端复构对象
		iter.reset(root, ITER_LEFT);
		return iter;
	}

	public void reset() {
		root = null;
		size = 0;
	}
	
	/**
	 * The entry is reset first so stale links from a previous tree do not carry over.
	 */
	@Override
	public boolean add(DrawAble elem) {
		final Entry<DrawAble> drawable = elem.getZindex();
		drawable.reset();
		return super.add(elem);
	}
	
	@Override
	protected Entry<DrawAble> findEntry(DrawAble elem, Entry<DrawAble> parent) {
		final Entry<DrawAble> entry = elem.getZindex();
		entry.parent = parent;
		return entry;
	}
	
	/**
	 * Walks the tree in order; entries holding linked equal-ranked elements yield those elements
	 * before moving on.
	 */
	private class TreeIterator implements Iterator<DrawAble> {// 非专用

		public static final int link_not = 0;
		public static final int link_begin = 1;
		public static final int link_end = 2;

		private Entry<DrawAble> next;
		private Entry<DrawAble> lastReturned = null;
		private int dir = 0;

		private int iterMark = link_not;
		public TreeIterator() {
			
		}

		/**
		 * Starts from the leftmost or rightmost node depending on the direction; a walk left in
		 * the middle of a node's linked elements has that node's link reset first.
		 */
		public void reset(Entry<DrawAble> root, int dir) {
			if (iterMark == link_begin) {
				lastReturned.resetLink();
				iterMark = link_not;
			}
			next = root;
			this.dir = dir;
			
			if(next!= null){
				switch (dir) {
				case ITER_LEFT:
					while (next.left != null) {
						next = next.left;
					}
					break;
				case ITER_RIGHT:
					while (next.right != null) {
						next = next.right;
					}
					break;
				}
			}
		}

		/**
		 * After the linked elements are used up, the state moves to link_end so that next resets
		 * the entry's link.
		 */
		@Override
		public boolean hasNext() {
			if (iterMark == link_begin) {
				if (lastReturned.hasNext()) {
					return true;
				}
				iterMark = link_end;// 完结
			}
			return next != null;
		}

		@Override
		public DrawAble next() {
			DrawAble res = null;
			if (iterMark == link_begin) {
				res = lastReturned.next();
			} else {
				if (iterMark == link_end) {
					lastReturned.resetLink();
				}
				lastReturned = next;
				
				if (lastReturned.hasLinked()) {
					iterMark = link_begin;// 新要求
				} else {
					iterMark = link_not;
				}
				
				switch (dir) {
				case ITER_LEFT:
					next =  successor(next);
					break;
				case ITER_RIGHT:
					next =  successorRes(next);
					break;
				}
				
				res = lastReturned.getElem();
			}
			return res;
		}
		
		
		
		/**
		 * A chained element handed out is unlinked from its chain; a node is taken out of the tree,
		 * and when it heads a chain, the walk goes on with the chained successor that takes its
		 * place.
		 */
		@Override
		public void remove() {
			if (iterMark == link_begin && lastReturned.lastreturn != lastReturned) {
				lastReturned.remove();
			} else {
				if (iterMark == link_begin) {
					next = lastReturned.next;
					iterMark = link_not;
				}
				IndexTree.this.deleteEntry(lastReturned);
				lastReturned = null;
			}
		}
	}
}
