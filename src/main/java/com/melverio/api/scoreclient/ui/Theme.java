package com.melverio.api.scoreclient.ui;

/**
 * Colours of the high-score screen: its background and its title.
 */
public class Theme {

    private final int bgColor;
    /**
     * HighScoresActivity uses this as the title's text colour.
     */
    private final int edgeColor;

    /**
     * Colours are packed ARGB ints, the form View.setBackgroundColor takes.
     */
    public Theme(int bgColor, int edgeColor) {
        this.bgColor = bgColor;
        this.edgeColor = edgeColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getEdgeColor() {
        return edgeColor;
    }
}
