/*
 * Sign-keeping square and square root: sqrt(-9) is -3 and squr(-3) is -9.
 */
package com.melverio.game.utils;

public class MathUtil {
    public static float sqrt(float r) {
        return ((r >=0) ? 1:-1) * (float) Math.sqrt( ((r >=0) ? 1:-1) * r);
    }
    
    public static float squr(float a) {
        return a * a * ((a >=0) ? 1:-1);
    }
}
