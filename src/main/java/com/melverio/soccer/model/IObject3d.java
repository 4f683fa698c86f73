/*
 * Contract for scene pieces that test the ball against themselves and report whether they touched
 * it.
 */
package com.melverio.soccer.model;

public interface IObject3d {
	boolean detectTouch(Football ball);
}
