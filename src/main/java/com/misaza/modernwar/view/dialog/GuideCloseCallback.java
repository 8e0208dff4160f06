/*
 * Runs when the guide pointer placed by MissionDialogView.showOverlay finishes: it advances the
 * guide to step 2, closes the mission dialog, then lifts the close lock showOverlay set.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.GuideCallback;
import com.misaza.modernwar.app.AppBase;

final class GuideCloseCallback
    implements GuideCallback
{

    @Override
    public final void execute()
    {
        AppBase.instance.setGuideStep(2);
        owner.close();
        owner.canClose = true;
    }

    GuideCloseCallback(MissionDialogView missiondialogview)
    {
        owner = missiondialogview;
    }

    final MissionDialogView owner;
}
