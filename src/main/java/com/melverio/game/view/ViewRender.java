/*
 * Wraps an Android Canvas that beginDrawing binds and endDrawing drops. It keeps a draw position
 * that offset and moveto change and that the bitmap draws place images at. Skins save that
 * position, offset it, draw and then restore it, while scale, rotate and transfer change the
 * canvas itself. The same Rect, RectF, Matrix and Paint objects are reused across calls, so colour
 * and alpha set by one call stay for the next.
 */
package com.melverio.game.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ViewRender {

    /**
     * Shared scratch destination; drawBitmap and drawRect overwrite it on each call.
     */
    protected Rect rectTo = null;

    protected Rect rectFrom = null;

    protected RectF rectToF = null;

    protected RectF rectFromF = null;

    /**
     * Draw position in canvas units, moved by offset and moveto and reset to zero by beginDrawing.
     */
    protected float drawX = 0;
    protected float drawY = 0;

    /**
     * One saved copy only: a second saveDrawStart before restoreDrawStart overwrites the first.
     */
    protected float drawX_;
    protected float drawY_;

    protected Matrix matrix = null;

    protected Paint paint = null;

    protected Canvas canvas = null;

    public ViewRender() {
        rectFrom = new Rect();
        rectTo = new Rect();
        rectFromF = new RectF();
        rectToF = new RectF();
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(false);
    }

    /**
     * Must run before any drawing call, because every drawing call goes through the canvas field.
     */
    public void beginDrawing(Canvas canvas) {
        this.canvas = canvas;
        this.drawX = 0;
        this.drawY = 0;
    }

    public void endDrawing() {
        this.canvas = null;
    }

    public void resetDrawStart() {
        this.drawX = 0;
        this.drawY = 0;
    }

    public void saveDrawStart() {
        this.drawX_ = drawX;
        this.drawY_ = drawY;
    }

    public void restoreDrawStart() {
        this.drawX = drawX_;
        this.drawY = drawY_;
    }

    /**
     * @param x
     * @param y
     */
    public void offset(float x, float y) {
        // Offsets add up: two calls of offset(10, 5) from zero leave the position at (20, 10).
        drawX += x;
        drawY += y;
    }

    /**
     * @param dx
     * @param dy
     */
    public void transfer(float dx, float dy) {
        // Moves the canvas origin, unlike offset, which moves only the draw position. The move
        // stays until restoreCanvas is called after a saveCanvas.
        canvas.translate(dx, dy);
    }

    /**
     * @param x
     * @param y
     */
    public void moveto(float x, float y) {
        drawX = x;
        drawY = y;
    }

    public void scale(float sx, float sy, float px, float py) {
        canvas.scale(sx, sy, px, py);
    }

    public void rotate(float degrees, float px, float py) {
        canvas.rotate(degrees, px, py);
    }

    public void rotate(float degrees) {
        canvas.rotate(degrees);
    }

    /**
     * @param bitmap
     */
    public void drawBitmap(Bitmap bitmap) {

        rectFrom.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Casting truncates toward zero: 12.7 becomes 12 and -3.5 becomes -3, so fractional
        // offsets are lost here.
        rectTo.left = (int) drawX;
        rectTo.top = (int) drawY;
        rectTo.right = rectTo.left + bitmap.getWidth();
        rectTo.bottom = rectTo.top + bitmap.getHeight();

        canvas.drawBitmap(bitmap, rectFrom, rectTo, paint);
    }

    /**
     * @param bitmap
     */
    public void drawBitmap(Bitmap bitmap, Rect rectFrom) {

        rectTo.left = (int) drawX;
        rectTo.top = (int) drawY;
        // The destination has the source rectangle's size, so nothing is scaled.
        rectTo.right = rectTo.left + rectFrom.right - rectFrom.left;
        rectTo.bottom = rectTo.top + rectFrom.bottom - rectFrom.top;

        canvas.drawBitmap(bitmap, rectFrom, rectTo, paint);
    }

    /**
     * @param frame
     */
    public void drawBitmap(Frame frame) {

        rectTo.left = (int) drawX;
        rectTo.top = (int) drawY;
        rectTo.right = rectTo.left + frame.getWidth();
        rectTo.bottom = rectTo.top + frame.getHeight();

        // The frame's rectangle picks its part of the shared bitmap.
        canvas.drawBitmap(frame.getBitmap(), frame.getRect(), rectTo, paint);
    }
    
    public void drawBitmapF(Frame frame) {

        // A float destination keeps fractional positions that drawBitmap(Frame) would truncate.
        rectToF.left = drawX;
        rectToF.top = drawY;
        rectToF.right = drawX + frame.getWidth();
        rectToF.bottom = drawY + frame.getHeight();

        canvas.drawBitmap(frame.getBitmap(), frame.getRect(), rectToF, paint);
    }

    /**
     * @param alpha
     */
    public void setAlpha(int alpha) {
        // Alpha stays on the shared paint for every later draw until it is set again.
        paint.setAlpha(alpha);
    }

    /**
     * @param frame
     * @param rectTo
     */
    public void drawBitmap(Frame frame, Rect rectTo) {
        canvas.drawBitmap(frame.getBitmap(), frame.getRect(), rectTo, paint);
    }

    /**
     * @param x
     * @param y
     * @param color
     */
    public void drawPoint(int x, int y, int color) {
        paint.setColor(color);
        canvas.drawPoint(x, y, paint);
    }

    public void drawcPoint(float cx, float cy, float radius, int color) {
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /**
     * @param startX
     * @param startY
     * @param stopX
     * @param stopY
     */
    public void drawLine(float startX, float startY, float stopX, float stopY,
            int color) {
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * @param degrees
     */
    public void rotateM(float degrees) {
        matrix.reset();
        // The pivot is the draw position at the time of this call, not when drawBitmapM runs.
        matrix.preRotate(degrees, drawX, drawY);
    }

    /**
     * @param bitmap
     * @param paint
     */
    public void drawBitmapM(Bitmap bitmap, Paint paint) {
        rectFrom.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        rectTo.left = (int) drawX;
        rectTo.top = (int) drawY;
        rectTo.right = rectTo.left + bitmap.getWidth();
        rectTo.bottom = rectTo.top + bitmap.getHeight();

        // The bitmap is drawn at the draw position, turned by rotateM's matrix; the translation
        // is taken off again so that calls do not add up.
        matrix.preTranslate(drawX, drawY);

        // This paint is the parameter, so the shared paint's colour and alpha do not apply to this
        // draw.
        canvas.drawBitmap(bitmap, matrix, paint);
        matrix.preTranslate(-drawX, -drawY);
    }

    /**
     * @param r
     * @param g
     * @param b
     */
    public void drawRGB(int r, int g, int b) {
        canvas.drawRGB(r, g, b);
    }

    public void saveCanvas() {
        canvas.save();
    }

    public void restoreCanvas() {
        canvas.restore();
    }

    public void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    public void drawRect(int left, int top, int right, int bottom, int r, int g,
            int b) {
        // Overwrites rectTo, the same rectangle that the bitmap draws use.
        paint.setColor(Color.rgb(r, g, b));
        rectTo.set(left, top, right, bottom);
        canvas.drawRect(rectTo, paint);
    }

    public void drawRect(Rect r, int color) {
        paint.setColor(color);
        canvas.drawRect(r, paint);
    }

    public void drawBitmapMesh(Bitmap bitmap, int meshWidth, int meshHeight,
            float[] verts, int vertOffset, int[] colors, int colorOffset,
            Paint paint) {
        // Passed straight to the canvas; it too uses the given paint, not the shared one.
        canvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset,
                colors, colorOffset, paint);
    }

    
}
