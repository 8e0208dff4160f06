package com.misaza.modernwar.app;

import android.content.Context;

import com.dalrovel.common.net.ResponseListener;
import com.dalrovel.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the common header/body response and routes to onSuccess for code 200 and to onFailure
 * otherwise.
 */
public abstract class ApiRequestDelegate implements ResponseListener {
    Context context;
    static String TAG = "BaseApiRequestDelegate";
    public int code = 200;

    public ApiRequestDelegate() {

    }
    public ApiRequestDelegate(Context context) {
        this.context = context;
    }

    public abstract void onSuccess();

    @Override
    public final void onResponse(String response) {
    	try {
			JSONObject data = new JSONObject(response);
			JSONObject header = data.getJSONObject("header");
			// The new message count defaults to 0 when the header has no "m".
			code = header.getInt("code");
			AppBase.newMessageCount = header.optInt("m");
			// Only a 200 answer must carry a body, so other codes keep their own value.
			if (code == 200) body = data.getJSONObject("body");
		} catch (JSONException e) {
            Logger.info(TAG, e.getMessage());
            // 505 marks a response that could not be parsed
            code = 505;
		}

        if (code == 200) {
        	onSuccess();
        } else {
        	onFailure();
        }
    }

    public abstract void onFailure();
    public JSONObject body;
}
