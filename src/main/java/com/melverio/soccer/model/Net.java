package com.melverio.soccer.model;

/**
 * Box limits for a net. y grows downward, so a valid range has top at most bottom.
 */
public abstract class Net extends Object3d {
	protected float left = 0f;//x轴 左下角
	protected float right = 0f;//x轴 右下角
	protected float near = 0f;//z轴 近 点
	protected float far = 0f;//z轴 远 点
	protected float top = 0f;//y轴 上
	protected float bottom = 0f;//y轴 下
	
	public Net(float rate){
		super(rate);
	}
	
	public void setXLimit(float left, float right){
		this.left = left;
		this.right = right;
	}
	
	public void setZLimit(float near, float far){
		this.near = near;
		this.far = far;
	}
	
	/**
	 * Argument order is top, then bottom.
	 */
	public void setYLimit(float top, float bottom){
		this.top = top;
		this.bottom = bottom;
	}
}
