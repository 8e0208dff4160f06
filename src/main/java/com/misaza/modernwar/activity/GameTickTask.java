package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.Logger;

import java.util.TimerTask;

/**
 * Timer task that counts down the resource recovery timers and periodically
 * requests customer messages. Posts UI refresh tasks to the activity handler.
 */
final class GameTickTask extends TimerTask {
	final MainActivity activity;

    /**
     * Constructor that takes in our parent Activity instance.
     */
    GameTickTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (AppBase.sessionTracker != null) {
            try {
            	if (AppBase.sessionTracker.requestInterval == 0) {
    				AppBase.sessionTracker.requestInterval = 60;
    			}
            	// Request once every (interval * 3) ticks
                if (!AppBase.debugMode &&
                		(null == AppBase.sessionTracker || AppBase.sessionTracker.requestEnabled) && 
                		AppBase.profile.level >= 2 && 
                		activity.state % (AppBase.sessionTracker.requestInterval*3) == 0) {
                    if (MainActivity.screenVisible) {
                    	activity.requestCustomerMsg();
                    }
                }
            } catch (Throwable th) {
                Logger.log(MainActivity.TAG, "th --" + th.getMessage());
            }
            activity.state++;
        }
        if (AppBase.profile == null) {
            return;
        }

        if (AppBase.profile.status == 3) {
            activity.handler.post(activity.showMissionTask);
        } else {
            boolean isNeedRefresh = false;
            if (AppBase.profile.infantry >= AppBase.profile.maxInfantry) {
                AppBase.profile.infantryCountdown = AppBase.sessionTracker.infantryRecoverSeconds;
            } else {
                AppBase.profile.infantryCountdown--;
                if (AppBase.profile.infantryCountdown <= 0) {
                    AppBase.profile.infantry++;
                    AppBase.profile.infantryCountdown = AppBase.sessionTracker.infantryRecoverSeconds;
                }
                isNeedRefresh = true;
            }

            if (AppBase.profile.oil >= AppBase.profile.maxOil) {
                AppBase.profile.oilCountdown = AppBase.sessionTracker.oilRecoverSeconds;
            } else {
                AppBase.profile.oilCountdown--;
                if (AppBase.profile.oilCountdown <= 0) {
                    AppBase.profile.oil += 10;
                    AppBase.profile.oil = Math.min(AppBase.profile.oil, AppBase.profile.maxOil);
                    AppBase.profile.oilCountdown = AppBase.sessionTracker.oilRecoverSeconds;
                }
                isNeedRefresh = true;
            }
            if (AppBase.profile.gas >= AppBase.profile.maxGas) {
                AppBase.profile.gasCountdown = AppBase.sessionTracker.gasRecoverSeconds;
            } else {
                AppBase.profile.gasCountdown--;
                if (AppBase.profile.gasCountdown <= 0) {
                    AppBase.profile.gas += 1;
                    AppBase.profile.gas = Math.min(AppBase.profile.gas, AppBase.profile.maxGas);
                    AppBase.profile.gasCountdown = AppBase.sessionTracker.gasRecoverSeconds;
                }
                isNeedRefresh = true;
            }
            
            
            
            if (isNeedRefresh && AppBase.profile != null) {
            	 activity.handler.post(activity.showNewsTask);
            }
        }
    }
}
