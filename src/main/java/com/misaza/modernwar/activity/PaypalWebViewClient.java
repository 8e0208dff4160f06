/*
 * Watches page loads in the payment web view and closes the activity once a page reaches one of
 * its three result URLs. Every finished load marks the page loaded and hides the loading
 * indicator, whatever the URL.
 */
package com.misaza.modernwar.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrovel.common.util.Logger;

/**
 * 支付后的回调
 */
final class PaypalWebViewClient extends WebViewClient {
    final PaypalActivity activity;

    PaypalWebViewClient(PaypalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.activity.loaded = true;
        this.activity.hideLoading();
        // Matching is by prefix, checked in the order success, cancel, error, giving results -1
        // (RESULT_OK), 0 (RESULT_CANCELED) and 1; any other URL leaves the activity open.
        if (url.startsWith(this.activity.successUrl)) {
            this.activity.setResult(-1);
            this.activity.finish();
            System.gc();
        } else if (url.startsWith(this.activity.cancelUrl)) {
            this.activity.setResult(0);
            this.activity.finish();
            System.gc();
        } else if (url.startsWith(this.activity.errorUrl)) {
            this.activity.setResult(1);
            this.activity.finish();
            System.gc();
        }
        Logger.info(PaypalActivity.TAG, url + " onPageFinished");
    }
}
