/*
 * Receives response text, on the client's handler thread when one is set.
 */
package com.dalrovel.common.net;

public interface ResponseListener {
	public void onResponse(String response);
}
