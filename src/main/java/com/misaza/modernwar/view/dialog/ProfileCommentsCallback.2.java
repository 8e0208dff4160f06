package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

/**
 * Stores the parsed comment list on the dialog, then renders the comments tab if it is still
 * selected.
 */
final class ProfileCommentsCallback extends ContextRequestDelegate {

	final ProfileOtherDialog owner;

    ProfileCommentsCallback(ProfileOtherDialog profileotherdialog, Context context) {
        super(context, 1);
        owner = profileotherdialog;
    }

    @Override
    public final void onSuccess() {
        // A non-null list stops selectTab from fetching again on later visits to tab 2.
        owner.comments = GameDataParser.parseItemList(body.optJSONArray("comments"));
        owner.showComments();
    }
}
