/*
 * Resolves contact between the ball and a flat floor at height groundY, where a larger y value
 * lies further down. When the ball's top value plus its radius reaches groundY, the ball is put
 * back on the floor, its vertical speed is estimated from the snapshot taken before the move and
 * reflected with the bounce factor rate. Only when the previous check also touched are the x and z
 * speeds scaled by the friction factor, so lastTouch carries contact state from one call to the
 * next.
 */
package com.melverio.soccer.model;

import com.melverio.soccer.GameConstant;

public class Ground extends Object3d{

	private float groundY = 0f;
	private float attenuation  = 0f; //摩擦衰减率
	
	public Ground(float rate, float y) {
		super(rate);
		this.groundY = y;
		this.attenuation = GameConstant.groundAttenuation;
	}
	
	/**
	 * Returns speed times rate, or 0 when the speed's magnitude is below minspeed; e.g. rate 0.9
	 * and minspeed 0.5 turn 0.4 into 0 and 2.0 into 1.8.
	 */
	private float attenuation(float rate, float minspeed, float speed)
	{
		if(Math.abs(speed) < minspeed)
			return 0.0f;
		return speed * rate;
	}
		
	@Override
	public boolean detectTouch(Football ball) {
		float top = ball.getTop();
		float bottom = top + ball.getRadius();
		if(bottom < groundY){			
			lastTouch = false;
			return false;
		}else{
			ball.setTop(groundY - ball.getRadius());
			float speedy = ball.getSpeedy();
			if(speedy > 0){
				float lastTop = ball.getSnap().snapTop;
				float lastspeed = ball.getSnap().snapSpeedY;
				// A small change since the snapshot is averaged; a larger one is interpolated by
				// how far the floor lies from the snapshot position, relative to the distance the
				// ball moved.
				if(speedy - lastspeed < 2.0f){
					speedy = (speedy + lastspeed) / 2.0f;
				}else{
					float gap = (top - lastTop);
					// Keeps the divisor at magnitude 1 or more so the scale cannot blow up on a
					// tiny move.
					if(Math.abs(gap) < 1.0f){gap = 1.0f;}
					
					float scale = (groundY - ball.getRadius() - lastTop) / gap;
					speedy = lastspeed +  (speedy - lastspeed) * scale;				
				}
				if(speedy < GameConstant.minSpeedY){
					ball.stopY();
				}
				ball.setSpeedy(-rate * speedy);
			}else if(speedy > -2.0f){
				ball.stopY();
			}
			// Friction starts on the second consecutive contact, so a single bounce keeps its
			// horizontal speed.
			if(lastTouch){
				float speed = attenuation(attenuation, GameConstant.minSpeedX, ball.getSpeedx());//x轴摩擦衰减
				if(speed == 0)
					ball.stopX();
				ball.setSpeedx(speed);
				speed = attenuation(attenuation, GameConstant.minSpeedZ, ball.getSpeedz());//z轴摩擦衰减
				if(speed == 0)
					ball.stopZ();
				ball.setSpeedz(speed);
			}
			lastTouch = true;
			return true;
		}
	}

}
