/*
 * A dialog that shows one tip string, given by resource id, and an OK button. OkClickListener
 * calls onClose, which forwards to the optional DialogCloseListener, and then removes the view
 * from its parent.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.R;

public final class CantFightView extends BaseDialogView {

    TextView cantFightTip;
    Button okButton;
    
    public CantFightView(Context context,int tipResId, DialogCloseListener listener) {
        super(R.layout.pvp_cant_fight_view, context);
        this.listener = listener;
        
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new OkClickListener(this));
        
        cantFightTip = (TextView) findViewById(R.id.cant_fight_tip);
        cantFightTip.setText(tipResId);
    }
    
    @Override
    public final void onClose() {
        if(listener!=null){
            this.listener.onClose();
        }
    }

    /**
     * Replaces the tip text on a dialog that is already built.
     */
    public final void setTip(int resId) {
        cantFightTip.setText(resId);
    }
}
