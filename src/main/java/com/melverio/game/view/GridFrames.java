/*
 * Frames laid out as a grid, read by row and column.
 */
package com.melverio.game.view;

public class GridFrames extends Frames {

    private int row = 0;

    private int col = 0;

    public GridFrames(Frame[] all, int row, int col) {
        super(all, 0, all.length);
        this.row = row;
        this.col = col;
    }

    public GridFrames(Frame[] all, int start, int length, int row, int col) {
        super(all, start, length);
        this.row = row;
        this.col = col;
    }

    public Frame getFrame(int r, int c) {
        // The order is row-major, matching split: with 3 columns, row 1 column 2 is frame 5.
        return super.getFrame(col * r + c);
    }
}
