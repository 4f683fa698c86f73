/*
 * Base game that holds the activity's Handler and the current Step. sendMessage posts an empty
 * message or one with two ints to that Handler, so game code on any thread reaches the activity's
 * handleMessage.
 */
package com.melverio.game;

import android.os.Handler;

import com.melverio.game.animation.Step;

/**
 * Base game: keeps the step and sends messages to the activity's Handler.
 */
public abstract class AbstractGameImpl implements IGameContext {

	protected Handler handler = null;
	protected Step step = null;

	public AbstractGameImpl(Handler handler, Step step) {
		this.handler = handler;
		this.step = step;
	}

	@Override
	public Step getStep() {
		return step;
	}

	@Override
	public void setStep(Step step) {
		this.step = step;
	}

	@Override
	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	@Override
	public void sendMessage(int what, int arg1, int arg2) {
		handler.obtainMessage(what, arg1, arg2).sendToTarget();
	}
}
