package com.melverio.soccer.model;

/**
 * rate scales the reversed speed on a bounce. lastTouch records contact on the previous check.
 */
public abstract class Object3d implements IObject3d {

	protected boolean lastTouch = false;
	protected float rate = 1;

	public Object3d(float rate) {
		this.rate = rate;
	}

}
