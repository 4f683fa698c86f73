/*
 * Keeps one shared sound player for four effects and background music. getInstance creates it
 * lazily or updates its voiced flag, and releaseIns drops it.
 */
package com.melverio.soccer;

import android.content.Context;

import com.melverio.game.SoundManager;

public class SoundAdapter extends SoundManager {

	/**
	 * Shared instance handed out by getInstance and cleared by releaseIns.
	 */
	private static SoundAdapter instance = null;	
	
	
	public static final int SOCCER_GOAL = 0;
	public static final int SOCCER_BOUNCE = 1;
	public static final int SOCCER_CLICK = 2;
	public static final int SOCCER_KICK = 3;
	
	private boolean avaiable = false;

	protected SoundAdapter() {
		
	}
		

	public SoundAdapter(Context context, boolean s) {
		super(context);
		sound = s;
		avaiable = true;
		// The order must match the SOCCER_* indices that are passed to playEffect.
		int[] effect = {R.raw.cheer,
						R.raw.bounce,
						R.raw.click,
						R.raw.kick};
		init(effect, "background.mp3");
	}

	public static SoundAdapter getInstance(Context context, boolean s) {
		// A new player is built when there is none or when avaiable is false. Only the
		// two-argument constructor sets avaiable to true.
		if (instance == null || !instance.avaiable) {
			instance = new SoundAdapter(context, s);
		} else {
			// The XOR is true only when the current voiced state differs from the requested one.
			if(instance.isVoiced() ^ s){
				instance.setVoiced(s);
			}
		}
		return instance;
	}

	public static void releaseIns() {
		if (instance != null) {
			instance.release();
			// After this, the next getInstance call builds a fresh player.
			instance = null;
		}
	}

	public void playGoal() {	
		playEffect(SOCCER_GOAL);
	}

	public void playKick(){
		playEffect(SOCCER_KICK);
	}		
	
	public void playBounce() {
	}
	
	public void playClick() {
		playEffect(SOCCER_CLICK);
	}

	public void release() {
	}
	
}
