/*
 * Holds the soccer game's tuning values as static fields, on top of what it inherits from
 * GameSettings. Final fields fix scoring targets, physics and level sizes. Non-final fields start
 * at a default, or at 0f where there is no initializer, and can be reassigned at run time. A value
 * derived from them here keeps its load-time result after such a change.
 */
package com.melverio.soccer;

import com.melverio.game.GameSettings;

public class GameConstant extends GameSettings {

	/**
	 * Paired by index with targetScore, and both hold ten entries: distances fall from 1.15f to
	 * 0.1f while scores rise from -1 to 500, so index 0 pairs 1.15f with -1 and index 9 pairs 0.1f
	 * with 500.
	 */
	public static final float[] targetDistance = new float[] { 1.15f, 0.9f,
			0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f };
	public static final int[] targetScore = new int[] { -1, 50, 100, 150, 200,
			250, 300, 350, 400, 500 };
	public static final int substeps = 4;

	public static final int initSpeedZ = 55;
	public static final float minSpeedZ = 2f;
	public static final float minSpeedY = 1.88f;
	public static final float minSpeedX = 3f;
	public static final float skinRunout = 90.0f;
	public static final float groundAttenuation = 0.98f;
	public static final float gravity = 1.2f;

	/**
	 * LevelManager reads these two values, so the game builds one GameLevel that starts with ten
	 * balls.
	 */
	public static final int levels = 1;
	public static final int levelBalls = 10;

	/**
	 * The goal size fields have no initializer and read as 0f until some code assigns them.
	 */
	public static float goalVisualHeight;
	public static float goalVisualWidth;

	public static float goalShowScale;
	public static float goalWidthHeightScale;
	public static float goalHeight;
	public static float goalWidth;
	public static float goalDepth;
	public static float goalObliquity = 0.5f;
	public static float penaltyDistance;
	public static float viewPointHeight;
	public static float ballRadius = 24f;
	/**
	 * Not derived from ballRadius here, so it stays 0f until assigned, unlike touchAreaRadiusSqur.
	 */
	public static float ballRadiusSqur;
	public static float ballInitTop = 150f;
	public static float touchAreaRadius = 60f;
	/**
	 * Computed once when the class loads; assigning touchAreaRadius later leaves this square at 60
	 * * 60 = 3600.
	 */
	public static float touchAreaRadiusSqur = touchAreaRadius * touchAreaRadius;

	public static long fallingDelay = 300;
	public static long fallingSpeed = 20;

	public static int targetFadeInDelay = 1;

	public static float targetFadeIn = 20f;
	public static float targetFadeOut = -20f;
	public static float ballFadeIn = 5f;
	public static float ballFadeOut = -20f;

	public static float scoreSlideSpeed = 6f;

	public static float cheerShowSpeed = 0.2f;

	public static int cheerCycle = 3;

	public static float reboundGrass = 0.5f;
	public static float reboundGoalpost = 0.7f;
	public static float reboundBackNet = 0.05f;
	public static float reboundSideNet = 0.5f;
	public static float reboundTopNet = 0.2f;

	/**
	 * Extras key under which GameoverActivity reads the final score, which falls back to 0 when
	 * the key is absent.
	 */
	public static final String gameOverScoreKey = "score";

	public static float targetOffsetX = 60f;
	public static float targetOffsetY = 60f;
	public static float targetRadius = 60f;

	public static float tipFadeout = -10f;
	public static float tipMoveup = -1.5f;
	public static int tipLasting = 25;
}
