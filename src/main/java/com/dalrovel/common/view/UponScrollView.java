/*
 * HorizontalScrollView subclass that only declares protected state for touch-driven paging. That
 * state is start, last and down touch positions, an offset, a touch history, page indices, scroll
 * bounds, a page view map, a velocity, an enabled flag and a content layout. Its constructors only
 * call the superclass, so every field keeps its initial value until other code sets it.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedList;

public class UponScrollView extends HorizontalScrollView {
	protected float startX = 0.0f;
	protected float startY = 0.0f;
	protected float lastX = 0.0f;
	protected float lastY = 0.0f;
	protected float downX = 0.0f;
	protected float downY = 0.0f;
	protected float offset = 0.0f;
	protected LinkedList touchHistory = null;
	/**
	 * Index fields start at -1, which lies outside any valid index.
	 */
	protected int pageIndex = -1;
	protected int pendingPage = -1;
	protected int touchSlop = 0;
	protected int maxScroll = 0;
	protected int minScroll = 0;
	protected int currentScroll = 0;
	protected HashMap pageViews = null;
	protected int pageCounter = 0;
	protected float velocity = 0.0f;
	public boolean enabled = true;
	protected int activeIndex = -1;
	protected int lastIndex = -1;
	protected int targetIndex = -1;
	protected RelativeLayout contentLayout = null;
	protected float scale = 0.0f;
	
	public UponScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UponScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
}
