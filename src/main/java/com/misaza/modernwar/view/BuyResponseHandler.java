/*
 * Handles the server reply to buying one unit of equipment from the buy dialog, branching on the
 * "ec" code. Codes 2 and 1 store the returned cash or gold count in AppBase.profile and open the
 * matching shortage dialog. Code 0 plays the purchase sound, clears the three cached equipment
 * lists, increases the owned count and refreshes the dialog. Any other code shows a server-error
 * toast. After every branch, loading is hidden and focus is re-enabled on the dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.util.SoundManager;

import org.json.JSONException;

final class BuyResponseHandler extends ContextRequestDelegate {

    final UnitEqpBuyClickListener owner;
    BuyResponseHandler(UnitEqpBuyClickListener owner,Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // optInt yields 0 when "ec" is missing, so a reply without that key takes the success
        // branch.
        int code = body.optInt("ec");
        if(code==2){
            //美元不足
            AppBase.profile.cash = body.optLong("csCnt");
            PvpActivity.instance.showCashLessDialog();
        }else if(code==1){
            //通货不足
            AppBase.profile.gold = body.optInt("gdCnt");
            PvpActivity.instance.showGoldLessDialog(owner.owner.data.price);
        }else if(code==0){
            
            SoundManager.playEffect(owner.owner.getContext(),R.raw.store_buy);
            
            // The cached equipment lists are dropped because they were built before this purchase.
            AppBase.airEquipmentList = null;
            AppBase.groundEquipmentList = null;
            AppBase.seaEquipmentList = null;
            ViewUtils.showToast(R.string.common_success,owner.owner.getContext());
            owner.owner.data.ownedCount++;

            // getLong throws when the key is missing or not a number; the empty catch then keeps
            // the previous profile value instead of zeroing it.
            try {
                AppBase.profile.cash = body.getLong("csCnt");
            } catch (JSONException e) {
            }
            
            try {
                AppBase.profile.gold = body.getInt("gdCnt");
            } catch (JSONException e) {
            }
            
            owner.owner.refresh();
        }else{
            ViewUtils.showToast(R.string.common_server_error,owner.owner.getContext());
        }
        MainActivity.instance.hideLoading();
        owner.owner.enableFocus();
    }

}
