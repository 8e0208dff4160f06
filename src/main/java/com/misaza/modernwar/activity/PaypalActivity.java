/*
 * Shows a payment page full screen in a WebView with JavaScript enabled, opening the URL held in
 * AppBase.playerName. PaypalWebViewClient receives this activity, whose public success, cancel and
 * error URLs are the API base URL plus a path.
 */
package com.misaza.modernwar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.misaza.modernwar.app.AppBase;

public class PaypalActivity extends BaseActivity {
	static String TAG = "PaypalActivity";
	Handler handler = new Handler();
	public String successUrl = com.dalrovel.common.net.BaseApiClient.baseUrl + "/success";
	public String cancelUrl = com.dalrovel.common.net.BaseApiClient.baseUrl + "/cancel";
	public String errorUrl = com.dalrovel.common.net.BaseApiClient.baseUrl + "/error";
	WebView webView;
	/**
	 * Reset to false in onCreate; the back key can finish the activity only once this is true.
	 */
	boolean loaded = false;
	
	@Override
	protected final void onSuspend() {
	}
	
	@Override
	protected final void onResumeSetup() {
	}
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState); 
		loaded = false;
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		this.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		showLoading();
		webView.setWebViewClient(new PaypalWebViewClient(this));
		webView.loadUrl(AppBase.playerName);
		webView.requestFocus(View.FOCUS_DOWN);
	}
	
	@Override     
	public final void onBackKey() {
		// Back first walks the WebView history; when none is left and loaded is false, the press
		// does nothing.
		if (webView != null && webView.canGoBack()) {      
			webView.goBack();       
		} else if (loaded) {
			this.setResult(RESULT_CANCELED);
			finish(); 
			System.gc();
		}
	} 
}
