/*
 * Element placed in depth as well as in x and y. Before each draw, preDrawing projects left and
 * top through a Perspective3d at the current depth into visualLeft and visualTop and derives scale
 * from the depth. transform then pivots and offsets on those projected values. Animation stubs
 * read and write speedx, speedy or speedz according to their aspect, and a finished stub sets its
 * axis speed back to zero.
 */
package com.melverio.game.model;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.view.ViewRender;

public abstract class DrawAble3d extends DrawAble {

	// 显示深度，深度为z方向的距离
	protected float depth = 0;

	protected float speedz = 0;

	protected float visualLeft = 0;
	protected float visualTop = 0;

	protected Perspective3d perspective3d = null;

	public DrawAble3d(Perspective3d perspective3d, StubsHolder holder) {
		super(holder);

		// perspective3d must be non-null before preDrawing runs.
		this.perspective3d = perspective3d;
	}

	public DrawAble3d(Perspective3d perspective3d) {
		super();

		this.perspective3d = perspective3d;
	}

	@Override
	public void preDrawing(IGameContext context, Layer layer) {
		visualLeft = (float) perspective3d.mapX(left, depth);
		visualTop = (float) perspective3d.mapY(top, depth);
		// Scale is overwritten from depth on every frame, so a value set with setScale lasts only
		// until the next preDrawing; with view z 1000 and depth 500, scale becomes 2.
		scale = perspective3d.mapScale(depth);
	}

	@Override
	public void transform(ViewRender canvas) {
		// content
		if (degree != 0) {
			canvas.rotate(degree, visualLeft, visualTop);
		}

		if (scale != 1) {
			canvas.scale(scale, scale, visualLeft, visualTop);
		}

		canvas.offset(visualLeft, visualTop);
	}

	public float getDepth() {
		return depth;
	}

	public void setDepth(float depth) {
		this.depth = depth;
	}

	@Override
	public float getProperty(AnimationStub stub) {

		float speed = 0f;
		int aspect = stub.getAspect();
		// Aspects other than X, Y and Z read as 0 here and are ignored by setProperty.
		switch (aspect) {
		case Animation.ANIMA_ASPECT_X:
			speed = speedx;
			break;
		case Animation.ANIMA_ASPECT_Y:
			speed = speedy;
			break;
		case Animation.ANIMA_ASPECT_Z:
			speed = speedz;
			break;

		}
		return speed;
	}

	@Override
	public void setProperty(AnimationStub stub, float property) {
		int aspect = stub.getAspect();
		switch (aspect) {
		case Animation.ANIMA_ASPECT_X:
			speedx = property;
			break;
		case Animation.ANIMA_ASPECT_Y:
			speedy = property;
			break;
		case Animation.ANIMA_ASPECT_Z:
			speedz = property;
			break;
		}
	}

	@Override
	public void cellAnimaFinish(Layer layer, AnimationStub stub) {
		int aspect = stub.getAspect();
		switch (aspect) {
		case Animation.ANIMA_ASPECT_X:
			speedx = 0;
			break;
		case Animation.ANIMA_ASPECT_Y:
			speedy = 0;
			break;
		case Animation.ANIMA_ASPECT_Z:
			speedz = 0;
			break;
		}

	}

	public float getSpeedx() {
		return speedx;
	}

	public void setSpeedx(float speedx) {
		this.speedx = speedx;
	}

	public float getSpeedy() {
		return speedy;
	}

	public void setSpeedy(float speedy) {
		this.speedy = speedy;
	}

	public float getSpeedz() {
		return speedz;
	}

	public void setSpeedz(float speedz) {
		this.speedz = speedz;
	}

	public float getVisualLeft() {
		return visualLeft;
	}
	
	public float getVisualTop() {
		return visualTop;
	}
}
