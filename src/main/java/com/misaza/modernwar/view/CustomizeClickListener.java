/*
 * Opens the name and avatar change screen when the SkillsView customize button is clicked; the
 * click itself carries no data.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

final class CustomizeClickListener extends ClickHandler {

    final SkillsView owner;

    CustomizeClickListener(SkillsView skillsView) {
        owner = skillsView;
    }

    @Override
    public final void click(View v) {
        MainActivity.instance.showChangeNameAvatarView();
    }

}
