/*
 * Contract for storing animation stubs: add, list, clear, and remove single stubs.
 */
package com.melverio.game.model;

import com.melverio.game.animation.AnimationStub;

public interface IStubHolder {
	public void addAnima(AnimationStub anima);

	public AnimationStub[] getAnimas();

	public void clearAnima();

	public void removeAnima(AnimationStub stub);
}
