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
        
        JSONArray propsArray = body.optJSONArray("propsList");
        ArrayList items = null;
        // A missing or empty array stores null, not an empty list.
        if(propsArray!=null && propsArray.length() != 0){
        	items = new ArrayList();
            for(int i = 0; i < propsArray.length(); i++)
            {
            	JSONObject propsObject =propsArray.optJSONObject(i);
            	
            	ArsenalItem item = null;
            	// Entries that are not JSON objects are skipped, so the list may be shorter than
            	// the array.
            	if(propsObject!=null){
            		item = new ArsenalItem();
            		item.desc = propsObject.optString("dc");
        	        item.icon = propsObject.optInt("icn");
        	        item.id = propsObject.optInt("id");
        	        item.name = propsObject.optString("nm");
        	        item.count = propsObject.optInt("owCnt");
        	        item.type = propsObject.optInt("propsId");
            	}
                if(item != null)
                    items.add(item);
            }

        } else
        {
            items = null;
        }
        AppBase.arsenalPropsList = items;
        owner.showProps();
    }
}
