/*
 * Shows the help layout with one contact-support button wired to ContactSupportClickListener, and
 * showing it does nothing extra.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;

public final class HelpDialogView extends BaseDialogView
{
    Button supportButton;
    
    public HelpDialogView(final Context context) {
        super(R.layout.help_dialog_view, context);
        this.supportButton = (Button)this.findViewById(R.id.contact_support_btn);
        // The listener keeps this dialog so it can read resources and the context for the subject
        // and for the fallback tip.
        this.supportButton.setOnClickListener(new ContactSupportClickListener(this));
    }
    
    @Override
    public final void onShow() {
    }
    
    @Override
    public final void onClose() {
        // Clears MainActivity.helpDialogView. MainActivity.instance must be set when the dialog closes.
        MainActivity.instance.helpDialogView = null;
    }
}
