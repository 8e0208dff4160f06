/*
 * Update prompt that inflates game_upgrade_view, adds itself to the window when constructed and
 * routes both buttons to one UpgradeClickListener. With gameSettings.forceUpgrade set, the skip
 * button is gone and back finishes the activity; otherwise back just removes the prompt.
 */
package com.misaza.modernwar.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

/**
 *<pre>
 * 更新界面，判断是否强制更新
 * 
 */
public final class UpgradeView extends RelativeLayout
{
  public UpgradeView(Context context)
  {
    super(context);
    ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.game_upgrade_view, this, true);
    updateButton = (Button) findViewById(R.id.update_btn);
    nextTimeButton = (Button) findViewById(R.id.next_time_btn);

    // GONE leaves the update button as the only choice.
    if (AppBase.gameSettings.forceUpgrade)
       nextTimeButton.setVisibility(GONE);

    UpgradeClickListener listener = new UpgradeClickListener(this);
    updateButton.setOnClickListener(listener);
    nextTimeButton.setOnClickListener(listener);
    // Focus lets onKeyDown receive the back key.
    requestFocus();
    setFocusable(true);
    setFocusableInTouchMode(true);
    ViewUtils.addToWindow(this);		
  }
	
  Button updateButton, nextTimeButton;
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {    	
      	 if(AppBase.gameSettings.forceUpgrade)
      	 {
      		((Activity) getContext()).finish();
      	    System.gc();
      	 }else
      		 ViewUtils.removeFromParent(this);    		  	 
         // Back is always consumed here, so it never reaches the default key handling.
         return true;
      }
      else
      {
        return super.onKeyDown(keyCode, event) ;
      }
  }
}
