package com.misaza.modernwar.view;

/**
 * Runs updateCountdown on the main thread, posted from CountdownTask.
 */
final class CountdownRunnable implements Runnable
{
  final DeathView owner;

  CountdownRunnable(DeathView deathView)
  {
    owner = deathView;
  }

  @Override
  public void run()
  {
    owner.updateCountdown();
  }
}
