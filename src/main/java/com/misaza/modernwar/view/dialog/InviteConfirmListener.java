/*
 * The listener of the confirm dialog MissionDialogView.handleReward opens when friendly troops are
 * short; confirming opens MainActivity's social view, and cancelling does nothing.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.view.ConfirmListener;

final class InviteConfirmListener
    implements ConfirmListener
{

    @Override
    public final void onConfirm()
    {
        MainActivity.instance.showSocialView();
    }

    @Override
    public final void onCancel()
    {
    }

    InviteConfirmListener(MissionDialogView missiondialogview)
    {
        owner = missiondialogview;
    }

    final MissionDialogView owner;
}
