/*
 * Handles the help dialog's contact-support button by starting an ACTION_SEND intent addressed to
 * support. The subject is built from the app name and the player id. If anything in the try block
 * throws, a SimpleTipView showing the support address is added to the window instead.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Intent;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.SimpleTipView;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class ContactSupportClickListener extends ClickHandler
{
    final HelpDialogView owner;
    
    ContactSupportClickListener(final HelpDialogView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void click(final View view) {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@studio.example" });
            // The subject needs AppBase.profile and MainActivity.instance to be set. A null here
            // also ends in the catch block, because Throwable is caught.
            intent.putExtra(Intent.EXTRA_SUBJECT, String.valueOf(this.owner.getResources().getString(R.string.app_name)) + " " + " Contact Supports " + AppBase.profile.playerId);
            MainActivity.instance.startActivity(intent);
        }
        catch (Throwable t) {
            // No mail app available: show the support address instead.
            ViewUtils.addToWindow(new SimpleTipView(this.owner.getResources().getString(R.string.mail_to, new Object[] { "support@studio.example" }), this.owner.getContext()));
        }
    }
}
