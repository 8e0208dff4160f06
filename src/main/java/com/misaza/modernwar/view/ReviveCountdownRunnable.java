package com.misaza.modernwar.view;

/**
 * Runs updateCountdown on the main thread, posted from ReviveCountdownTask.
 */
final class ReviveCountdownRunnable implements Runnable
{
  final DeathView owner;

  ReviveCountdownRunnable(DeathView deathView)
  {
    owner = deathView;
  }

  @Override
  public void run()
  {
    // Runs on the handler thread after the timer has already decremented reviveSeconds.
    owner.updateCountdown();
  }
}
