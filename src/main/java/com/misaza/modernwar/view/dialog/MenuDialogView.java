/*
 * Builds the menu dialog from the menu layout, looks up six icon ImageViews and gives them all one
 * shared MenuClickListener, which tells them apart by view id. Closing clears MainActivity's
 * menuDialogView and currentView references.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;

public final class MenuDialogView extends BaseDialogView
{
    ImageView addFundImg;
    ImageView gameIdImg;
    ImageView helpImg;
    ImageView newsImg;
    ImageView profileImg;
    ImageView settingImg;
    
    public MenuDialogView(final Context context) {
        super(R.layout.menu_view, context);
        this.profileImg = (ImageView)this.findViewById(R.id.menu_profile_img);
        this.addFundImg = (ImageView)this.findViewById(R.id.menu_addfund_img);
        this.newsImg = (ImageView)this.findViewById(R.id.menu_news_img);
        this.settingImg = (ImageView)this.findViewById(R.id.menu_setting_img);
        this.helpImg = (ImageView)this.findViewById(R.id.menu_help_img);
        this.gameIdImg = (ImageView)this.findViewById(R.id.menu_gameid_img);
        // One listener serves all six icons, so adding an icon needs both a lookup here and a
        // matching case in MenuClickListener.
        final MenuClickListener listener = new MenuClickListener(this);
        this.profileImg.setOnClickListener(listener);
        this.addFundImg.setOnClickListener(listener);
        this.newsImg.setOnClickListener(listener);
        this.settingImg.setOnClickListener(listener);
        this.helpImg.setOnClickListener(listener);
        this.gameIdImg.setOnClickListener(listener);
    }
    
    @Override
    public final void onShow() {
    }
    
    @Override
    public final void onClose() {
        // Requires MainActivity.instance to be set when the dialog closes.
        MainActivity.instance.menuDialogView = null;
        MainActivity.instance.currentView = null;
    }
}
