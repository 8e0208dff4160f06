/*
 * Inflates the tip dialog layout into itself and shows a message in its tip_content text view,
 * given either as text or as a string resource id. setMessage replaces the message later. Both
 * constructors repeat the same inflate-and-lookup steps, so a layout change must be made in both.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;

public final class TipDialogView extends RelativeLayout {
	TextView messageView;
	
	public TipDialogView(Context context, String message) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.dialog_tip_view, this, true);
		
		messageView = (TextView)findViewById(R.id.tip_content); 
		
		messageView.setText(message);
	}
	
	public TipDialogView(Context context, int messageId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.dialog_tip_view, this, true);
		
		messageView = (TextView)findViewById(R.id.tip_content); 
		
		messageView.setText(messageId);
	}
	
	/**
	 * id is a string resource id, resolved by TextView.setText(int).
	 */
	public final void setMessage(int id) {
		messageView.setText(id);
	}
	
	public final void setMessage(String message) {
		messageView.setText(message);
	}
}
