/*
 * Serves as a node that holds an element, binary-tree links with a balance factor, and the head of
 * a singly linked chain of entries built by append. The head also walks that chain itself as an
 * iterator, yielding the elements after it, so one head supports one walk at a time.
 */
package com.melverio.game.zindex;

import java.util.Iterator;

public class Entry<E> implements Iterator<E> {

    protected E elem;
    public Entry<E> left;
    public Entry<E> right;
    public Entry<E> parent;
    public Entry<E> previous;
    /**
     * Last entry of the chain headed here. It starts as this entry, so the first append links
     * straight to it.
     */
    public Entry<E> linktail;
    /**
     * Cursor state: lastreturn is the entry next() returned most recently, and previous is the one
     * before it, which remove needs.
     */
    public Entry<E> lastreturn;
    public Entry<E> next;
    char balanceFactor = '=';


    public Entry(E elem, Entry<E> parent) {
        this.elem = elem;
        this.parent = parent;
        this.linktail = this;
    }

    /**
     * The check runs before linking, so a rejected entry, or this entry itself, is not attached.
     */
    public void append(Entry<E> e) {
        if(this == e){
            throw new IllegalArgumentException("E<"+this.getClass()+"|"+this+"> recursion refference.");
        }
        if(e.next != null){
            throw new IllegalArgumentException("E<"+this.getClass()+"|"+this+"> has already had a tail.");
        }
        linktail.next = e;
        linktail = e;
    }

    public boolean hasLinked(){
        return next != null;
    }

    /**
     * Unlinks the entry last returned by next and steps the cursor back, so the following next
     * yields its successor. If the tail was removed, linktail moves back to previous.
     */
    public void remove(){
        Entry<E> current = previous.next;
        previous.next = current.next;
        lastreturn = previous;
        if(previous.next == null){
            linktail = previous;
        }
        current.next = null;
    }

    /**
     * Requires resetLink or reset first, since the constructor leaves lastreturn null. The head's
     * own element is never returned.
     */
    public E next() {
        previous = lastreturn;
        lastreturn = lastreturn.next;
        return lastreturn.getElem();
    }

    public boolean hasNext() {
        return lastreturn.next != null;
    }

    public E getElem() {
        return elem;
    }

    public void resetLink() {
        lastreturn = this;
    }

    public void reset() {
        left = null;
        right = null;
        parent = null;
        linktail = this;
        lastreturn = this;
        next = null;
        previous = null;
        balanceFactor = '=';
    }

}
