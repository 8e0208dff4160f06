/*
 * Routes a tap on one of six menu icons to the matching MainActivity screen by comparing the view
 * id, and ignores any other id.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

final class MenuClickListener extends ClickHandler
{
    final MenuDialogView owner;
    
    MenuClickListener(final MenuDialogView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void click(final View view) {
        // The id cases match the ImageViews that MenuDialogView registers, so one shared listener
        // serves all six. Each branch needs MainActivity.instance to be set.
        switch (view.getId()) {
            case R.id.menu_profile_img: {
                MainActivity.instance.showProfileView(1);
                break;
            }
            case R.id.menu_addfund_img: {
                MainActivity.instance.showGoldsDialog();
                break;
            }
            case R.id.menu_news_img: {
                MainActivity.instance.showMessageView();
                break;
            }
            case R.id.menu_gameid_img: {
                // The game id icon leads to the social screen.
                MainActivity.instance.showSocialView();
                break;
            }
            case R.id.menu_setting_img: {
                MainActivity.instance.showSettingView();
                break;
            }
            case R.id.menu_help_img: {
                MainActivity.instance.showHelpView();
                break;
            }
            default:
                break;
        }
    }
}
