package com.melverio.game;

/**
 * Loads the game off the main thread, then tells the activity through its Handler.
 */
public class InitAdapter implements Runnable {

	/**
	 * AbstractGameActivity.handleMessage handles no other what value.
	 */
	public static final int LOADING_FINISHED = 1;

	protected AbstractGameActivity activity = null;

	public InitAdapter(AbstractGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading();
		// Sent only after loading returns; if loading throws, no message is sent.
		activity.handler.sendEmptyMessage(LOADING_FINISHED);
	}
}
