package com.melverio.game;

/**
 * Settings every game shares: the font, full opacity and the logical screen.
 */
public class GameSettings {

	public static final String fontFile = "fonts/invisibl.ttf";

	public static final int opacity = 255;

	/**
	 * Set at runtime; 0 until then, as is scale.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Real pixels per logical unit.
	 */
	public static float scale;
}
