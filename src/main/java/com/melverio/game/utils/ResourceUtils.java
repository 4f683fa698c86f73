/*
 * Bitmap helpers: one applies a matrix to a whole bitmap, and the other cuts a bitmap into a grid
 * of frames.
 */
package com.melverio.game.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.GridFrames;

public class ResourceUtils {

    public static Bitmap transfer(Bitmap srcbit, Matrix matrix) {

        return Bitmap.createBitmap(srcbit, 0, 0, srcbit.getWidth(),
                srcbit.getHeight(), matrix, true);
    }

    public static Frames split(Bitmap bitmap, int line, int col) {
        int bitw = bitmap.getWidth();
        int bith = bitmap.getHeight();

        Frame[] frameArray = new Frame[line * col];

        // Cell size rounds down, so leftover pixels are dropped: 100 wide over 3 columns gives 33,
        // which leaves the last pixel column unused. Frames are stored row by row, and all of them
        // point into the same bitmap.
        int uw = bitw / col;
        int uh = bith / line;
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < col; j++) {
                Rect cur = new Rect(uw * j, uh * i, uw * j + uw, uh * i + uh);
                frameArray[col * i + j] = new Frame(bitmap, cur);
            }
        }
        
        return new GridFrames(frameArray, line, col);
    }
}
