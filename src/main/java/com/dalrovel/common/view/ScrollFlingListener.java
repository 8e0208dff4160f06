/*
 * Gesture listener that flags a fling on the owning horizontal scroll view by its direction, then
 * leaves the fling itself to the default handling.
 */
package com.dalrovel.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalrovel.common.util.Logger;

final class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener {
	
	final UponHorizontalScrollView scrollView;
	
	ScrollFlingListener(UponHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		Logger.debug("UOGestureDetector", "UOGestureDetector " + velocityX);
		// A negative velocityX (a leftward fling) sets isDragging; zero or positive sets
		// isFlinging. Neither flag is cleared here.
		if (velocityX < 0) {
			scrollView.isDragging = true;
		} else {
			scrollView.isFlinging = true;
		}

		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
