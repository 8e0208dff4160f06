/*
 * TextView that logs its tag at debug level when it is built, and each down, move, up or cancel
 * touch at info level.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalrovel.common.util.Logger;

public class MyTestTextView extends TextView{
	static String TAG = "MyTestTextView";

	public MyTestTextView(Context context,AttributeSet attrs){
		super(context, attrs);
		Logger.debug(TAG, TAG);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				Logger.info(TAG, "onTouchEvent " + "action:" + "ACTION_DOWN");
				break;
			case MotionEvent.ACTION_MOVE:
				Logger.info(TAG, "onTouchEvent " + "action:" + "ACTION_MOVE");
				break;
			case MotionEvent.ACTION_UP:
				Logger.info(TAG, "onTouchEvent " + "action:" + "ACTION_UP");
				break;
			case MotionEvent.ACTION_CANCEL:
				Logger.info(TAG, "onTouchEvent " + "action:" + "ACTION_CANCEL");
				break;
		}
		
		// Returning false for ACTION_DOWN sends the rest of the gesture elsewhere, so usually only
		// the down action is logged here.
		return false;
	}
}
