/*
 * Handles the ball hitting the back net. When the ball's position lies inside the net rectangle
 * and its depth is within one ball radius of the net plane at far, the ball is pushed to the side
 * it is on. Its depth speed is then reversed and damped if it is moving toward the plane.
 */
package com.melverio.soccer.model;

import com.melverio.soccer.GameConstant;

public class BackNet extends Net {

	public BackNet(float rate) {
		super(rate); 
	}
	
	
	public boolean detectTouch(Football ball) {
		float b_depth = ball.getDepth();		
		float gapz = b_depth - far;
		float b_r = GameConstant.ballRadius;
		float b_left = ball.getLeft();
		float b_top = ball.getTop();
		if(b_left < left || b_left > right || b_top < top || b_top > bottom) 
			return false;
		
		if (Math.abs(gapz) < GameConstant.ballRadius) {
			int sign = 1;
			// A gap of exactly zero gives no side, so the ball's own snapshot depth decides the
			// side.
			if (gapz == 0) {
				FootballSnap snap = ball.getSnap();
				gapz = snap.snapDepth - far;
			}
			if (gapz < 0) {
				gapz = far - b_r;
				sign = -1;
			} else {
				gapz = far + b_r;
				sign = 1;
			}
			ball.setDepth(gapz);
			float speedz = ball.getSpeedz();
			// Reflects only when moving into the net. For example, a ball in front (sign -1) with
			// speedz 6 and rate 0.5 gets speedz -3.
			if(sign * speedz < 0){
				speedz *= -rate;
				ball.setSpeedz(speedz);
				return true;
			}
		}
		return false;
	}
}
