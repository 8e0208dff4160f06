/*
 * HorizontalScrollView that builds its own single child, a RelativeLayout container, and sets up
 * the state it uses for scrolling. That state is the screen density, drag and fling flags that
 * start false, a list of pending items, a map of item views and a cache map. Both constructors run
 * initView, which also creates a GestureDetector whose listener is a ScrollFlingListener given
 * this view.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedList;

public class UponHorizontalScrollView extends HorizontalScrollView {
	static String TAG = "UponHorizontalScrollView"; 
	protected float density;
	HashMap cache;
	RelativeLayout container;
	protected GestureDetector gestureDetector;
	protected boolean isDragging;
	protected boolean isFlinging;
	protected int activeIndex = -1;
	public boolean scrollEnabled = true;
	protected LinkedList pendingItems = null;
	protected HashMap itemViews = null;
	
	public UponHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UponHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		cache = new HashMap<Object, Object>();
		density = getResources().getDisplayMetrics().density;
		// A density of zero or less falls back to 1.0, so density-based sizes stay usable.
		if (this.density <= 0.0) {
			this.density = 1.0f;
		}
		
		container = new RelativeLayout(getContext());
		// HorizontalScrollView accepts only one direct child, so any further content has to go
		// into container.
		addView(container);
		isDragging = false;
		isFlinging = false;
		this.pendingItems = new LinkedList();
		this.itemViews = new HashMap();
		gestureDetector = new GestureDetector(getContext(), new ScrollFlingListener(this));
	}
}
