/*
 * Built by MissionDialogView.handleReward as the listener of the confirm dialog shown when
 * commandos are short, whose confirm button is labelled capture.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.view.ConfirmListener;

/**
 * Confirm opens the rivals view through MainActivity. Cancel does nothing.
 */
final class CaptureConfirmListener
    implements ConfirmListener
{

    @Override
    public final void onConfirm()
    {
        MainActivity.instance.showRivalsView();
    }

    @Override
    public final void onCancel()
    {
    }

    CaptureConfirmListener(MissionDialogView missiondialogview)
    {
        owner = missiondialogview;
    }

    final MissionDialogView owner;
}
