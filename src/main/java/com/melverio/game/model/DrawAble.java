/*
 * Base for elements that a Layer animates and draws. Each holds a position (left, top), per-axis
 * speeds, a scale, a rotation, a StubsHolder of animation stubs and a z-order entry that is made
 * on first use. In each frame a layer calls runAnimas, which runs every running stub against this
 * object. It then calls preDrawing, transform and drawing inside a saved canvas state.
 */
package com.melverio.game.model;

import com.melverio.game.IGameContext;
import com.melverio.game.animation.Animation;
import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.IAnimationContext;
import com.melverio.game.animation.Step;
import com.melverio.game.view.ViewRender;
import com.melverio.game.zindex.Entry;

/**
 * 可绘制元素抽象类, 实现 Comparable 以便排序。
 * 提供可设置缩放值, 旋转角度二维方面的缩放与旋转, 除3D转换外也可用于简单显示转换
 */
public  abstract class DrawAble implements IAnimationContext, Comparable<DrawAble>{

	
	// 显示区域 无需画出的不在显示队列中。
	protected int area = Layer.AREA_GLOBAL;

	// 显示位置控制相关x,y值
	protected float left = 0;
	protected float top = 0;

	protected float speedx = 0;
	protected float speedy = 0;

	protected float scale = 1f;
	protected float degree = 0;

	/**
	 * Shared animation stubs. getAnimas hands out the holder's backing array, in which empty slots
	 * are null.
	 */
	protected StubsHolder animas = null;

	protected Entry<DrawAble> zindex = null;
	
	protected int cachetype = -1;

	public DrawAble(StubsHolder animas) {
		super();
		this.animas = animas;
	}
	
	public DrawAble() {
		this(new StubsHolder());//普通的实现为一个代理，并不影响继承情况
	}

	
	/**
	 * 返回当前块显示区域标记
	 * 
	 * @return
	 */
	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	// 绘制内容
	public abstract void drawing(ViewRender canvas);

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public void setBase(int left, int top) {
		this.left = left;
		this.top = top;
	}

	public void offsetBase(int left, int top) {
		this.left += left;
		this.top += top;
	}

	public void runAnimas(Layer layer, IGameContext context, Step step) {// 执行所有运行中的动画
		AnimationStub[] animaarr = getAnimas();
		// Only running stubs are executed, and null slots left by removal or clearing are skipped.
		for (int i = 0, j = animaarr.length; i < j; i++) {
			if (animaarr[i] != null) {
				if (animaarr[i].isRunning()) {
					runCellAnima(layer, context ,animaarr[i], step);
				}
			}
		}
	}

	public void runCellAnima(Layer render, IGameContext context, AnimationStub stub, Step step) {
		// The stub first applies its step to this object through the IAnimationContext callbacks.
		// A finished stub then goes to cellAnimaFinish, which here only stops it, while a stub
		// that is still running is advanced with stepPass.
		stub.executeAnima(this, step);
		if (stub.isFinished()) {
			cellAnimaFinish(render, stub);
		} else if (stub.isRunning()) {
			stub.stepPass();
		}
	}

	public void offset(float x, float y) {
		left += x;
		top += y;
	}

	public void offsetX(float x) {
		left += x;
	}

	public void offsetY( float y) {
		top += y;
	}

	public void clear() {
		// Resets the area, position, scale and rotation to their defaults, recycles every stub,
		// and resets the z-order entry if one was created.
		area = Layer.AREA_GLOBAL;
		left = 0;
		top = 0;
		scale = 1;
		degree = 0;
		animas.clearAnima();
		if (zindex != null) {
			zindex.reset();
		}
	}

	public void clearAnima() {
		animas.clearAnima();
	}

	public void cellAnimaFinish(Layer layer, AnimationStub stub) {
		stub.stop();
	}

	public void addAnima(AnimationStub anima) {
		animas.addAnima(anima);
	}

	public AnimationStub[] getAnimas() {
		return animas.getAnimalist();
	}


	public void preDrawing(IGameContext context, Layer layer) {// 上层调用
		//有必要的话重载该方法，自定可见对象数据
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	@Override
	public void onAspect(AnimationStub stub, float offset) {
		int aspect = stub.getAspect();
		// Only the X aspect moves this element, so an offset of 5 adds 5 to left; other aspects
		// are ignored.
		switch (aspect) {
		case Animation.ANIMA_ASPECT_X:
			left += offset;
			break;
		}
	}

	public Entry<DrawAble> getZindex() {
		// Created on first use and reused afterwards; IndexTree.add resets this same entry before
		// inserting it.
		if (zindex == null) {
			zindex = new Entry<DrawAble>(this, null);
		}
		return zindex;
	}


	@Override
	public int compareTo(DrawAble another) {
		return 0;
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	public void transform(ViewRender canvas) {// 变换仅针对于内容
		// Rotation and scaling both pivot on (left, top) and are skipped at their neutral values
		// of 0 and 1. The final offset moves the origin to that point, so drawing works in the
		// element's own coordinates.
		if (degree != 0) {
			canvas.rotate(degree, left, top);
		}
		if (scale != 1) {
			canvas.scale(scale, scale, left, top);
		}
		canvas.offset(left, top);
	}
}
