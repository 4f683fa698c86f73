/*
 * Models the ball as a 3D drawable moved by four animation stubs: X, Y, Z and fade. Each stub
 * calls onAspect with an offset, which moves left, top or depth or lowers alpha. Depth movement
 * advances rollAngle, and preDrawing maps rollAngle onto one of the spin frames. start sets the
 * speeds and restarts the movement stubs; stop and reset halt them and clear state. takeSnap and
 * restoreSnap copy position and speed through a FootballSnap. The addAnima methods must run before
 * start, reset, the stop methods or startFading, since those call the stored stubs directly.
 */
package com.melverio.soccer.model;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.model.DrawAble3d;
import com.melverio.game.model.Layer;
import com.melverio.game.model.StubsHolder;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.perspective.Vector3d;
import com.melverio.game.skin.FrameSkin;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameConstant;
import com.melverio.soccer.view.FootballLayer;

public class Football extends DrawAble3d {
	
	protected Vector3d speed;         //当前速度
	protected Vector3d acc;           //二次速度 
	protected Vector3d boundSpeed;    //反弹速度
	/**
	 * Starts at -1. It is stored and returned for callers and never read in this class.
	 */
	private int zposition = -1;
	
	private int xyposition = -1;
	
	private FootballSnap snap; 
	
	private AnimationStub animaX;
	private AnimationStub animaY;
	private AnimationStub animaZ;
	private AnimationStub fading;  

	protected float speedr;           //滚动速度
		
	private boolean disable;

	private boolean showTip = false;	
	
	private float rollAngle; 	
	
	private FrameSkin skin;
	
	private Frames allImages;
	
	private float oneSkinArc;
	
	private int skinLen;
	
	private float radius;
	
	private float alpha;
	
	private float fadeoutSpeed;
	
	public Football(Perspective3d perspective3d, Frames allFrames, float radius) {
		// Holder with room for eight animation stubs.
		super(perspective3d, new StubsHolder(8));	
		speed = null;
		acc = null;
		boundSpeed = null;
		speedr = 0;
		animaX = null;
		animaY = null;		
		animaZ = null;		
		zposition = -1;	
		xyposition = -1;	
		snap = null; 
		fading = null;
		disable = false;
		showTip = false;
		rollAngle = 0;
		skin = null;
		allImages = null;
		oneSkinArc = 0;
		skinLen = 0;
		this.radius = 0;
		alpha = GameConstant.opacity;
		fadeoutSpeed = GameConstant.ballFadeOut;
		
		this.allImages = allFrames;
		this.radius = radius;
		Frame frame = allFrames.getFrame(0);
		skin = new FrameSkin(frame);
		skinLen = allFrames.getLength();
		// This is half the circumference divided among the frames, giving the depth travel per
		// frame. Radius 20 with 8 frames gives about 7.85.
		oneSkinArc = (float)(Math.PI * radius / skinLen) ;
		snap = new FootballSnap();
	}
	
	
	public void preDrawing(IGameContext context, Layer layer) {
		super.preDrawing(context, layer);
		// Java's % keeps the sign, so a negative index is wrapped back. For example, rollAngle
		// -3.4 rounds to -3, and -3 % 8 + 8 gives frame 5.
		int skinIndex = Math.round(rollAngle);
		skinIndex = skinIndex % skinLen;
		if (skinIndex < 0) {
			skinIndex += skinLen;
		}
		skin.init(allImages.getFrame( skinIndex));
	}
	
	public void transform(ViewRender canvas) {

		// The rotation is degree plus 90 around the visual point and is skipped when that sum is
		// zero. The scale follows, then the offset moves the skin to the ball's screen position.
		if (degree +90 != 0) {
			canvas.rotate(degree + 90, visualLeft, visualTop);
		}
		if (scale != 1) {
			canvas.scale(scale, scale, visualLeft, visualTop);
		}
		canvas.offset(visualLeft, visualTop);
	}
	
	public void drawing(ViewRender canvas) {
		int a = Math.round(alpha);
		if (a < 0) {
			a = 0;
			alpha = 0;
			// Once alpha drops below zero, fading stops so it no longer lowers alpha.
			fading.stop();
		}
		canvas.setAlpha(a);
		skin.drawF(canvas);
		canvas.setAlpha(GameConstant.opacity);
	}
		
	public boolean isOutOfScreen() {
		float r = GameConstant.ballRadius;
		// Off screen means more than one radius past either side or below the bottom. A ball above
		// the top still counts as on screen.
		if (visualLeft < -r || visualLeft > GameConstant.screenWidth + r 
				|| visualTop > GameConstant.screenHeight + r) {
			return true;
		}
		return false;		
	}
	
	public void onAspect(AnimationStub stub, float offset) {
		switch (stub.getAspect()) {
		case Animation.ANIMA_ASPECT_X:
			left += offset;
			break;
		case Animation.ANIMA_ASPECT_Y:
			top += offset;
			break;
		case Animation.ANIMA_ASPECT_Z:
			depth += offset;
			// Depth movement also turns the ball; rollAngle counts skin frames, not radians.
			rollAngle += offset / oneSkinArc;
			break;
		case FootballLayer.ANIMA_ASPECT_FADE:
			alpha += offset;	
			if (alpha < 0) {
				alpha = 0;
				fading.stop();
			}
			break;
		}
	}
	
	public void reset() {
		animaX.reset();
		animaY.reset();
		animaZ.reset();
		fading.reset();
		speedx = 0;
		speedy = 0;
		speedz = 0;
		alpha = GameConstant.opacity;
		disable = false;
		showTip = false;
	}
	
	/**
	 * The fade stub reads fadeoutSpeed as its rate; every other aspect uses the base value.
	 */
	public float getProperty(AnimationStub stub) {
		float ret = 0;
		switch (stub.getAspect()) {
		case FootballLayer.ANIMA_ASPECT_FADE:
			ret = fadeoutSpeed;
			break;
		default:
			ret = super.getProperty(stub);
			break;
		}
		return ret;
	}

	public void setProperty(AnimationStub stub, float property) {
		switch (stub.getAspect()) {
		// A fade value is kept locally and still passed on to the base class below.
		case FootballLayer.ANIMA_ASPECT_FADE:
			fadeoutSpeed = property;
			break;
		}
		super.setProperty(stub, property);
	}

	/**
	 * r is only stored in speedr. The fade stub is not restarted here.
	 */
	public void start(float sx, float sy, float sz, float r) {
		speedx = sx;
		speedy = sy;
		speedz = sz;
		speedr = r;	
		animaX.restart();
		animaY.restart();
		animaZ.restart();
	}

	
	public void cellAnimaFinish(Layer layer, AnimationStub stub) {		
		// Every stub is restarted as soon as it finishes, so movement continues until a stop
		// method halts it.
		stub.restart();
	}


	public void addAnimaX(AnimationStub aX) {
		addAnima(aX);
		animaX = aX;
	}

	public void addAnimaY(AnimationStub aY) {
		addAnima(aY);
		animaY = aY;
	}
	
	public void addAnimaFade(AnimationStub fade) {
		addAnima(fade);
		fading = fade;
	}
	
	public void startFading() {
		fading.start();
	}
	
	public void addAnimaZ(AnimationStub aZ) {
		addAnima(aZ);
		animaZ = aZ;
	}

	public void startX() {
	
	}

	public void startY() {
	
	}

	public AnimationStub getAnimaX() {
		return animaX;
	}

	public AnimationStub getAnimaY() {
		return animaY;
	}

	public AnimationStub getAnimaZ() {
		return animaZ;
	}
	


	public void startZ() {
	
	}

	public void stopMoving() {	
		animaX.stop();
		animaY.stop();
		animaZ.stop();
		speedx = 0;
		speedy = 0;
		speedz = 0;	
	}
	
	public void stopX() {
		speedx = 0;
		animaX.stop();
	}

	public void stopY() {
		speedy = 0;
		animaY.stop();
	}
	
	public void stopZ() {
		speedz = 0;
		animaZ.stop();
	}
	
	public float getRadius() {
		return radius;
	}
	
	public void takeSnap() {
		// Fills the ball's own snapshot, which BackNet reads when the ball sits exactly on the net
		// plane.
		takeSnap(snap);
	}
	
	public void takeSnap(FootballSnap snap) {
		snap.snapLeft = left;
		snap.snapTop = top;
		snap.snapDepth = depth;
		snap.snapSpeedX = speedx;
		snap.snapSpeedY = speedy;
		snap.snapSpeedZ = speedz;	
	}
	
	/**
	 * Only position and speed come back; rollAngle, alpha and the stubs are left unchanged.
	 */
	public void restoreSnap(FootballSnap snap) {
		left = snap.snapLeft;
		top = snap.snapTop;
		depth = snap.snapDepth;
		speedx = snap.snapSpeedX;
		speedy = snap.snapSpeedY;
		speedz = snap.snapSpeedZ;
	}

	public String toString(){
		return "position:" + left + "," + top + "," + depth + " speed:" + speedx + ","+ speedy + "," + speedz;
	}
	
	public void restoreSnap() {
		restoreSnap(snap);
	}

	public int getZposition() {
		return zposition;
	}

	public void setZposition(int zposition) {
		this.zposition = zposition;
	}

	public int getXyposition() {
		return xyposition;
	}

	public void setXyposition(int xyposition) {
		this.xyposition = xyposition;
	}

	public FootballSnap getSnap() {
		return snap;
	}
	
	
	
	public AnimationStub getFading() {
		return fading;
	}


	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public void updateRolling() {
	}


	public boolean isShowTip() {
		return showTip;
	}


	public void setShowTip(boolean hasShowTip) {
		this.showTip = hasShowTip;
	}
	
	public float getAlpha() {
		return alpha;
	}
}
