/*
 * Holds a skin's size and the offset at which it is drawn relative to its anchor point. The aline
 * methods derive that offset from the current width and height, so the size must be set before
 * they are called.
 */
package com.melverio.game.skin;

public abstract class AbstractSkin implements ISkin {

    protected float offsetx;
    protected float offsety;

    protected float width;
    protected float height;

    public AbstractSkin() {
        offsetx = 0;
        offsety = 0;
        width = 0;
        height = 0;
    }

    @Override
    public void setOffset(float x, float y) {
        offsetx = x;
        offsety = y;
    }

    /**
     * The right edge ends margin units left of the anchor: width 40 and margin 5 give offsetx -45,
     * so the skin spans -45 to -5.
     */
    public void alineLeft(float margin) {
        offsetx = -margin - width;
    }

    public void alineLeft() {
        alineLeft(0);
    }

    public void alineRight(float margin) {
        offsetx = margin;
    }

    public void alineRight() {
        alineRight(0);
    }

    public void alineTop(float margin) {
        offsety = -margin - height;
    }

    public void alineTop() {
        alineTop(0);
    }

    public void alineBottom(float margin) {
        offsety = margin;
    }

    public void alineBottom() {
        alineBottom(0);
    }

    public void alineX() {
        offsetx = -width / 2;
    }

    public void alineY() {
        offsety = -height / 2;
    }

    /**
     * Width 40 and height 20 give offsets -20 and -10, which centres the skin on its anchor.
     */
    public void alineCenter() {
        offsetx = -width / 2;
        offsety = -height / 2;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
