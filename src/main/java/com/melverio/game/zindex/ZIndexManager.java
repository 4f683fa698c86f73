package com.melverio.game.zindex;

import java.util.Comparator;

/**
 * Binary search tree ordered by a comparator. An element equal to a node's is chained behind that
 * node (Entry.append) instead of getting a node of its own.
 */
public class ZIndexManager<E> {

    protected Entry<E> root = null;
    protected int size = 0;
    protected Comparator<E> comparator = null;

    public ZIndexManager(Comparator<E> comparator) {
        this.comparator = comparator;
    }

    public boolean add(E elem) {
        Entry<E> parent = null;
        Entry<E> t = root;
        int cmp = 0;
        while (t != null) {
            cmp = comparator.compare(elem, t.elem);
            // Equal elements share one node: the new one is chained behind t, so add never gives
            // two equal elements nodes of their own.
            if (cmp == 0) {
                t.append(findEntry(elem, t));
                size++;
                return true;
            }
            parent = t;
            t = cmp < 0 ? t.left : t.right;
        }
        // cmp is still the comparison with parent and picks the side; in an empty tree parent is
        // null and the node becomes root.
        Entry<E> e = findEntry(elem, parent);
        if (parent == null) {
            root = e;
        } else if (cmp < 0) {
            parent.left = e;
        } else {
            parent.right = e;
        }
        size++;
        return true;
    }

    /**
     * The node that holds elem under parent; subclasses may hand out the element's own entry.
     */
    protected Entry<E> findEntry(E elem, Entry<E> parent) {
        return new Entry<E>(elem, parent);
    }

    /**
     * Takes the node out of the tree. Its chained successor, if any, takes its place; else its
     * children are relinked around it.
     */
    public void deleteEntry(Entry<E> p) {
        // size counts elements, chained ones included, so it drops by one for each entry taken
        // out.
        size--;
        Entry<E> q;
        // The next element of p's chain takes over p's children and linktail, so the node stays in
        // place and no relinking of subtrees is needed.
        if (p.next != null) {
            q = p.next;
            q.linktail = p.linktail;
            q.lastreturn = q;
            q.left = p.left;
            q.right = p.right;
        } else if (p.left != null && p.right != null) {
            q = successor(p);
            // A successor deeper than p's right child has no left child, so it is unhooked by
            // putting its right subtree in its place before it moves up.
            if (q != p.right) {
                replace(q, q.right);
                q.right = p.right;
            }
            q.left = p.left;
        } else {
            q = p.left != null ? p.left : p.right;
        }
        replace(p, q);
        if (q != null) {
            if (q.left != null) {
                q.left.parent = q;
            }
            if (q.right != null) {
                q.right.parent = q;
            }
        }
        // p is left with no links into the tree.
        p.left = p.right = p.parent = p.next = null;
    }

    private void replace(Entry<E> p, Entry<E> q) {
        if (q != null) {
            q.parent = p.parent;
        }
        if (p.parent == null) {
            root = q;
        } else if (p == p.parent.left) {
            p.parent.left = q;
        } else {
            p.parent.right = q;
        }
    }

    /**
     * In-order next node, or null after the last.
     */
    public Entry<E> successor(Entry<E> t) {
        if (t.right != null) {
            Entry<E> p = t.right;
            while (p.left != null) {
                p = p.left;
            }
            return p;
        }
        Entry<E> ch = t;
        Entry<E> p = t.parent;
        // Climb while coming up from a right child; the first ancestor reached from its left side
        // is the next node.
        while (p != null && ch == p.right) {
            ch = p;
            p = p.parent;
        }
        return p;
    }

    /**
     * In-order previous node, or null before the first.
     */
    public Entry<E> successorRes(Entry<E> t) {
        if (t.left != null) {
            Entry<E> p = t.left;
            while (p.right != null) {
                p = p.right;
            }
            return p;
        }
        Entry<E> ch = t;
        Entry<E> p = t.parent;
        // The mirror of successor: climb while coming from a left child.
        while (p != null && ch == p.left) {
            ch = p;
            p = p.parent;
        }
        return p;
    }
}
