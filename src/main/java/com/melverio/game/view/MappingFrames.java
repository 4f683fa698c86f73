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

        // mapping[framenum] is checked against length, which is mapping.length, not the size of
        // all.
        return super.getFrame(mapping[framenum]);
    }

}
