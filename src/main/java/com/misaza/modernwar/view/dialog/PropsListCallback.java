/*
 * The shared arsenal list is replaced on every reply, not merged, so showProps draws only what the
 * latest reply contained.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.ArsenalItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses "propsList" into ArsenalItems stored in AppBase.arsenalPropsList, then asks the props dialog to
 * render them.
 */
final class PropsListCallback extends ContextRequestDelegate {
	final ArsenalDialogView owner;

    PropsListCallback(ArsenalDialogView dialog, Context context) {
        super(context, 1);
        owner = dialog;
    }

    @Override
    public final void onSuccess() {
        
        // optJSONArray returns null when the key is missing or not an array; that case goes to the
        // else branch.
        JSONArray jsonarray = body.optJSONArray("propsList");
        ArrayList arraylist = null;
        // A missing array and an empty one both store null, so showProps sees null rather than an
        // empty list when there are no props.
        if(jsonarray!=null && jsonarray.length() != 0){
        	arraylist = new ArrayList();
            for(int i = 0; i < jsonarray.length(); i++)
            {
            	// Entries that are not JSON objects come back null from optJSONObject and are
            	// skipped. For example, an array of three entries where one is a number yields two
            	// items.
            	JSONObject jsonobject =jsonarray.optJSONObject(i);
            	
            	ArsenalItem arsenalitem = null;
            	if(jsonobject!=null){
            		arsenalitem = new ArsenalItem();
            		arsenalitem.desc = jsonobject.optString("dc");
        	        arsenalitem.icon = jsonobject.optInt("icn");
        	        arsenalitem.id = jsonobject.optInt("id");
        	        arsenalitem.name = jsonobject.optString("nm");
        	        arsenalitem.count = jsonobject.optInt("owCnt");
        	        arsenalitem.type = jsonobject.optInt("propsId");
            	}
                if(arsenalitem != null)
                    arraylist.add(arsenalitem);
            }

        } else
        {
            arraylist = null;
        }
        AppBase.arsenalPropsList = arraylist;
        owner.showProps();
    }
}
