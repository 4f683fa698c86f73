/*
 * Draws an integer as a row of digit bitmaps from a frame strip, with an optional prefix frame in
 * front. setNumber must run before drawing: it fills digits and computes width. draw then walks
 * the same digit range and moves the canvas right by unitWidth plus margin for each glyph.
 */
package com.melverio.soccer.skin;

import com.melverio.game.skin.AbstractSkin;
import com.melverio.game.utils.DigitUtil;
import com.melverio.game.view.Frames;
import com.melverio.game.view.ViewRender;

public class NumberSkin extends AbstractSkin{

	
	private int[] digits = null;
	private int unitWidth = 0;
	private int unitHeight = 0;
	private float margin = 0;
	/**
	 * This is the first slot of digits returned by DigitUtil.intToDigits. Only slots from here to
	 * digitLen-1 are drawn.
	 */
	private int digitBeginIndex = 0;
	private int digitLen = 0;
	private Frames numbers = null;
	private int prefix = -1;

	public NumberSkin(Frames numbers, float margin,int digitnum) {
		this.numbers = numbers;
		this.margin = margin;
		digits = new int[digitnum];
		digitLen = digitnum;
		unitHeight =  numbers.getFrame(0).getHeight();
		unitWidth = numbers.getFrame(0).getWidth();
		height = unitHeight;
		// Centres the skin vertically on its y position.
		offsety = -height/2;		
	}

	public void setNumber(int score){
		digitBeginIndex = DigitUtil.intToDigits(score, digits);
		if(prefix != -1){
			// The prefix adds one slot. Example: with 3 slots, begin index 1, a prefix, unitWidth
			// 20 and margin 2, the width is (3-1+1)*22-2 = 64, because the trailing margin is
			// dropped.
			this.width =  ( digitLen - digitBeginIndex + 1)*(margin + unitWidth) - margin;
		}else{
			this.width =  ( digitLen - digitBeginIndex)*(margin + unitWidth) - margin;
		}
	}


	public void draw(ViewRender canvas) {
		canvas.saveDrawStart();
		canvas.offset(offsetx, offsety);
		if(prefix != -1){
			canvas.drawBitmap(numbers.getFrame(prefix));
			canvas.offset(unitWidth + margin, 0);	
		}
		for (int j = digitBeginIndex; j < digitLen; j++) {
			canvas.drawBitmap(numbers.getFrame(digits[j]));
			canvas.offset(unitWidth + margin, 0);
		}
		canvas.restoreDrawStart();
	}
	
	/**
	 * Unlike draw, this applies no offsets, skips the prefix and does not restore the draw start,
	 * so the canvas is left shifted past the last digit.
	 */
	public void drawF(ViewRender canvas){
		for (int j = digitBeginIndex; j < digitLen; j++) {
			canvas.drawBitmapF(numbers.getFrame(digits[j]));
			canvas.offset(unitWidth + margin, 0);
		}
	}

	public void setPrefix(int prefix) {
		this.prefix = prefix;
	}
}
