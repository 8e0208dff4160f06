/*
 * Handles taps in the settings dialog: the sound-effect and music buttons each invert a static
 * AppBase flag, and the rating button opens the app's store listing. For a toggle, the new value
 * goes to AppBase.instance, which stores it in the static and commits it to preferences. The
 * dialog's toggle view is then set from the flag, so the view follows the stored state. Taps on
 * any other view do nothing.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.view.ClickHandler;

final class SettingClickListener extends ClickHandler {
    final SettingDialogActivity activity;

    SettingClickListener(SettingDialogActivity settingdialogactivity) {
        super();
        activity = settingdialogactivity;
    }

    @Override
    public final void click(View view) {
        // enable starts true and serves as the new value when a flag is off; each toggle case then
        // recomputes it from the flag it just wrote.
        boolean enable = true;
        switch (view.getId()) {
        default:
            break;

        case R.id.sound_fx_togglebtn:
            boolean newSound;
            if (!AppBase.soundEnabled)
                newSound = enable;
            else
                newSound = false;
            // Example: soundEnabled true gives newSound false, so false is saved under soundEnable
            // and the toggle is unchecked.
            AppBase.soundEnabled = newSound;
            if (AppBase.soundEnabled)
                enable = true;
            else
                enable = false;
            AppBase.instance.setSoundEnabled(enable);
            activity.soundFxToggle.setChecked(AppBase.soundEnabled);
            break;

        case R.id.music_togglebtn:
            boolean newMusic;
            if (!AppBase.musicEnabled)
                newMusic = enable;
            else
                newMusic = false;
            AppBase.musicEnabled = newMusic;
            if (AppBase.musicEnabled)
                enable = true;
            else
                enable = false;
            AppBase.instance.setMusicEnabled(enable);
            activity.musicToggle.setChecked(AppBase.musicEnabled);
            break;

        case R.id.rating_btn:
            // Falls back to the web store page when no market app is available.
            try {
                Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(activity.getPackageName()).toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Because Throwable is caught, any failure to start the market intent leads to the
                // web fallback.
                activity.startActivity(intent);
            }
            catch (Throwable throwable) {
                Uri webUri = Uri.parse((new StringBuilder("https://play.google.com/store/apps/details?id=")).append(activity.getPackageName()).toString());
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                activity.startActivity(webIntent);
            }
            break;
        }
    }
}
