package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.ViewUtils;

/**
 * Dialog shown on reaching a new level. Building it clears cached game lists and, if sound is on,
 * plays the level-up sound.
 */
public final class LevelUpView extends BaseDialogView
{
  TextView levelText;
  Runnable soundRunnable;
  
  public LevelUpView(Context context, int level, DialogCloseListener closeListener)
  {
    super(R.layout.level_up_view, context);
    levelText = ((TextView)findViewById(R.id.level));
    // The new level number fills the placeholder in level_up_level_txt.
    levelText.setText(getResources().getString(R.string.level_up_level_txt, level));
    
    //清理缓存数据
    AppBase.storeAirEquipmentList = null;
    // These lists are set to null so later screens reload them and no cached data from before the
    // level-up stays in use.
    AppBase.storeGroundEquipmentList = null;
    AppBase.storeSeaEquipmentList = null;
    AppBase.commandoInfo = null;
    
    // The listener is set before addToWindow, so a close during display can reach it.
    listener = closeListener;
    if (AppBase.soundEnabled)
    {
      SoundManager.loadEffects(context, R.raw.level_up);
      // The sound is loaded first and played 500 ms later, which gives the load time to finish.
      // This relies on MainActivity.instance being set.
      MainActivity.instance.handler.postDelayed(soundRunnable = new LevelUpSoundRunnable(this), 500L);
    }
    ViewUtils.addToWindow(this);
  }
  
  @Override
  public final void onClose()
  {
    // The listener is optional, so a null value is skipped.
    if (listener != null) {
      listener.onClose();
    }
    // Stops the sound, and drops the delayed play if it has not run yet.
    MainActivity.instance.handler.removeCallbacks(soundRunnable);
    SoundManager.stopEffect(R.raw.level_up);
  }
}
