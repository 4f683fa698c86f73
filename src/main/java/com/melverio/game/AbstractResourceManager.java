/*
 * Decodes drawable resources into Frame objects and keeps two tables addressed by index: single
 * images and Frames sequences. init must run before loadImages or registFrames, because it
 * allocates both arrays. loadFrames builds a sequence without storing it, and registFrames then
 * places it at an index.
 */
package com.melverio.game;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;

/**
 * Decodes drawables into frames and keeps them by index: single images and frame sequences.
 */
public abstract class AbstractResourceManager {

	protected Resources resources = null;
	protected Frame[] images = null;
	protected Frames[] frameSets = null;

	public AbstractResourceManager(Resources resources) {
		this.resources = resources;
	}

	public void init(int imageCount, int frameSetCount) {
		images = new Frame[imageCount];
		frameSets = new Frames[frameSetCount];
	}

	/**
	 * Image i is the drawable ids[i].
	 */
	public void loadImages(int[] ids) {
		// ids.length must not exceed the image count given to init; image i comes from ids[i].
		for (int i = 0; i < ids.length; i++) {
			images[i] = loadFrame(ids[i]);
		}
	}

	public Frames loadFrames(int[] ids) {
		Frame[] frames = new Frame[ids.length];
		for (int i = 0; i < ids.length; i++) {
			frames[i] = loadFrame(ids[i]);
		}
		return new Frames(frames);
	}

	protected Frame loadFrame(int id) {
		// Each call decodes a new bitmap; nothing is cached by resource id.
		return new Frame(BitmapFactory.decodeResource(resources, id));
	}

	public void registFrames(int index, Frames frames) {
		frameSets[index] = frames;
	}

	/**
	 * Returns null for an index that was never loaded.
	 */
	public Frame findFrame(int index) {
		return images[index];
	}

	public Frames findFrames(int index) {
		return frameSets[index];
	}
}
