/*
 * Base for game screens. onCreate makes the window fullscreen and keeps the screen on, then builds
 * the Step, a main-looper Handler that routes to handleMessage, and the ViewHandler. loading()
 * runs from InitAdapter, which then sends LOADING_FINISHED; handleMessage answers by initializing
 * resources and attaching the ViewHandler to the GameView's surface. Each lifecycle callback is
 * forwarded to the ViewHandler, which onPause also stops. onDestroy ends the background music if a
 * subclass set soundmgr.
 */
package com.melverio.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melverio.game.animation.Step;

/**
 * Game screen base: loads the game on InitAdapter's thread, then binds the GameView's surface to
 * the ViewHandler, which runs the render loop while the screen shows.
 */
public abstract class AbstractGameActivity extends Activity {

	protected GameView gameView = null;
	protected View loading = null;
	protected InitAdapter initer = null;
	protected Handler handler = null;
	protected Step step = null;
	protected IGameContext game = null;
	protected SoundManager soundmgr = null;
	protected ViewHandler viewhandler = null;
	protected boolean playSound = true;
	protected boolean initWithSView = false;
	protected float logicalWidth = 0;
	protected float logicalHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		step = new Step(50);
		// Bound to the main looper, so the message InitAdapter sends from its loading thread is
		// handled on the UI thread, where views may be touched.
		handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				return AbstractGameActivity.this.handleMessage(msg);
			}
		});
		viewhandler = new ViewHandler(this, handler, step);
		// Read once per creation; a change to the music switch takes effect the next time the
		// screen is created.
		playSound = CCPrefs.isMusicEnabled(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		viewhandler.lifecycleOnStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewhandler.lifecycleOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewhandler.lifecycleOnPause();
		viewhandler.stop();
	}

	@Override
	protected void onStop() {
		super.onStop();
		viewhandler.lifecycleOnStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// soundmgr stays null unless a subclass assigns it.
		if (soundmgr != null) {
			soundmgr.endBackground();
		}
	}

	/**
	 * Loading is done: the surface's callbacks go to the ViewHandler from now on.
	 */
	protected boolean handleMessage(Message msg) {
		// Any other message returns false, leaving it to a subclass override.
		if (msg.what != InitAdapter.LOADING_FINISHED) {
			return false;
		}
		// Resources are prepared before the surface is bound, because surfaceCreated may follow at
		// once.
		viewhandler.resourceInitialize();
		SurfaceHolder holder = gameView.getHolder();
		viewhandler.rebind(gameView, holder);
		// The callback is added before the validity check, so a surface created later still
		// reaches the ViewHandler.
		holder.addCallback(viewhandler);
		// If the surface already exists when loading ends, the holder will not report its creation
		// again, so surfaceCreated is called here by hand.
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			viewhandler.surfaceCreated(holder);
		}
		return true;
	}

	protected abstract void initFont();

	protected abstract void initViewRef();

	public abstract AbstractResourceManager createResMgr();

	public abstract SoundManager createSoundManager();

	/**
	 * Runs on InitAdapter's thread.
	 */
	protected abstract void loading();

	/**
	 * Runs once the game is loaded and the surface exists.
	 */
	protected abstract void initialize();
}
