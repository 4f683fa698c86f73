/*
 * Loads effect sounds into a SoundPool at init, indexed as given, and streams one looping
 * background tune from an asset through a MediaPlayer. The sound flag is checked when playEffect
 * or playBackground is called, so turning it off does not stop sound already playing. release ends
 * the tune and frees the pool.
 */
package com.melverio.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Sound effects in a SoundPool and a looping background tune; both play only while sound is on.
 */
public class SoundManager {

	protected boolean sound = true;
	protected Context context = null;
	protected SoundPool soundPool = null;
	protected int[] effects = null;
	protected String backgroundAsset = null;
	protected MediaPlayer background = null;

	protected SoundManager() {
	}

	public SoundManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Effect i is the raw resource effectIds[i].
	 */
	public void init(int[] effectIds, String backgroundAsset) {
		this.backgroundAsset = backgroundAsset;
		// The pool may play as many streams at once as there are effects.
		soundPool = new SoundPool(effectIds.length, AudioManager.STREAM_MUSIC, 0);
		effects = new int[effectIds.length];
		for (int i = 0; i < effectIds.length; i++) {
			// load returns an id at once while decoding goes on in the background, so an effect
			// played right after init may stay silent.
			effects[i] = soundPool.load(context, effectIds[i], 1);
		}
	}

	public void playEffect(int i) {
		if (sound) {
			soundPool.play(effects[i], 1f, 1f, 1, 0, 1f);
		}
	}

	public boolean isVoiced() {
		return sound;
	}

	public void setVoiced(boolean sound) {
		this.sound = sound;
	}

	public void playBackground() {
		if (!sound) {
			return;
		}
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(backgroundAsset);
			background = new MediaPlayer();
			background.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// The descriptor is closed once setDataSource has it; prepare below runs synchronously
			// on the calling thread.
			fd.close();
			background.setLooping(true);
			background.prepare();
			background.start();
		} catch (IOException e) {
			// An asset that cannot be opened or prepared becomes an unchecked exception.
			throw new IllegalStateException("cannot play " + backgroundAsset, e);
		}
	}

	public void endBackground() {
		if (background != null) {
			background.stop();
			background.release();
			// Cleared so a later endBackground, such as the one in release, does nothing.
			background = null;
		}
	}

	public void release() {
		endBackground();
		soundPool.release();
	}
}
