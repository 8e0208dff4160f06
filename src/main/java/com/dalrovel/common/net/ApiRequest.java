/*
 * Holds one call's path, string-valued parameters, listener and HTTP method; a method of "post" in
 * any case sends a form post, anything else a GET.
 */
package com.dalrovel.common.net;

import java.util.HashMap;

public final class ApiRequest {
	public boolean async;
	public String method;
	public ResponseListener listener;
	public String path;
	public HashMap params;
	public ApiRequest(String path, HashMap params, ResponseListener listener,String method) {
		this.path = path;
		this.params = params;
		this.listener = listener;
		this.method = method;
	}
}
