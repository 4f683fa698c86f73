/*
 * Treats a side net as a vertical plane at x = left, limited in y to top through bottom and in z
 * to near through far. A ball within one radius of the plane is moved to the side it is on and, if
 * it moves toward the plane, its x speed is reversed and scaled by rate.
 */
package com.melverio.soccer.model;

import com.melverio.soccer.GameConstant;

public class SideNet extends Net{

	public SideNet(float rate) {
		super(rate);
	}

	@Override
	public boolean detectTouch(Football ball) {
		float b_left = ball.getLeft();
		float b_top = ball.getTop();
		float b_depth = ball.getDepth();
		if(b_top < top || b_top > bottom)
			return false;
		if(b_depth < near || b_depth > far)
			return false;
		float gapx = b_left - left;
		float radius = GameConstant.ballRadius;
		// A ball exactly on the plane uses its snapshot x to pick a side.
		if(Math.abs(gapx) < GameConstant.ballRadius){
			if(gapx == 0f)
				gapx = ball.getSnap().snapLeft - left;
			float sign = 1f;
			if(gapx < 0){
				gapx = left - radius;
				sign = -1f;
			}else{				
				gapx = left + radius;
				sign = 1f;
			}
			ball.setLeft(gapx);
			float speedx = ball.getSpeedx();
			if(sign * speedx < 0){
				speedx = -rate * speedx;
				ball.setSpeedx(speedx);
				return true;
			}
		}
		return false;
	}
	
}
