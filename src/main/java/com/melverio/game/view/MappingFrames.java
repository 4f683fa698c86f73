package com.melverio.game.view;

/**
 * Maps a sequence position to a frame index, so frames can repeat or come out of order.
 */
public class MappingFrames extends Frames {

    protected int[] mapping;

    public MappingFrames(Frame[] all, int[] mapping) {
        super(all, 0, mapping.length);

        this.mapping = mapping;
    }

    @Override
    public Frame getFrame(int framenum) {

        // length is the mapping's length: the position is checked, the frame it maps to is not.
        if (framenum >= length) {
            return null;
        }
        return all[start + mapping[framenum]];
    }

}
