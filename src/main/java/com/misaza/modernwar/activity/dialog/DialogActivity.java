/*
 * Base for the game's dialog screens. A subclass sets its layout and then calls onCreate here,
 * which finds the shared close image, content frame, gold count and title views and reads a
 * "params" string array from the launching intent. Closing goes through finishIfAllowed, which
 * honours canClose, returns resultIntent when hasResult is set, calls the subclass's onClose and
 * then finishes. contentLayout is a single slot that showContentLoading and showServerError swap
 * their views into.
 */
package com.misaza.modernwar.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.view.TipDialogView;
import com.dalrovel.common.view.ProcessingView;

import dalvik.system.VMRuntime;

/**
 * A standard base class for all dialogs.
 */
public abstract class DialogActivity extends BaseActivity {

	/**
	 * Single-child slot; the helpers below clear it before adding their own view.
	 */
	public FrameLayout contentLayout;
	
    /**
     * Taken from the "params" extra; stays null when the intent has no extras.
     */
    public String[] dialogParams;
	
	public ImageView closeImg;

	/**
	 * Never assigned in this class, so refreshCounts skips it unless a subclass sets it.
	 */
	TextView cashCount;
	
	TextView goldCount;
	
	TextView titleText;
	
	Intent resultIntent;

	boolean hasResult;
	
	private ProcessingView loadingView;
	
	private TipDialogView errorView;
	
    /**
     * Subclasses set this to false to stop the back key from closing the dialog.
     */
    public boolean canClose = true;

    /**
     * Order matters: setResult must come before finish to reach the caller, and onClose runs
     * before finish so subclasses reset their static flags first.
     */
    private void finishIfAllowed() {
        if (canClose) {
            if (hasResult) {
                setResult(Activity.RESULT_OK, resultIntent);
            }
            onClose();
            finish();
        }
    }

    public abstract void onClose();
    
    @Override
    public final void onBackKey() {
        finishIfAllowed();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// Asks the runtime to let the heap fill to about 75% before growing it.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
    	closeImg = (ImageView) findViewById(R.id.close_img);
    	DialogCloseClickListener listener = new DialogCloseClickListener(this);
    	contentLayout = (FrameLayout) findViewById(R.id.content_flayout);
    	goldCount = (TextView) findViewById(R.id.gold_count);
		titleText = (TextView) findViewById(R.id.title);
		// Layouts without close_img get no close listener.
		if (null != closeImg) {
			closeImg.setOnClickListener(listener);
		}
    	Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		dialogParams = extras.getStringArray("params");
    	}
    }
    
    /**
     * AppBase.profile must be non-null whenever either count view exists.
     */
    public final void refreshCounts() {
		if (null != cashCount) {
			cashCount.setText(String.valueOf(AppBase.profile.cash));
		}
		if (null != goldCount) {
			goldCount.setText(String.valueOf(AppBase.profile.gold));
		}
    }
    
	public final void showContentLoading() {
		if (contentLayout != null) {
			// The loading view is created once and reused on later calls.
			if (null == loadingView) {
				loadingView = new ProcessingView(this);
			}
			if (loadingView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(loadingView);
			}
		}
	}
	
	public final void showServerError() {
		if (contentLayout != null) {
			if (null == errorView) {
				// A reused error view gets its message set again before it is shown.
				errorView = new TipDialogView(this, R.string.common_server_error);
			} else {
				errorView.setMessage(R.string.common_server_error);
			}
			if (errorView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(errorView);
			}
		}
	}
	
}
