/*
 * Handles the ball hitting the goal frame: two posts at x = left and x = right and a crossbar at y
 * = top, all at one depth. detectTouch tests the left post, then the right post, then the bar.
 * Each hit reflects the working speed with PhyEngine.rebound, about the axis from the frame to the
 * ball. Any bounce feeds into the next test, and the final speed is written back to the ball. The
 * scratch vectors are reused on every call.
 */
package com.melverio.soccer.model;

import com.melverio.game.perspective.PhyEngine;
import com.melverio.game.perspective.Vector3d;
import com.melverio.soccer.GameConstant;

public class Goalpost extends Object3d {

	protected float depth;
	protected float left;
	protected float right;
	protected float top;
	
	//暂存
	protected Vector3d speed;          
	protected Vector3d axis;                                
	protected Vector3d acc;   
	protected Vector3d boundSpeed;    
                
	public Goalpost(float rate, float left, float right, float top, float depth) {
		super(rate);
		this.left = left;
		this.right = right;
		this.top = top;
		this.depth = depth;
		speed = new Vector3d();		
		axis = new Vector3d();		
		acc = new Vector3d();		
		boundSpeed = new Vector3d();		
	}
	
	
	public boolean detectTouch(Football ball) {
		speed.set(ball.getSpeedx(), ball.getSpeedy(), ball.getSpeedz());
		boolean touched = false;
		float gapz = depth - ball.getDepth();
		float gapx = left - ball.getLeft();
		float gapy = 0;
		float disSqur = 0;
		// A post runs along y, so only the x and z gaps count. The x check rejects most balls
		// early; the rest are compared by squared xz distance against the squared radius.
		if (Math.abs(gapx) < GameConstant.ballRadius) {			
			disSqur = distanceSqur(gapx, gapz);
			if (disSqur < GameConstant.ballRadiusSqur) {
				// Below a squared distance of 4 (distance under 2), a fixed axis is used instead
				// of the gap vector.
				if (disSqur < 4) {
					axis.set(-1, 0, 1);					
				} else {
					axis.set(gapx, 0, gapz);
				}
				// The working speed changes only when rebound reports a bounce.
				boolean rebound = PhyEngine.rebound(speed, axis, acc, boundSpeed, rate);
				if (rebound) {
					speed.set(boundSpeed);
					touched = true;
					
				}
			}
		}
		// The right post starts from the speed left by the left-post test.
		gapx = right - ball.getLeft();
		if (Math.abs(gapx) < GameConstant.ballRadius) {
			disSqur = distanceSqur(gapx, gapz);
			if (disSqur < GameConstant.ballRadiusSqur) {
				if (disSqur < 4) {
					axis.set(1, 0, 1);
				} else {
					axis.set(gapx, 0, gapz);
				}
				boolean rebound = PhyEngine.rebound(speed, axis, acc, boundSpeed, rate);
				if (rebound) {
					speed.set(boundSpeed);
					touched = true;
				}
			}
		}
		// The bar runs along x, so only the y and z gaps count here.
		gapy = top - ball.getTop();
		boolean boundTop = false;
		if (Math.abs(gapy) < GameConstant.ballRadius) {
			disSqur = distanceSqur(gapy, gapz);
			if (disSqur < GameConstant.ballRadiusSqur) {
				if (disSqur < 4) {
					axis.set(0, -1, 1);
				} else {
					axis.set(0, gapy, gapz);
				}
				boolean rebound = PhyEngine.rebound(speed, axis, acc, boundSpeed, rate);
				if (rebound) {
					speed.set(boundSpeed);
					touched = true;
					boundTop = true;
				}
			}
		}
		// The speed is written back even with no hit, in which case it is unchanged.
		ball.setSpeedx((float) speed.get(0));
		ball.setSpeedy((float) speed.get(1));
		ball.setSpeedz((float) speed.get(2));
		float speedz = ball.getSpeedz();
		// After a bar hit, a depth speed below 2 is raised to 2 while keeping its sign: 0.5
		// becomes 2 and -1.2 becomes -2. A zero speed takes its sign from the ball's side of the
		// bar.
		if (boundTop && Math.abs(speedz) < 2) {
			if (speedz < 0) {
				speedz = -2;
			} else if (speedz > 0) {
				speedz = 2;
			} else {
				float ballDepth = ball.getDepth();
				if( ballDepth < depth) {
					speedz = -2;
				}else {
					speedz = 2;
				}
			}
			ball.setSpeedz(speedz);
		}
		return touched;
	}
	
	/**
	 * Compared against the squared radius, so no square root is needed.
	 */
	private float distanceSqur(float dx, float dy) {
		return (dx * dx + dy * dy);
	}
	

	public float getDepth() {
		return depth;
	}

	public void setDepth(float depth) {
		this.depth = depth;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

}
