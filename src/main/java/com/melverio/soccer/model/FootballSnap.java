/*
 * Holds a ball's position (left, top, depth) and its speed on three axes. It offers in-place
 * arithmetic so snapshots can be differenced, summed and scaled. Each operation writes all six
 * fields.
 */
package com.melverio.soccer.model;

public class FootballSnap {
	public float snapLeft;
	public float snapTop;	
	public float snapDepth;
	public float snapSpeedX;
	public float snapSpeedY;
	public float snapSpeedZ;
	
	public FootballSnap() {		
		snapLeft = 0;
		snapTop = 0;
		snapDepth = 0;
		snapSpeedX = 0;
		snapSpeedY = 0;
		snapSpeedZ = 0;	
	}
		
	public void clear() {
		snapLeft = 0;
		snapTop = 0;
		snapDepth = 0;
		snapSpeedX = 0;
		snapSpeedY = 0;
		snapSpeedZ = 0;	
	}
	
	/**
	 * Sets this snapshot to a minus b. Each field depends only on the same fields of a and b, so
	 * this may be a or b.
	 */
	public void subtract(FootballSnap a, FootballSnap b) {
		snapLeft = a.snapLeft - b.snapLeft;
		snapTop = a.snapTop - b.snapTop;	
		snapDepth = a.snapDepth - b.snapDepth;
		snapSpeedX = a.snapSpeedX - b.snapSpeedX;
		snapSpeedY = a.snapSpeedY - b.snapSpeedY;
		snapSpeedZ = a.snapSpeedZ - b.snapSpeedZ;		
	}
	
	public void set(FootballSnap a) {	
		snapLeft = a.snapLeft;
		snapTop = a.snapTop;	
		snapDepth = a.snapDepth;
		snapSpeedX = a.snapSpeedX;
		snapSpeedY = a.snapSpeedY;
		snapSpeedZ = a.snapSpeedZ;		
	}
	
	public void add(FootballSnap a) {	
		snapLeft += a.snapLeft;
		snapTop += a.snapTop;	
		snapDepth += a.snapDepth;
		snapSpeedX += a.snapSpeedX;
		snapSpeedY += a.snapSpeedY;
		snapSpeedZ += a.snapSpeedZ;	
	}
	
	/**
	 * Scales positions as well as speeds. For example, halving a difference and adding it to the
	 * earlier snapshot gives the midway state.
	 */
	public void scale(float factor) {	
		snapLeft *= factor;
		snapTop *= factor;	
		snapDepth *= factor;
		snapSpeedX *= factor;
		snapSpeedY *= factor;
		snapSpeedZ *= factor;	
	}
}
