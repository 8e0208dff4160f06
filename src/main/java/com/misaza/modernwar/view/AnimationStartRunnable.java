/*
 * Starts the owning GoldLessView's free-gold frame animation when run, after the view has queued
 * this runnable with post.
 */
package com.misaza.modernwar.view;

final class AnimationStartRunnable implements Runnable {
	final GoldLessView owner;

	AnimationStartRunnable(GoldLessView goldLessView) {
		owner = goldLessView;
	}

	@Override
	public void run() {
		owner.freeGoldAnimation.start();
	}
}
