/*
 * Base for a drawing layer bound to one game context, from which it takes the resource manager and
 * step when constructed. renderAll fixes the order of each frame: run the animations, call the
 * pre-draw hook, do the subclass drawing, then call the post-draw hook. Subclasses draw each
 * element through renderCell.
 */
package com.melverio.game.model;

import com.melverio.game.AbstractResourceManager;
import com.melverio.game.IGameContext;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.Step;
import com.melverio.game.perspective.IndexTree;
import com.melverio.game.view.Frame;
import com.melverio.game.view.ViewRender;

public abstract class Layer {

	/**
	 * Default area of every DrawAble, restored by DrawAble.clear.
	 */
	public static final int AREA_GLOBAL = 4;

	protected AbstractResourceManager resmgr = null;
	protected IndexTree renderTree = null; 
	protected IGameContext gamecontext = null;
	protected Step step = null;

	/**
	 * GameLayer 创建需要系统关键属性，请注意全局变量
	 *
	 */
	public Layer(IGameContext igame) {
		gamecontext = igame;
		resmgr = igame.getResmgr();
		step = igame.getStep();
		
	}


	public void runCellAnimas(DrawAble cell) {
		cell.runAnimas(this, gamecontext, step);
	}

	protected Frame findFrame(int index) {
		return resmgr.findFrame(index);
	}

	protected void globalAnimaFinished(AnimationStub animastub) {
		animastub.hangon();
	}
	
	protected void preSynModel(){
		//绘制前的处理，子类可重载
	}
	
	protected abstract void drawing(ViewRender canvas);

	protected void renderCell(ViewRender canvas, DrawAble cell) {
		canvas.resetDrawStart();
		canvas.saveCanvas();
		{
			// preDrawing must run before transform, because DrawAble3d computes its visual
			// position and scale there. restoreCanvas afterwards undoes the transform so the next
			// cell starts fresh.
			cell.preDrawing(gamecontext, this);
			cell.transform(canvas);
			cell.drawing(canvas);
		}
		canvas.restoreCanvas();
	}
	
	protected void postSynModel(){
		//绘制后的处理，子类可重载
	}
	public void renderAll(ViewRender canvas) {
		runAllAnimas();
		preSynModel();
		drawing(canvas);
		postSynModel();
	}


	public int getAnimaSize() {
		return 0;
	}

	public abstract void reset();

	protected abstract void runAllAnimas();
	
}
