package com.melverio.game.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A bitmap and the part of it that is drawn.
 */
public class Frame {

    protected Bitmap bitmap = null;

    protected Rect rect = null;

    public Frame(Bitmap bitmap, Rect rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }

    public Frame(Bitmap bitmap) {
        // The empty Rect is filled by init just below, so a frame made from a bitmap alone draws
        // all of it.
        this(bitmap, new Rect());
        init(bitmap);
    }

    /**
     * Takes a new bitmap and draws all of it.
     */
    public void init(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The Rect is changed in place, not replaced, so a Rect taken earlier from getRect sees
        // the new bounds.
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Rect getRect() {
        return rect;
    }

    public int getWidth() {
        return rect.width();
    }

    public int getHeight() {
        return rect.height();
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            // After release getBitmap gives null, and a second release does nothing.
            bitmap = null;
        }
    }
}
