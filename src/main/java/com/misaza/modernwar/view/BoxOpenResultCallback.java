/*
 * Handles the server's reply to opening a friend's treasure box. It stores the new box countdown
 * and reports the outcome by the reply's ec and rc codes. It then hides the loading overlay and
 * redraws the box area of ProfileOtherStatsView. OtherStatsClickListener creates one for each open
 * request.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

final class BoxOpenResultCallback extends ContextRequestDelegate {

    final ProfileOtherStatsView owner;

    BoxOpenResultCallback(ProfileOtherStatsView view, Context context) {
        super(context, 0);
        owner = view;
    }

    @Override
    public final void onSuccess() {
        int ec = body.optInt("ec");
        // boxt is stored before ec is checked, so the countdown follows the server on every
        // outcome, errors included. The closing refreshTreasureCountdown shows it and starts the
        // timer when none is running.
        owner.profile.boxCountdown = body.optInt("boxt");
        String cdn = body.optString("cnnt");
        if (ec == 0) {
            // SUCCESS
            int rec = body.optInt("rc");
            // rc 1 and rc 2 pick different success messages, each filled with the server text cnnt
            // and the viewed player's name. Any other rc shows the no-box dialog.
            if (rec == 1) {
                MainActivity.instance.showMessageDialog(owner.getResources().getString(R.string.box_fri_box_succ_myhome, cdn, owner.profile.name));
                int sid = body.optInt("rid");
                if (sid == 7) {
                    // SKILL LIST NEED UPDATE
                    AppBase.arsenalPropsList = null;
                }
            } else if (rec == 2) {
                MainActivity.instance.showMessageDialog(owner.getResources().getString(R.string.box_fri_box_succ_frihome, cdn, owner.profile.name));
            } else {
                MainActivity.instance.showBoxGetNoDialog();
            }

            SoundManager.playEffect(owner.getContext(), R.raw.box);

        } else if (ec == 1) {
            // ec 1 prefers the server's own text and falls back to the generic error text when
            // that is blank.
            if (FormatUtils.isNotBlank(cdn)) {
                ViewUtils.showToast(cdn, owner.getContext());
            } else {
                ViewUtils.showToast(R.string.common_unknown_error, owner.getContext());
            }
        } else if (ec == 2) {
            // MAX
            MainActivity.instance.showMessageDialog(owner.getResources().getString(R.string.box_fri_box_error_count_exceed, AppBase.gameSettings.boxOpenLimit));
        } else {
            // Default
            ViewUtils.showToast(R.string.common_server_error, owner.getContext());
        }
        MainActivity.instance.hideLoading();
        owner.refreshTreasureCountdown();
    }

}
