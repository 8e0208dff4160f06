package com.misaza.modernwar.activity;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.RandomUtils;
import com.dalrovel.common.util.SoundUtil;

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
        if (RandomUtils.next() == 0)
            SoundUtil.play(this.activity, Integer.valueOf(R.raw.pvp1));
        else
            SoundUtil.play(this.activity, Integer.valueOf(R.raw.pvp2));
    }
}
