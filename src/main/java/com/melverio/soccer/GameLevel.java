/*
 * Counts down the balls left in one level: nextBall decrements the count, and hasBall reports
 * whether any remain.
 */
package com.melverio.soccer;

public class GameLevel {

	private int ballcount = 0;

	public GameLevel(int count) {
		ballcount = count;
	}

	public void init(Game game) {
		
	}

	public boolean hasBall(){
		return ballcount > 0;
	}
	
	public void nextBall(){
		ballcount --;
	}
	
	public int getBallLeft(){
		return ballcount;
	}
	
}
