/*
 * Shows a tip image that drifts and fades. show places the skin, resets alpha to full opacity and
 * starts the smooth stub. Each Y step moves top by the offset and adds fadespeed to alpha. When
 * alpha reaches zero or the stub finishes, the stub is stopped and reset and the skin is cleared,
 * which hides the tip. setSmooth must be called before show.
 */
package com.melverio.soccer.model;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.model.DrawAble;
import com.melverio.game.model.Layer;
import com.melverio.game.skin.AbstractSkin;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameConstant;

public class GoalTips extends DrawAble {
	
	private AnimationStub smooth = null;
	
	private float alpha = 0;
	
	private float fadespeed = 0;

	private AbstractSkin skin = null;
	
	
	public GoalTips(float speedy, float fadeSpeed) {
		this.speedy = speedy;
		this.fadespeed = fadeSpeed;
		alpha = GameConstant.opacity;
	}
	
	public void preDrawing(IGameContext context, Layer layer) {
		// The skin is re-centred on every frame before drawing.
		if (skin != null) {
			skin.alineCenter();		
		}
	}
	
	public void drawing(ViewRender canvas) {
		if (alpha == 0 || skin == null) {
			return;		
		}		
		int a = Math.round(alpha);
		if(a < 0) {
			alpha = 0;
			a = 0;
		}
		canvas.setAlpha(a);
		skin.draw(canvas);
		canvas.setAlpha(GameConstant.opacity);
	}
	
	
	/**
	 * The Y stub reads speedy as its rate; other aspects get zero.
	 */
	public float getProperty(AnimationStub stub) {
		float ret = 0;
		switch (stub.getAspect()) {
		case Animation.ANIMA_ASPECT_Y:
			ret = speedy;
			break;
		}
		return ret;
	}
		
	public void onAspect(AnimationStub stub, float offset) {
		switch (stub.getAspect()) {
		case Animation.ANIMA_ASPECT_Y:
			top += offset;
			// fadespeed is added once per step, not scaled by offset. From an alpha of 255, a
			// fadespeed of -15 reaches zero on the 17th step.
			alpha += fadespeed;
			if(alpha <= 0){
				smooth.stop();
				smooth.reset();
				skin = null;
			}
			break;
		}
	}
	
	public void cellAnimaFinish(Layer layer, AnimationStub stub) {
		smooth.stop();
		smooth.reset();
		skin = null;
		
	}

	/**
	 * Values written by a stub are ignored.
	 */
	public void setProperty(AnimationStub stub, float property) {
	}
	
	public void setSmooth(AnimationStub smooth) {
		this.smooth = smooth;
		addAnima(smooth);
	}
	
	public void setSkin(AbstractSkin skin) {
		this.skin = skin;
	}

	public void show(float left, float top, AbstractSkin skin) {
		this.left = left;
		this.top = top;
		this.skin = skin;
		alpha = GameConstant.opacity;
		smooth.start();
	}
}
