/*
 * Runs a render loop on its own thread that draws the game onto a SurfaceView about every 50 ms.
 * Surface callbacks set the surface status and call synGameStatus, which starts the thread once
 * readyForRunning holds. Each pass advances the shared Step from elapsed time and asks the game
 * whether to go on. It then locks and scales the canvas, renders, posts, and sleeps out the rest
 * of the period. bind must run before the loop starts, because run uses game, canvas and scale.
 */
package com.melverio.game;

import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melverio.game.animation.Step;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.GameStatus;

public class ViewHandler extends GameStatus implements Runnable,
		SurfaceHolder.Callback {
	/**
	 * Time the current frame began; it is reset after each sleep, so framecost covers only the
	 * work of a frame.
	 */
	protected long lastFramestart = 0;
	protected long framecost = 0;

	protected SurfaceHolder holder = null;
	protected IGameContext game = null;
	public float scale = 0f;
	/**
	 * Overrun past radio, summed and decayed by costs.
	 */
	protected float timebias = 0;
	protected boolean interrupt = false;
	protected boolean isRunning = false;
	protected ViewRender canvas = null;
	private Thread viewthread = null;
	protected Handler handler = null;
	private AbstractGameActivity gameActivity = null;
	public SurfaceView view = null;
	/**
	 * Frame period in milliseconds; also the join timeout used by stop.
	 */
	private long radio = 50;
	protected Step step = null;

	public ViewHandler(AbstractGameActivity gameActivity, Handler h, Step step) {
		this.gameActivity = gameActivity;
		this.handler = h;
		this.step = step;
	}

	public synchronized void rebind(SurfaceView surface, SurfaceHolder holder) {
		if (view != null) {
			// Detaches this callback from the old view's holder so its surface events stop
			// arriving here.
			view.getHolder().removeCallback(this);// remove handler from sub view!
		}
		view = surface;
		this.holder = holder;

		// Halts the loop so it no longer draws through the old holder.
		stop();
	}

	public void bind(IGameContext game, float winscale) {
		this.game = game;
		this.scale = winscale;
		this.canvas = new ViewRender();
		// The game gets the same Step the loop updates, so it sees each new stride.
		this.game.setStep(step);
	}

	@Override
	public void synGameStatus() {
		boolean runable = readyForRunning();
		if (runable && (!isRunning || interrupt)) {
			// updateStride moves lastrun to now, then the stride is forced to 1 for the first
			// frame.
			step.updateStride();
			step.setStride(1);
			start();
		}
	}

	public synchronized void start() {
		// A set interrupt means a stop was requested, so a new thread starts even if the old one
		// has not yet cleared isRunning.
		if (!isRunning || interrupt) {
			interrupt = false;
			isRunning = true;
			viewthread = new Thread(this);
			viewthread.start();
		}
	}

	public synchronized void stop() {
		if (viewthread != null && isRunning) {
			interrupt = true;
			try {
				// Gives the loop up to radio ms to see the flag at its next check.
				viewthread.join(radio);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (isRunning) {
				// Wakes a Thread.sleep in sleepFixedTime; the InterruptedException that follows is
				// caught in run.
				viewthread.interrupt();
				try {
					viewthread.join(radio);
				} catch (InterruptedException e) {
					Log.d("com.melverio.game", "ViewHandler not stop successfully.");
				}
			}
		}

		// Dropped even if the thread did not end within the two waits.
		viewthread = null;
	}

	public void restart() {
		stop();
		start();
	}

	@Override
	public void run() {
		// Sets lastrun to the thread start, so the first updateStride measures from here.
		step.init();
		try {
			if (!readyForRunning()) {
				isRunning = false;
				return;
			}
			lastFramestart = System.currentTimeMillis();

			// The loop ends on lost readiness, a thread interrupt, the stop flag, or runGameMark
			// returning false.
			while (readyForRunning() && !Thread.interrupted() && !interrupt) {
				step.updateStride();
				if (!game.runGameMark())
					break;

				Canvas cv = null;
				try {
					cv = holder.lockCanvas(null);

					// The game draws in its own units; at scale 1.5 a 100-unit line covers 150
					// pixels.
					cv.scale(scale, scale);
					canvas.beginDrawing(cv);
					synchronized (holder) {
						game.renderAll(this, step, canvas);
					}
				} finally {
					// Runs even if rendering throws; the canvas is posted only if the lock
					// returned one.
					canvas.endDrawing();//页面释放
					if (cv != null) {
						holder.unlockCanvasAndPost(cv);
					}
				}
				costs();
				sleepFixedTime();
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		// Cleared on every exit, so start can launch a fresh thread.
		isRunning = false;
	}

	/**
	 * 统计帧运行时间间隔
	 */
	public void costs() {

		// Example with radio 50: a 70 ms frame adds 20 to timebias, and 20 > 10 decays it to 12; a
		// bias of 10 or less drops to 0.
		framecost = System.currentTimeMillis() - lastFramestart;

		if (framecost > radio)
			timebias += (framecost - radio);

		if (timebias > 10) {
			timebias *= 0.6f;
		} else {
			timebias = 0;
		}

	}

	protected void sleepFixedTime() throws InterruptedException {
		long sub = 0;
		// Sleeps out the period: 30 ms of work sleeps 20 ms, and 50 ms or more does not sleep.
		if (framecost < radio) {
			sub = radio - framecost;
		}
		if (sub > 0)
			Thread.sleep(sub);
		lastFramestart = System.currentTimeMillis();
	}

	/**
	 * not support now
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Marks the surface usable before initializing the activity and rechecking whether to
		// start.
		status[STATUS_SURFACEVIEW] = VIEW_AVAIABLE;
		gameActivity.initialize();
		synGameStatus();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		status[STATUS_SURFACEVIEW] = VIEW_UNAVAIABLE;
		// The loop must be off before the surface goes; surfaceCreated starts it again.
		stop();
		// Starts the loop again only if readyForRunning still holds.
		synGameStatus();
	}

}
