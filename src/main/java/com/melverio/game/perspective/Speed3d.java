/*
 * Mutable holder for per-axis float speeds, each starting at zero.
 */
package com.melverio.game.perspective;

public class Speed3d {
	public float x = 0;
	public float y = 0;
	public float z = 0;

}
