/*
 * Runs the billing flow as a started service. Intents from BillingReceiver arrive in onStart and
 * handleCommand, which create request objects, parse purchase data and dispatch response codes.
 * Requests reach the market service through the static service binder. Those issued before binding
 * wait in pendingRequests and are drained in onServiceConnected, while sent ones wait in
 * requestMap until their response code arrives. Signature checks, nonces and order removal go to
 * the application server through postForm and executePost using pooled HTTP clients, and a
 * verified purchase can credit gold to the shared profile.
 */
package com.misaza.modernwar.billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.market.billing.remote.MarketBillingService;
import com.market.billing.remote.MarketBillingServiceStub;
import com.dalrovel.common.net.BaseApiClient;
import com.dalrovel.common.net.HttpClientPool;
import com.dalrovel.common.util.BillingResult;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.PurchaseState;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class sends billing requests to Android Market through the
 * MarketBillingService and verifies the returned purchase data with the
 * application server.
 */
public class BillingService extends Service implements ServiceConnection {
    /**
     * Static, so every BillingService instance and every request class sees the same binder; set
     * in onServiceConnected and set to null in onServiceDisconnected.
     */
    static MarketBillingService service = null;

    /** The list of requests that are pending while we are waiting for the 
     * connection to Android Market to be established. */
    static LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();

    /** The list of requests that we have sent to Android Market but 
     * for which we have not yet received a response code. The HashMap is indexed
     * by the request Id that Android Market assigns when we send a request. */
    static HashMap<Long, BillingRequest> requestMap = new HashMap<Long, BillingRequest>();

    /**
     * Posts the parameters as a form to the application server.
     */
    private static String postForm(HttpClient client, String urlSuffix, Map<String, String> parameters) {
        // The endpoint is the shared JSON base URL plus the suffix, so callers pass paths that
        // begin with a slash.
        HttpPost httpPost = new HttpPost(BaseApiClient.jsonUrl + urlSuffix);
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        // Null parameters yield an empty form body, which removeOrder and getNonce rely on.
        if (parameters != null) {
            Set<String> keys = parameters.keySet();
            for (String key : keys) {
                nvps.add(new BasicNameValuePair(key, parameters.get(key)));
            }
        }
        try {
            // If UTF-8 encoding is refused, the failure is only logged and the post goes out
            // without a body.
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
        	try{
        		Logger.error("UponHttpClient UnsupportedEncodingException", e.getMessage());
        	}catch(Throwable t){
        		Logger.error("UponHttpClient_1 UnsupportedEncodingException", " NULL POINT");
        		
        	}
        }
        return executePost(client, httpPost);
    }

    /**
     * Returns the response body, or a 402 header if the request failed.
     */
    private static String executePost(HttpClient client, HttpPost httpPost) {
        // The loop body runs exactly once, since call starts at 0 and the condition is call <= 0.
        for (int call = 0; call <= 0; call++) {
            try {
                HttpResponse response = client.execute(httpPost);
                // Only status 200 returns the body; any other status or an IOException falls
                // through to the sleep.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                    return result;
                }
            } catch (IOException e) {
            	try{
            		Logger.error("UponHttpClient IOException", e.getMessage());
            	}catch(Throwable t){
            		Logger.error("UponHttpClient_1 IOException", " NULL POINT");
            	}
            }
            try {
                // Blocks the calling thread for 2 seconds after a failed attempt before returning
                // the fallback.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Fallback JSON whose header code is not 200, so every caller's code check treats it as
        // failure without a separate error path.
        return "{\"header\":{\"code\":\"402\"}}";
    }

    /**
     * We don't support binding to this service, only starting the service.
     */
    public IBinder onBind(Intent intent) {
        // Returning null means binding to this service yields no interface; BillingReceiver
        // reaches it with startService.
        return null;
    }
    
    /**
     * This is called when we are connected to the MarketBillingService.
     * We set our service object here.
     */
    public void onServiceConnected(ComponentName name, IBinder boundService) {
        Logger.debug("BillingService", "Billing Service connected");
        // Assigned before draining so the requests run below see a live binder.
        service = MarketBillingServiceStub.asInterface(boundService);
        // Tracks the highest start id among the requests that ran, so the service is stopped once
        // for all of them.
        int maxId=-1;
        // peek rather than poll, so a request that cannot run stays at the head of the queue.
        BillingRequest pendingRequest = pendingRequests.peek();
        while (pendingRequest != null) {
            if (pendingRequest.runIfConnected()) {
                pendingRequests.remove();
                if(maxId<pendingRequest.getStartId()){
                	maxId = pendingRequest.getStartId();
                }
                
            } else {
            	//没有连接到服务端，重新绑定服务
            	bindMarketService();
                // Returns without stopping the service; the remaining queue is drained on the next
                // connection.
                return;
            }
            pendingRequest = pendingRequests.peek();
        }
        if(maxId>=0){
        	Logger.info("BillingService", "stopping service,startId: " + maxId);
        	// Android's stopSelf(int) stops only if maxId is the most recent start id. Example:
        	// requests with start ids 3 and 5 run, giving stopSelf(5); if a start with id 6 has
        	// already arrived, the service keeps running.
        	stopSelf(maxId);
        }
    }

    /**
     * This is called when we are disconnected from the MarketBillingService.
     */
    public void onServiceDisconnected(ComponentName name) {
        Logger.warn("BillingService", "Billing service disconnected");
        // Clearing the binder makes later requests treat the market service as disconnected.
        service = null;
    }
    
	/**
	 * Binds explicitly to the market package with BIND_AUTO_CREATE. True only means that binding
	 * began; the binder arrives later in onServiceConnected. A refusal or a SecurityException
	 * returns false.
	 */
	final boolean bindMarketService() {
		final Intent intent = new Intent(
				"com.android.vending.billing.MarketBillingService.BIND");
		intent.setPackage("com.android.vending");
		try {
			Logger.info("BillingService", "binding to Market billing service");
			if (bindService(intent, this, Context.BIND_AUTO_CREATE)) {
				return true;
			}
			Logger.error("BillingService", "Could not bind to service.");
		} catch (SecurityException e) {
			Logger.error("BillingService", "Security exception: " + e);
		}
		return false;
	}

    public final void setContext(Context context) {
        // Supplies the base context that Context calls such as bindService and unbindService
        // delegate to; ContextWrapper accepts it only once per instance.
        attachBaseContext(context);
    }

    @Override
    public void onStart(Intent intent, int startId) {
    	// startId is passed along so the requests can later stop the service for this start.
    	handleCommand(intent, startId);
    }
    
    /**
     * This is called when the BillingReceiver receives a BillingIntent from
     * Android Market.
     */
    private void handleCommand(Intent intent, int startId) {
        
        String action = intent.getAction();
        Logger.info("BillingService", "handleCommand action: " + action);
        
        // This action carries an array of ids. The market's notify action arrives through
        // BillingReceiver as the single-id action below.
        if ("com.misaza.modernwar.CONFIRM_NOTIFICATION".equals(action)) {
            String[] notifyIds = intent.getStringArrayExtra("notification_id"); 
            confirmNotifications(startId, notifyIds);
        } else if ("com.misaza.modernwar.GET_PURCHASE_INFORMATION".equals(action)) {
            // The single id is wrapped in a one-element array for the request.
            String[] notifyIds =  { 
                    intent.getStringExtra("notification_id") };
            new GetPurchaseInfoRequest(this, startId, notifyIds).runRequest();
        } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            handlePurchaseData(startId, signedData, signature);
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            long requestId = intent.getLongExtra("request_id", -1);
            // A missing code is read as RESULT_ERROR, matching BillingReceiver's default.
            BillingResult responseCodeIndex =  BillingResult.fromOrdinal(intent.getIntExtra("response_code",
                    BillingResult.RESULT_ERROR.ordinal()));
            // Ids with no entry, including the -1 default, find no request and are ignored.
            BillingRequest request = requestMap.get(requestId);
            if (request != null) {
            	Logger.debug("BillingService", request.getClass().getSimpleName());
                request.onResponse(responseCodeIndex);
            }
            // The entry is removed whether or not a request matched, so each id is handled at most
            // once.
            requestMap.remove(requestId);
        }
    }
    /**
     * Nothing is parsed unless the application server accepts the signed data; verifySignature can
     * also credit gold as a side effect.
     */
    private void handlePurchaseData(int startId,String signedData,String signature){
        if(verifySignature(signedData, signature)){
        	// 记录购买数据
        		Logger.error("BillingService", "signed Data : " + signedData);
    		try {
    			JSONObject jObject = new JSONObject(signedData);
    			JSONArray jArray = jObject.optJSONArray("orders");
    			// A missing orders array means no records and no confirmation.
    			if (jArray != null) {
					
    				int count = jArray.length(); // get total number of json objects
    				ArrayList<PurchaseRecord> purchases = new ArrayList<PurchaseRecord>();
    				for (int i = 0; i < count; i++) {
    					// purchaseState, productId and purchaseTime are read with throwing
    					// getters. One incomplete order therefore raises JSONException and
    					// abandons the whole batch before any notification is posted or confirmed.
    					// orderId and developerPayload default to empty strings.
    					JSONObject jsonObject = jArray.getJSONObject(i);
    					// purchaseState 订单的状态
    					PurchaseState purchaseState = PurchaseState.fromOrdinal(jsonObject
    							.getInt("purchaseState"));
    					// productId 产品的ID值
    					String productId = jsonObject.getString("productId");
    					// 购买时间
    					long purchaseTime = jsonObject.getLong("purchaseTime");
    					// 订单ID
    					String orderId = jsonObject.optString("orderId", "");
    					// notificationId stays null when the order has no such key.
    					String notificationId = null;
    					if(jsonObject.has("notificationId")){
    						notificationId = jsonObject.getString("notificationId");
    					}
    					String developerPayload = jsonObject.optString("developerPayload", "");
    					purchases.add(new PurchaseRecord(this, purchaseState,
    							notificationId, productId, orderId, purchaseTime, developerPayload));
    				}	
    				Logger.error("BillingService", "purchases.size " + purchases.size());
    				// Collects the non-null productId of each record; these are the ids handed to
    				// confirmNotifications.
    				ArrayList<String> notifyIds = new ArrayList<String>(); 
    				for(PurchaseRecord purchase:purchases){
    					if (purchase.productId != null) {
    						notifyIds.add(purchase.productId);
    					}
    					Logger.error("BillingService", "ResponseHandler.purchaseResponse");
    					//这里要表现订单购买的结果
    					ResponseHandler.postNotification(purchase.session, purchase.orderId, purchase.requestId,
    							purchase.signature);
    				}
    				
    				// Skips the confirmation request when no record supplied an id.
    				if (!notifyIds.isEmpty()) {
    					confirmNotifications(startId, notifyIds.toArray(new String[notifyIds.size()])); 
    				}
    				
    			}
    		} catch (JSONException e) {
    			Logger.info("BillingService", "parse json error", e);
    		}
        }
    }

    /**
     * Asks the application server to remove the given nonce.
     */
    public static boolean removeOrder(long orderId) {
    	boolean success = false;
		String jsonStr = null;

    	// The pooled client is released after postForm returns; postForm and executePost catch
    	// encoding and IO failures themselves.
    	HttpClient httpclient = HttpClientPool.getInstance().acquire();
		
		jsonStr = postForm(httpclient, "/google/order/remove/nonce/"
				+ AppBase.instance.getPlayerId() + "/" + orderId, null);
		HttpClientPool.getInstance().release(httpclient);
    	
        // Success requires header code 200; the executePost fallback and any unparsable reply give
        // false.
        if (jsonStr != null && !"".equals(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				jsonObject = jsonObject.getJSONObject("header");
				if (jsonObject.getInt("code") == 200) {
					success = true;
				}
			} catch (JSONException e) {
				Logger.error("BillingService", e.getMessage());
			}
		}
    	return success;
    }

	/**
	 * Lets the application server verify the signed purchase data.
	 */
	private static boolean verifySignature(String signedData, String signature) {
		boolean success = false;
		String jsonStr = null;

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("signedData", signedData);
		parameters.put("signature", signature);
		HttpClient httpclient = HttpClientPool.getInstance().acquire();
		jsonStr = postForm(httpclient, "/google/order/verify/data/"
				+ AppBase.instance.getPlayerId(), parameters);
		HttpClientPool.getInstance().release(httpclient);
		if (jsonStr != null && !"".equals(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONObject headerObject = jsonObject.getJSONObject("header");
				// body is required: a reply without it throws here and returns false even when the
				// header code is 200.
				JSONObject body = jsonObject.getJSONObject("body");
				//更改钻石的数量
				int deltaGem = body.optInt("deltaGem");
				if(deltaGem>0){
					// Gold is credited before the header code is checked, so the credit does not
					// depend on the value this method returns.
					AppBase.profile.gold+=deltaGem;
					// Refreshes the gold dialog only while its static instance is set.
					if(GoldsDialogActivity.instance!=null){
						GoldsDialogActivity.instance.refreshCounts();
					}
				}
				if (headerObject.getInt("code") == 200) {
					success = true;
				}
			} catch (JSONException e) {
				Logger.error("BillingService", e.getMessage());
			}
		}
		return success;

	}

	/**
	 * Fetches a new nonce from the application server, or null on failure.
	 */
	public static Long getNonce() {
		// Boxed so that failure can be returned as null rather than as a sentinel number.
		Long nonce = null;
		String jsonStr = null;
		HttpClient httpclient = HttpClientPool.getInstance().acquire();
		jsonStr = postForm(httpclient, "/google/order/get/nonce/"
				+ AppBase.instance.getPlayerId(), null);
		HttpClientPool.getInstance().release(httpclient);
		if (jsonStr != null && !"".equals(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONObject headerObject = jsonObject.getJSONObject("header");
				// The body is read only on code 200; a missing nonce then throws and also yields
				// null.
				if(headerObject.getInt("code")==200){
					JSONObject body = jsonObject.getJSONObject("body");
					nonce = body.getLong("nonce");
				}
			} catch (JSONException e) {
				Logger.error("BillingService", e.getMessage());
			}
		}
		return nonce;
	}
    
    /**
     * Confirms receipt of the given notifications.
     */
    private boolean confirmNotifications(int startId, String[] notifyIds) {
        // The result is whatever runRequest reports for the new request.
        return new ConfirmNotificationsRequest(this, startId, notifyIds).runRequest();
    }
    
    /**
     * Checks if in-app billing is supported.
     * @return true if supported; false otherwise
     */
    public final boolean checkBillingSupported() {
        // The support answer itself is delivered by CheckSupportedRequest through
        // ResponseHandler.notifyRestored; this return value comes from runRequest.
        return new CheckSupportedRequest(this).runRequest();
    }

    /**
     * Requests purchase of the specified product.
     * @param itemId identifier of the product to purchase
     */
    public final boolean requestPurchase(String itemId, String developerPayload) {
        return new RequestPurchaseTask(this, itemId, developerPayload).runRequest();
    }

    
    /**
     * Unbinds from the MarketBillingService.
     */
    public final void unbindMarketService(){
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound;
            // that case is ignored, so calling this twice does no harm.
            unbindService(this);
          } catch (IllegalArgumentException e) {
          }
    }

}
