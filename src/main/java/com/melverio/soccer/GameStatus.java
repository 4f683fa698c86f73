/*
 * Tracks five separate status slots (prepare, lifecycle, user, game and surface view), each
 * holding one of the code constants below, and decides whether the game may run. Every setter
 * writes one slot and then calls the abstract synGameStatus, so a subclass reacts to each change.
 * readyForRunning checks the slots in priority order, surface view first and prepare last. It is
 * true only when they hold VIEW_AVAIABLE, GAME_RUNNING, USER_RESUME, LIFECYCLE_ONRESUME and
 * PREPARE_OK respectively.
 */
package com.melverio.soccer;

public abstract class GameStatus {

	public static final int STATUS_PREPARE = 0;
	public static final int STATUS_LIFECYCLE = 1;
	public static final int STATUS_USER = 2;
	public static final int STATUS_GAME = 3;
	public static final int STATUS_SURFACEVIEW = 4;
	public static final int STATUS_MAX = 5;

	/**
	 * Indexed by the STATUS_* slot numbers, with length STATUS_MAX.
	 */
	protected int[] status;
	/**
	 * Order in which readyForRunning checks the slots; it names each of the five slots once.
	 */
	protected int[] priority;

	public GameStatus() {
		status = new int[STATUS_MAX];
		priority = new int[]{STATUS_SURFACEVIEW, STATUS_GAME, STATUS_USER, STATUS_LIFECYCLE, STATUS_PREPARE};
		initStatus();
	}

	/**
	 * These starting values leave readyForRunning false: prepare is loading, lifecycle is at
	 * onCreate and the surface view is unavailable, while user and game start in their OK states.
	 */
	protected void initStatus() {
		status[STATUS_PREPARE] = PREPARE_LOADING;
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONCREATE;
		status[STATUS_USER] = USER_RESUME;
		status[STATUS_GAME] = GAME_RUNNING;
		status[STATUS_SURFACEVIEW] = VIEW_UNAVAIABLE;
	}

	/**
	 * Each slot's codes use their own range (17-19, 32-36, 65-66, 129-130), except the view codes
	 * 1 and 2.
	 */
	public static final int PREPARE_LOADING = 17;
	public static final int PREPARE_INITIALIZE = 18;
	public static final int PREPARE_OK = 19;

	public static final int LIFECYCLE_ONCREATE = 32;
	public static final int LIFECYCLE_ONSTART = 33;

	public static final int LIFECYCLE_ONRESUME = 34;
	public static final int LIFECYCLE_ONPAUSE = 35;
	public static final int LIFECYCLE_ONSTOP = 36;

	public static final int USER_PAUSE = 65;
	public static final int USER_RESUME = 66;

	public static final int GAME_RUNNING = 129;
	public static final int GAME_GAMEOVER = 130;

	public static final int VIEW_AVAIABLE = 1;
	public static final int VIEW_UNAVAIABLE = 2;

	public abstract void synGameStatus();

	/**
	 * An unknown slot id falls to default and counts as not OK.
	 */
	protected boolean isStatusOK(int statid) {
		boolean res = false;
		switch (statid) {
		case STATUS_PREPARE:
			res = isInitOK();
			break;
		case STATUS_LIFECYCLE:
			res = isLifecycleOK();
			break;
		case STATUS_USER:
			res = isUserOK();
			break;
		case STATUS_GAME:
			res = isGameOK();
			break;
		case STATUS_SURFACEVIEW:
			res = isSurfaceViewOK();
			break;
		default: 
			break;
		}
		return res;
	}

	private boolean isSurfaceViewOK() {
		return (status[STATUS_SURFACEVIEW] == VIEW_AVAIABLE);
	}

	public boolean isInitOK() {
		return (status[STATUS_PREPARE] == PREPARE_OK);
	}

	protected boolean isGameOK() {
		return (status[STATUS_GAME] == GAME_RUNNING);
	}

	protected boolean isUserOK() {
		return (status[STATUS_USER] == USER_RESUME);
	}

	protected boolean isLifecycleOK() {
		return (status[STATUS_LIFECYCLE] == LIFECYCLE_ONRESUME);		
	}

	/**
	 * Stops at the first failing slot. For example, after only lifecycleOnResume and
	 * resourceReady, the surface view slot is checked first, still fails, and the result is false.
	 */
	public boolean readyForRunning() {
		boolean bool = true;
		for (int i = 0; i < priority.length; i++) {
			bool = isStatusOK(priority[i]);
			if (!bool) {
				break;
			}
		}
		return bool;
	}

	public void resourceLoading() {
		status[STATUS_PREPARE] = PREPARE_LOADING;
		synGameStatus();
	}

	public void resourceInitialize() {
		status[STATUS_PREPARE] = PREPARE_INITIALIZE;
		synGameStatus();
	}
	
	public void resourceReady(){
		status[STATUS_PREPARE] = PREPARE_OK;
		synGameStatus();
	}
	
	public void userResume() {
		status[STATUS_USER] = USER_RESUME;
		synGameStatus();
	}

	public void userPause() {
		status[STATUS_USER] = USER_PAUSE;
		synGameStatus();
	}

	public void gameOver() {
		status[STATUS_GAME] = GAME_GAMEOVER;
		synGameStatus();
	}

	public void gameRunning() {
		status[STATUS_GAME] = GAME_RUNNING;
		synGameStatus();
	}

	public void lifecycleOnCreate() {
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONCREATE;
		synGameStatus();
	}

	public void lifecycleOnStart() {
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONSTART;
		synGameStatus();
	}

	public void lifecycleOnStop() {
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONSTOP;
		synGameStatus();
	}

	public void lifecycleOnPause() {
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONPAUSE;
		synGameStatus();
	}

	public void lifecycleOnResume() {
		status[STATUS_LIFECYCLE] = LIFECYCLE_ONRESUME;
		synGameStatus();
	}

	/**
	 * Restores the starting values without calling synGameStatus.
	 */
	public void reset() {
		initStatus();
	}

	/**
	 * index must be a slot number below STATUS_MAX, or the array access throws.
	 */
	public int getStatus(int index) {
		return status[index];
	}
}
