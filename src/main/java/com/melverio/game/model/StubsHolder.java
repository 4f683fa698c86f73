/*
 * Growable array of animation stubs in which null marks a free slot. Removal nulls a slot without
 * compacting the array, and adding fills the first free slot before the array grows.
 */
package com.melverio.game.model;

import com.melverio.game.animation.AnimationStub;

public class StubsHolder implements IStubHolder {
	
	public int init = 4;
	public int enlarge = 4;
	
	protected AnimationStub[] animalist = null;
	
	public StubsHolder() {
		super();
		animalist = new AnimationStub[init];
	}
	
	public StubsHolder(int init) {
		super();
		this.init = init;
		animalist = new AnimationStub[init];
	}

	public  void addAnima(AnimationStub anima) {
		int len = animalist.length;
		for (int i = 0; i < len; i++) {
			if(animalist[i] == null){
				animalist[i] = anima;
				return;
			}
		}
		
		// When every slot is full, the array grows by enlarge; with 4 full slots the new array has
		// 8 slots and the stub goes to index 4.
		AnimationStub[] animalist_ = new AnimationStub[animalist.length
				+ enlarge];
		animalist_[animalist.length] = anima;
		System.arraycopy(animalist, 0, animalist_, 0, animalist.length);
		animalist = animalist_;
	}

	/**
	 * 返回原生引用，相应之正确性需要使用方注意。
	 */
	public AnimationStub[] getAnimas() {
		return animalist;
	}
	
	public AnimationStub[] getAnimalist() {
		return animalist;
	}

	public void clearAnima() {
		int len = animalist.length;
		for (int i = 0; i < len; i++) {
			if(animalist[i]!= null){
				// Each stub is recycled before its slot is freed.
				animalist[i].recycle();
				animalist[i] = null;
			}
		}
	}

	public void removeAnima(AnimationStub stub) {
		int len = animalist.length;
		for (int i = 0; i < len; i++) {
			if (stub == animalist[i]) {
				animalist[i] = null;// 引用释放
				break;
			}
		}
	}

}
