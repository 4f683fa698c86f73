/*
 * Measures elapsed time in units of radio milliseconds. save, restore and split let a caller
 * divide a stride for sub-steps and then return to it.
 */
package com.melverio.game.animation;

public class Step {

	protected float stride = 0;
	protected float stride_ = 0;
	protected long lastrun = 0;
	protected long radio = 0;

	public Step(long radio) {
		this.radio = radio;
	}

	public void split(int count) {
		stride = stride / count;
	}

	public void save() {
		stride_ = stride;
	}

	public void restore() {
		stride = stride_;
	}

	public void init() {
		lastrun = System.currentTimeMillis();
	}

	public void updateStride() {
		long cur = System.currentTimeMillis();
		// With radio 50, a 75 ms gap gives stride 1.5; radio 0 would give infinity or NaN from
		// float division.
		stride = (cur - lastrun) / (float) radio;
		lastrun = cur;
	}

	public void mockUpdate() {
		stride = 1.0f;
	}

	public float getStride() {
		return stride;
	}

	public void setStride(float stride) {
		this.stride = stride;
	}

	public long getLastrun() {
		return lastrun;
	}

	public void setLastrun(long lastrun) {
		this.lastrun = lastrun;
	}

}
