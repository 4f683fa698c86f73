/*
 * A window of length frames, beginning at start, within a shared Frame array. getFrame maps a
 * zero-based number into that window, and release frees every frame in the whole array, not only
 * the window.
 */
package com.melverio.game.view;

/**
 * a serial of Frame
 * 
 */

public class Frames {

    protected int start = 0;

    protected int length = 0;

    protected Frame[] all = null;

    /**
     * array : start at 0
     * 
     * @param all
     * @param start
     * @param length
     */
    public Frames(Frame[] all, int start, int length) {
        this.all = all;
        this.start = start;
        this.length = length;
    }

    public Frames(Frame[] all) {
        this(all, 0, all.length);
    }

    /**
     * get Frame
     * 
     * @param framenum
     * @return Frame
     */
    public Frame getFrame(int framenum) {
        // Only the upper end is checked: a negative number, or start plus length beyond the array,
        // reaches the array access and throws.
        if(framenum >= length) {
            return null;
        }
        return all[start + framenum];
    }

    /**
     * get length
     * 
     * @return length : the length of FrameSet
     */
    public int length() {
        return length;
    }

    public Frame[] getAll() {
        return all;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
    
    public void release(){
        if (null != all) {
            int len = all.length;
            for (int i = 0; i < len; i++) {
                if (all[i] != null) {
                    all[i].release();
                    all[i] = null;
                }
            }
            // After release, getFrame on any in-range number fails because the array is gone.
            all = null;
        }
    }

}
