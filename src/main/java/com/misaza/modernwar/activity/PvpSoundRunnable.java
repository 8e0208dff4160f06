package com.misaza.modernwar.activity;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.RandomUtils;
import com.dalrovel.common.util.SoundManager;

/**
 * 播放 Pvp 声音
 */
final class PvpSoundRunnable implements Runnable {

    /**
     * Plays one of the two PvP clips, picked by RandomUtils.
     */
    final PvpActivity activity;

    PvpSoundRunnable(PvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only a result of 0 plays pvp1; any other value plays pvp2.
        if (RandomUtils.nextBinaryDigit() == 0)
            SoundManager.playEffect(this.activity, Integer.valueOf(R.raw.pvp1));
        else
            SoundManager.playEffect(this.activity, Integer.valueOf(R.raw.pvp2));
    }
}
