/*
 * Touch logging identical to MyTestLayoutView1: each down, move, up and cancel is logged through
 * Logger.debug, both in the intercept check and in onTouchEvent. Intercepting always returns
 * false, so children see events first, while onTouchEvent returns true and consumes whatever
 * reaches this view.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dalrovel.common.util.Logger;

public class MyTestLayoutView2 extends LinearLayout{
	static String TAG = "MyTestLayoutView2";

	public MyTestLayoutView2(Context context,AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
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
		
		// Returning false never takes a gesture away from the children.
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
		
		// Consuming ACTION_DOWN keeps the later moves and the final up coming to this view.
		return true;
	}
}
