/*
 * Base perspective whose ondraw, taking an element and its used rect, is an empty hook.
 */
package com.melverio.game.perspective;

import android.graphics.Rect;

import com.melverio.game.model.DrawAble;

public abstract class Perspective {
	
	public void ondraw(DrawAble cell, Rect usedRect){
		//上层通知绘制某一元素
	}
	
}
