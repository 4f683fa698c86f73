package com.melverio.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the render loop draws on.
 */
public class GameView extends SurfaceView {

	/**
	 * The constructor that inflation from XML calls.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
