package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.GuideCallback;
import com.misaza.modernwar.app.AppBase;

/**
 * Guide step callback that advances the guide to step 3, closes the allot dialog and re-enables
 * back.
 */
final class ProfileGuideCloseCallback
    implements GuideCallback {
	
	 /**
	  * The profile dialog this step closes. execute also sets its canClose flag back to true.
	  */
	 final ProfileDialogView owner;

	    ProfileGuideCloseCallback(ProfileDialogView dialog) {
	        owner = dialog;
	    }

    @Override
    public final void execute() {
        // Step 3 is fixed here, so this callback always moves the guide to that step, whatever the
        // current step is.
        AppBase.instance.setGuideStep(3);
        owner.close();
        // Set after close so back stays blocked until the guide step has been recorded.
        owner.canClose = true;
    }
}
