package com.melverio.game;

import com.melverio.game.animation.Step;
import com.melverio.game.view.ViewRender;

/**
 * What the layers and the render loop need from a game.
 */
public interface IGameContext {

	public AbstractResourceManager getResmgr();

	public Step getStep();

	public void setStep(Step step);

	/**
	 * In AbstractGameImpl this goes through the activity's Handler, so the receiver runs on its
	 * thread.
	 */
	public void sendMessage(int what);

	public void sendMessage(int what, int arg1, int arg2);

	public void renderAll(ViewHandler handler, Step step, ViewRender canvas);

	/**
	 * False ends the render loop.
	 */
	public boolean runGameMark();

	public void initialize();
}
