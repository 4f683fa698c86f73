/*
 * Models a sloped net over x from left to right and z from near to far, whose y at depth z is top
 * + obliquity*(z - near). detectTouch moves a ball within one radius of that surface to the side
 * it is on, disables the ball when it is on the larger-y side, and reverses and scales its y speed
 * by rate when it moves toward the surface. isAbove reports whether the ball's y is less than the
 * surface's at the ball's depth.
 */
package com.melverio.soccer.model;

import com.melverio.soccer.GameConstant;

public class TopNet extends Net{
	private float obliquity = 0f;//斜率
	public TopNet(float rate) {
		super(rate);
	}
	
	public void setYLimitAngle(float top, float obliquity){
		this.top = top;
		this.obliquity = obliquity;
	}
	
	@Override
	public boolean detectTouch(Football ball) {
		float b_top = ball.getTop();
		float b_left = ball.getLeft();	
		float b_depth = ball.getDepth();
		float b_r = GameConstant.ballRadius;
		if(b_left < left || b_left > right)
			return false;
		if(b_depth > far)
			return false;
		float disZ = b_depth - near;
		if(disZ < 0)
			return false;
		// E.g. top 100, obliquity 0.5, near 0 and depth 40 give a surface y of 120.
		float nettop = top + obliquity * disZ;
		float gapy = b_top - nettop;
		if(Math.abs(gapy) < GameConstant.ballRadius){
			// A ball exactly on the surface uses its snapshot y to pick a side.
			if(gapy == 0f)
				gapy = ball.getSnap().snapTop - nettop;
			float sign = 1f;
			if(gapy < 0){
				gapy = nettop - b_r;
				sign = -1f;
			}else{		
				gapy = nettop + b_r;
				sign = 1f;	
				ball.setDisable(true);
			}
			ball.setTop(gapy);
			float speedy = ball.getSpeedy();
			if( sign * speedy < 0){
				speedy =  -rate * speedy;
				ball.setSpeedy(speedy);			
				return true;
			}
		}	
		return false;
	}

	public boolean isAbove(Football ball) {
		
		float b_depth = ball.getDepth();
		if(b_depth > far)
			return false;
		float disZ = b_depth - near;
		if(disZ < 0)
			return false;
		float  gapy = top + obliquity * disZ - ball.getTop();
		return gapy > 0f;
		
	}
	
}
