/*
 * Runs once per timer tick to drive the player's recovery timers, keeping all its state in shared
 * objects rather than in the task. Each run advances MainActivity.tickCount and now and then calls
 * MainActivity.initTapjoy. It then counts down the hp, energy and stamina countdowns held on
 * AppBase.profile, using the recovery times from AppBase.gameSettings. It touches no views itself:
 * it posts refreshResumeTimesTask or refreshBarsTask to the activity's handler, so the UI is
 * redrawn on the handler's thread.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.Logger;

import java.util.TimerTask;

/**
 * Timer task that counts down the resource recovery timers and periodically
 * requests customer messages. Posts UI refresh tasks to the activity handler.
 */
final class GameTickTask extends TimerTask {
	/**
	 * Owner whose tickCount, handler and refresh runnables this task reads and updates.
	 */
	final MainActivity activity;

    /**
     * Constructor that takes in our parent Activity instance.
     */
    GameTickTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Tick counting and the request check run only once settings exist; tickCount does not
        // advance before that.
        if (AppBase.gameSettings != null) {
            try {
            	// A zero interval would make the modulo below divide by zero, so it falls back to
            	// 60; with 60 the call fires whenever tickCount is a multiple of 180.
            	if (AppBase.gameSettings.requestInterval == 0) {
    				AppBase.gameSettings.requestInterval = 60;
    			}
            	// Request once every (interval * 3) ticks
                if (!AppBase.debugMode &&
                		(null == AppBase.gameSettings || AppBase.gameSettings.requestEnabled) && 
                		AppBase.profile.level >= 2 && 
                		activity.tickCount % (AppBase.gameSettings.requestInterval*3) == 0) {
                    // Skipped while another screen has cleared screenVisible, as
                    // GoldsDialogActivity does in its onCreate.
                    if (MainActivity.screenVisible) {
                    	MainActivity.initTapjoy(activity);
                    }
                }
            } catch (Throwable th) {
                Logger.log(MainActivity.TAG, "th --" + th.getMessage());
            }
            activity.tickCount++;
        }
        // Without a profile there are no timers to update.
        if (AppBase.profile == null) {
            return;
        }

        // Status 3 skips all recovery countdowns and only asks the UI to refresh its resume times.
        if (AppBase.profile.status == 3) {
            activity.handler.post(activity.refreshResumeTimesTask);
        } else if (AppBase.gameSettings != null) {
            boolean isNeedRefresh = false;
            // At full hp the countdown is held at the full recovery time, so recovery restarts
            // from a fresh interval once hp drops. Example: with hpRecoveryTime 300 and hp below
            // max, the 300th tick after a reset brings the countdown to 0, adds 1 hp and resets it
            // to 300.
            if (AppBase.profile.hp >= AppBase.profile.maxHp) {
                AppBase.profile.hpCountdown = AppBase.gameSettings.hpRecoveryTime;
            } else {
                AppBase.profile.hpCountdown--;
                if (AppBase.profile.hpCountdown <= 0) {
                    AppBase.profile.hp++;
                    AppBase.profile.hpCountdown = AppBase.gameSettings.hpRecoveryTime;
                }
                isNeedRefresh = true;
            }

            if (AppBase.profile.energy >= AppBase.profile.maxEnergy) {
                AppBase.profile.energyCountdown = AppBase.gameSettings.energyRecoveryTime;
            } else {
                AppBase.profile.energyCountdown--;
                if (AppBase.profile.energyCountdown <= 0) {
                    // Energy recovers in steps of 10, clamped to maxEnergy: with energy 95 of 100
                    // the step gives 100, not 105.
                    AppBase.profile.energy += 10;
                    AppBase.profile.energy = Math.min(AppBase.profile.energy, AppBase.profile.maxEnergy);
                    AppBase.profile.energyCountdown = AppBase.gameSettings.energyRecoveryTime;
                }
                isNeedRefresh = true;
            }
            if (AppBase.profile.stamina >= AppBase.profile.maxStamina) {
                AppBase.profile.staminaCountdown = AppBase.gameSettings.staminaRecoveryTime;
            } else {
                AppBase.profile.staminaCountdown--;
                if (AppBase.profile.staminaCountdown <= 0) {
                    // Stamina recovers one point per interval, clamped to maxStamina like energy.
                    AppBase.profile.stamina += 1;
                    AppBase.profile.stamina = Math.min(AppBase.profile.stamina, AppBase.profile.maxStamina);
                    AppBase.profile.staminaCountdown = AppBase.gameSettings.staminaRecoveryTime;
                }
                isNeedRefresh = true;
            }
            
            
            
            // A refresh is posted only when at least one resource was below its maximum, so a
            // fully recovered profile causes no UI work.
            if (isNeedRefresh && AppBase.profile != null) {
            	 activity.handler.post(activity.refreshBarsTask);
            }
        }
    }
}
