/*
 * Keeps one typeface loaded from an asset by init and applies it by walking a screen's view tree
 * from its content root. init must run before setFont, or the walk applies a null typeface.
 */
package com.melverio.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Loads a font from the assets and gives it to every text of a screen.
 */
public class CustomizeFontMgr {

	private static Typeface typeface = null;

	public static void init(Context context, String assetPath) {
		typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
	}

	public static void setFont(Activity activity) {
		setFont(activity.findViewById(android.R.id.content));
	}

	private static void setFont(View view) {
		// TextView subclasses such as Button and EditText match here too; the walk does not
		// descend below a TextView.
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Nested groups are reached by recursion; views added after the call keep their own
			// font.
			for (int i = 0; i < group.getChildCount(); i++) {
				setFont(group.getChildAt(i));
			}
		}
	}
}
