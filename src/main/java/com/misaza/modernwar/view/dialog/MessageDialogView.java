/*
 * Shows situation reports from AppBase.messageList in a ListView. When the cached list is
 * non-empty, the constructor shows it at once. Otherwise it shows a loading state and asks GameApi
 * for messages through ReportLoadTask, which stores the parsed list in AppBase and calls
 * showReports. Closing refreshes MainActivity's status and clears its references to this dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.view.adapter.MessageListAdapter;

public final class MessageDialogView extends BaseDialogView
{
    MessageListAdapter reportAdapter;
    ListView reportList;
    
    public MessageDialogView(final Context context) {
        super(R.layout.message_dialog_view, context);
        this.reportList = (ListView)this.findViewById(R.id.message_item_listview);
        if (AppBase.messageList != null && AppBase.messageList.size() != 0) {
            this.showReports();
            return;
        }
        this.showLoading();
        GameApi.getInstance().getMessages(new ReportLoadTask(this, this.getContext()));
    }
    
    public final void showReports() {
        // Zeroes the new-message count on every call, even when no reports are shown.
        AppBase.newMessageCount = 0;
        if (AppBase.messageList != null && AppBase.messageList.size() != 0) {
            this.setTitle(R.string.title_situation_report);
            // The adapter is attached on first use. Later calls pass the new list through
            // setItems, which invalidates the list view.
            if (this.reportAdapter == null) {
                this.reportAdapter = new MessageListAdapter(this.getContext(), AppBase.messageList);
                this.reportList.setAdapter(this.reportAdapter);
            }
            else {
                this.reportAdapter.setItems(AppBase.messageList);
            }
            // reportList is put back into contentLayout only when it has no parent, replacing
            // whatever contentLayout held.
            if (this.reportList.getParent() == null) {
                super.contentLayout.removeAllViews();
                super.contentLayout.addView(this.reportList);
            }
        }
        else {
            this.setTitle(R.string.title_no_report);
            this.showMessage(R.string.common_no_data_no_report);
        }
    }
    
    @Override
    public final void onShow() {
    }
    
    @Override
    public final void onClose() {
        MainActivity.instance.refreshStatus();
        MainActivity.instance.currentView = null;
        MainActivity.instance.messageDialogView = null;
    }
}
