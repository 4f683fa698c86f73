/*
 * Reads and writes the music switch in the game_prefs SharedPreferences. A key never written reads
 * as true, so music starts enabled. enableMusic commits synchronously.
 */
package com.melverio.game;

import android.content.Context;

/**
 * The player's preferences; music is on until turned off.
 */
public class CCPrefs {

	private static final String PREFS = "game_prefs";
	private static final String MUSIC = "music";

	public static boolean isMusicEnabled(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(MUSIC, true);
	}

	public static void enableMusic(Context context, boolean enabled) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(MUSIC, enabled).commit();
	}
}
