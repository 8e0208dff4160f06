/*
 * Timer task that decrements the shared reviveSeconds and hands the DeathView update to
 * AppBase.instance.handler instead of touching views from the timer thread.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.app.AppBase;

import java.util.TimerTask;

/**
 *<pre>
 * 1秒钟执行一次
 * 
 */
final class ReviveCountdownTask extends TimerTask
{
  final DeathView owner;

  ReviveCountdownTask(DeathView deathView)
  {
    owner = deathView;
  }

  @Override
  public void run()
  {
    AppBase.profile.reviveSeconds--;
    AppBase.instance.handler.post(owner.countdownRunnable);
  }
}
