/*
 * Parses the server's message list into Condition objects when the request from MessageDialogView
 * succeeds. The short keys of each JSON entry are copied into a Condition, and an entry is kept
 * only when its parseParams returns true. The result, or null when the array is missing or empty,
 * replaces AppBase.messageList before the owner's showReports redraws.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.Condition;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReportLoadTask extends ContextRequestDelegate
{
    final MessageDialogView owner;
    
    ReportLoadTask(final MessageDialogView owner, final Context context) {
        super(context, 1);
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess() {
        final JSONArray messageArray = this.body.optJSONArray("msgList");
        ArrayList<Condition> list;
        // A missing or empty msgList gives null rather than an empty list, and showReports treats
        // both as no reports.
        if (messageArray == null || messageArray.length() == 0) {
            list = null;
        }
        else {
            list = new ArrayList<Condition>();
            for (int i = 0; i < messageArray.length(); ++i) {
                final JSONObject messageObject = messageArray.optJSONObject(i);
                final Condition condition = new Condition();
                condition.id = messageObject.optInt("id");
                condition.time = messageObject.optString("t");
                condition.params = messageObject.optString("params");
                condition.userId = messageObject.optInt("sdId");
                condition.type = messageObject.optInt("tp");
                condition.content = messageObject.optString("cont");
                // Only messages whose params parse are listed.
                if (condition.parseParams()) {
                    list.add(condition);
                }
            }
        }
        // Stored before showReports runs, because showReports reads AppBase.messageList rather
        // than taking a list as an argument.
        AppBase.messageList = list;
        this.owner.showReports();
    }
}
