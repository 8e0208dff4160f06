/*
 * Sends taps on the menu's add-fund, profile and settings images to the matching dialog activities
 * through the owning MenuDialogActivity's launchWithParams. A static flag on each target class is
 * checked before the launch and set right after it, so while that flag stays set, further taps on
 * the same image do nothing. Nothing in this listener clears the flags. Taps on any other view
 * return at once.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class MenuClickListener extends ClickHandler {
    final MenuDialogActivity activity;

    MenuClickListener(MenuDialogActivity menudialogactivity) {
        super();
        activity = menudialogactivity;
    }

    // Each static flag keeps its dialog from being opened twice.
    @Override
    public final void click(View view) {
        switch (view.getId()) {
        default:
            return;

        case R.id.menu_addfund_img:
            if (!GoldsDialogActivity.isPaying) {
                activity.launchWithParams(null, GoldsDialogActivity.class);
                GoldsDialogActivity.isPaying = true;
                return;
            }
            break;
        case R.id.menu_profile_img:
            if (!ProfileOtherDialogActivity.isShowing) {
                // The profile dialog receives three text parameters in this order: 2, "test ff"
                // and 60.
                activity.launchWithParams(new String[] {
                    String.valueOf(2), "test ff", String.valueOf(60)
                }, ProfileOtherDialogActivity.class);
                ProfileOtherDialogActivity.isShowing = true;
                return;
            }
            break;
        case R.id.menu_setting_img:
            if (!SettingDialogActivity.isShowing) {
                activity.launchWithParams(null, SettingDialogActivity.class);
                SettingDialogActivity.isShowing = true;
                return;
            }
            break;
        }
    }
}
