/*
 * Exposes one float value of a shape, chosen by an int aspect.
 */
package com.melverio.game.model;

public interface IShape {
	public float getAspect(int aspect);
}
