/*
 * Element that draws one FrameSkin at its transformed position. Stubs with the X or Y aspect read
 * and write speedx or speedy; other aspects read as 0 and are ignored. A finished stub is only
 * stopped, and its speed stays as it was set.
 */
package com.melverio.game.model;

import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.ViewRender;

public class SingleFrameDrawAble extends DrawAble {
	
	protected FrameSkin skin = null;
	
	
	public SingleFrameDrawAble(FrameSkin skin) {
		super();
		this.skin = skin;
	}


	@Override
	public void drawing(ViewRender canvas) {
		skin.draw(canvas);
	}
	
	@Override
	public float getProperty(AnimationStub aniStub) {

		float speed = 0f;
		int aspect = aniStub.getAspect();
		switch (aspect) {
		case Animation.ANIMA_ASPECT_X:
			speed = speedx;
			break;
		case Animation.ANIMA_ASPECT_Y:
			speed = speedy;
			break;

		}
		return speed;
	}

	@Override
	public void setProperty(AnimationStub aniStub, float property) {
		int aspect = aniStub.getAspect();
		switch (aspect) {
		case Animation.ANIMA_ASPECT_X:
			speedx = property;
			break;
		case Animation.ANIMA_ASPECT_Y:
			speedy = property;
			break;

		}
	}
}
