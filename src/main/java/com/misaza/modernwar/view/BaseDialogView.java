/*
 * Abstract base for full-screen dialog views. The constructor inflates a subclass layout into this
 * view, takes focus so key events arrive here, and connects an optional close_img child to
 * close(). close() runs the subclass onClose() hook before detaching the view from its parent, and
 * both the Back key and the close button go through it. Every touch is consumed so nothing beneath
 * the dialog receives it.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

public abstract class BaseDialogView extends RelativeLayout {
    public DialogCloseListener listener;

    View closeImg;

    public BaseDialogView(int layoutId, Context context) {
        super(context);
        ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, this, true);
        this.requestFocus();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.closeImg = this.findViewById(R.id.close_img);
        if (this.closeImg != null) {
            this.closeImg.setOnClickListener(new CloseClickListener(this));
        }
    }

    public abstract void onClose();

    /**
     * Repeats the constructor's focus steps. ItemUseCallback calls it after hiding the loading
     * overlay so this view can again receive the Back key.
     */
    public final void enableFocus() {
        this.requestFocus();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    public final void close() {
        this.onClose();
        ViewUtils.removeFromParent(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.close();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
