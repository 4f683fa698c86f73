/*
 * Builds all GameConstant.levels levels, each starting with levelBalls balls, and hands them out
 * in order; nextLevel returns null once every level has been handed out.
 */
package com.melverio.soccer;

public class LevelManager {

	private GameLevel[] levels = null;
	private int levelIndex = 0;
	private int length = 0;
	public LevelManager() {
		length = GameConstant.levels;
		levels = new GameLevel[length];
		for(int i = 0 ; i < length; i++){
			levels[i] = createLevel();
		}
	}

	private GameLevel createLevel(){
		return new GameLevel(GameConstant.levelBalls);
	}

	public GameLevel nextLevel() {
		return levelIndex < length ? levels[levelIndex++] : null;
	}
}
