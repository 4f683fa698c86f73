/*
 * Lets an animation read and write a per-stub property and report each frame's offset for the
 * stub's aspect.
 */
package com.melverio.game.animation;

public interface IAnimationContext {

	public float getProperty(AnimationStub stub);

	public void setProperty(AnimationStub stub, float value);

	public void onAspect(AnimationStub stub, float value);

}
