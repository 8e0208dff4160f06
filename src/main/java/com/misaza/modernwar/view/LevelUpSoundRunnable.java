/*
 * Delayed task that plays the level-up sound effect with the context of the LevelUpView that owns
 * it.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.SoundManager;

final class LevelUpSoundRunnable
  implements Runnable
{
  final LevelUpView owner;
  
  LevelUpSoundRunnable(LevelUpView levelUpView)
  {
    owner = levelUpView;
  }
  
  @Override
  public final void run()
  {
    SoundManager.playEffect(owner.getContext(), R.raw.level_up);
  }
}
