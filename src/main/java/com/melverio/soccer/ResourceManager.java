/*
 * Loads the soccer game's bitmaps into the base resource manager. Eight single images are loaded
 * by position and read back through the IMAGE_* constants. Three frame sequences are registered
 * under the ANIMA_* ids: ball spin, digits with a plus sign, and fans. loadResources must run
 * before adjustBackgroundImage, because that method looks up the bar, grass and fans frames loaded
 * here. Background fitting stretches a narrower image horizontally to the screen width, or crops a
 * wider one to a centred source rectangle.
 */
package com.melverio.soccer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melverio.game.AbstractResourceManager;
import com.melverio.game.utils.ResourceUtils;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;

public class ResourceManager  extends AbstractResourceManager {
	
	public static final int ANIMA_FOOTBALL = 0;
	public static final int ANIMA_NUMBER = 1;
	public static final int ANIMA_FANS = 2;	
	
	/**
	 * Position of number_plus in the number sequence, just after digits 0 to 9.
	 */
	public static final int PLUS_INDEX = 10;
	
	/**
	 * Matches the three ANIMA_* sequences registered in loadResources.
	 */
	public static final int FRAMES_MAX = 3;
	
	public static final int IMAGE_GOALNET = 0;
	public static final int IMAGE_GOAL = 1;
	public static final int IMAGE_BG_GRASS = 2;

	public static final int IMAGE_TARGET = 3;
	public static final int IMAGE_MISS = 4;
	public static final int IMAGE_OUT = 5;
	public static final int IMAGE_SHADOW = 6;
	public static final int IMAGE_BG_BAR = 7;

	
	public ResourceManager(Resources res) {
		super(res);
	}

	public void loadResources() {
		
		int[] footballIDs = {R.drawable.football_0,
							R.drawable.football_1,
							R.drawable.football_2,
							R.drawable.football_3,
							R.drawable.football_4,
							R.drawable.football_5,
							R.drawable.football_6,
							R.drawable.football_7};
		
		int[] numberIDs = {R.drawable.number_0,
						   R.drawable.number_1,
						   R.drawable.number_2,
						   R.drawable.number_3,
						   R.drawable.number_4,
						   R.drawable.number_5,
						   R.drawable.number_6,
						   R.drawable.number_7,
						   R.drawable.number_8,
						   R.drawable.number_9,
						   R.drawable.number_plus};
		
		int[] fansIDs = {R.drawable.bg_fans1,
						 R.drawable.bg_fans2,
						 R.drawable.bg_fans3,
						 R.drawable.bg_fans4};
		
		// The order here must match the IMAGE_* constants, since images are stored by array
		// position.
		int[] imageIDs = {R.drawable.goal_net,
						  R.drawable.goal,
						  R.drawable.bg_grass,
						  R.drawable.target,
						  R.drawable.miss,
						  R.drawable.out,
						  R.drawable.shadow,
						  R.drawable.bg_bar
						 };
		
				
		// Sizes the base storage for the image count and the number of frame sequences before
		// anything is loaded.
		init(imageIDs.length, FRAMES_MAX);
		
		loadImages(imageIDs);
	

		registFrames(ANIMA_FOOTBALL, loadFrames(footballIDs));
		registFrames(ANIMA_NUMBER, loadFrames(numberIDs));
		registFrames(ANIMA_FANS, loadFrames(fansIDs));
	}
	
	public void adjustBackgroundImage(float screenwide) {	
		
		adjustImg(findFrame(IMAGE_BG_BAR), screenwide);
		adjustImg(findFrame(IMAGE_BG_GRASS), screenwide);
		
		Frames fansFrames = findFrames(ANIMA_FANS);
		int len = fansFrames.getLength();
		for (int i = 0; i < len; i++) {
			adjustImg(fansFrames.getFrame(i), screenwide);
		}
	}
	
	private void adjustImg(Frame bgImg, float screenwidth) {
		
		float width = bgImg.getWidth();
		// A narrower image is stretched horizontally only, so a 400-wide image on a 480 screen
		// scales by 1.2 and keeps its height. A wider image keeps its bitmap, and only its source
		// rectangle is narrowed. An image of exactly screen width is left as it is.
		if (width < screenwidth) {
			Matrix m = new Matrix();
			m.setScale(screenwidth / width, 1);
			Bitmap bt = ResourceUtils.transfer(bgImg.getBitmap(), m);
			bgImg.init(bt);
		 } else if (width > screenwidth) {
			// This centres the crop: width 600 on a 480 screen gives left 60 and right 540.
			int left = (int) ((width - screenwidth) / 2);
			int right = (int) (left + screenwidth);
			bgImg.getRect().left = left;
			bgImg.getRect().right = right;
		 }
	}
}
