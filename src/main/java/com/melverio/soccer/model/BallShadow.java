/*
 * Draws the ball's shadow with its own alpha. synWithBall copies the ball's horizontal position
 * and depth and pins the shadow's top to the screen height.
 */
package com.melverio.soccer.model;

import com.melverio.game.model.DrawAble3d;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameConstant;

public class BallShadow extends DrawAble3d {
	
	private FrameSkin shadow = null;
	private float alpha = 0;
	
	public BallShadow(Perspective3d perspective3d, FrameSkin s) {
		super(perspective3d);	
		shadow = s;
	}
	
	public void drawing(ViewRender canvas) {
		int a = Math.round(alpha);
		// A negative rounded alpha is clamped to zero and stored back. Opacity is restored after
		// drawing so later drawables are unaffected.
		if (a < 0) {
			a = 0;
			alpha = 0;
		}
		canvas.setAlpha(a);
		shadow.drawF(canvas);
		canvas.setAlpha(GameConstant.opacity);
	}
	
	public void synWithBall(Football football) {
		left = football.getLeft();
		top = GameConstant.screenHeight;
		depth = football.getDepth();		
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}
