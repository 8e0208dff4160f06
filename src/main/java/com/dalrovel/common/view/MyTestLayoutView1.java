/*
 * LinearLayout that logs the down, move, up and cancel actions of every touch it sees through
 * Logger.debug. It logs them once while deciding whether to intercept and again in its own touch
 * handling. It never intercepts, so children still get each gesture first, but it consumes any
 * event that reaches its own onTouchEvent. onMeasure and onLayout simply defer to LinearLayout.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dalrovel.common.util.Logger;

public class MyTestLayoutView1 extends LinearLayout {
	static String TAG = "MyTestLayoutView1";

	public MyTestLayoutView1(Context context,AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// getAction() carries pointer-index bits for secondary pointers, so pointer-down and
		// pointer-up events match no case and go unlogged.
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				Logger.debug(TAG, "onInterceptTouchEvent " + "action:" + "ACTION_DOWN");
				break;
			case MotionEvent.ACTION_MOVE:
				Logger.debug(TAG, "onInterceptTouchEvent " + "action:" + "ACTION_MOVE");
				break;
			case MotionEvent.ACTION_UP:
				Logger.debug(TAG, "onInterceptTouchEvent " + "action:" + "ACTION_UP");
				break;
			case MotionEvent.ACTION_CANCEL:
				Logger.debug(TAG, "onInterceptTouchEvent " + "action:" + "ACTION_CANCEL");
				break;
		}
		
		// Returning false leaves each gesture with the children; this view only watches it pass.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				Logger.debug(TAG, "onTouchEvent " + "action:" + "ACTION_DOWN");
				break;
			case MotionEvent.ACTION_MOVE:
				Logger.debug(TAG, "onTouchEvent " + "action:" + "ACTION_MOVE");
				break;
			case MotionEvent.ACTION_UP:
				Logger.debug(TAG, "onTouchEvent " + "action:" + "ACTION_UP");
				break;
			case MotionEvent.ACTION_CANCEL:
				Logger.debug(TAG, "onTouchEvent " + "action:" + "ACTION_CANCEL");
				break;
		}
		
		// Returning true on ACTION_DOWN makes this view the target for the rest of that gesture.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    super.onLayout(changed, l, t, r, b);
	}
}
