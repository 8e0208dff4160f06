/*
 * Runs one API request off the caller's thread: borrows a pooled HTTP client, has the owning
 * client dispatch the request, then hands the client back to the pool.
 */
package com.dalrovel.common.net;

import org.apache.http.client.HttpClient;

final class ApiCallThread extends Thread
{
	final BaseApiClient owner;
	ApiRequest request;

	ApiCallThread(BaseApiClient owner, ApiRequest request)
	{
		this.owner = owner;
		this.request = request;
	}

	public final void run()
	{
		HttpClientPool.getInstance();
		HttpClient httpClient = HttpClientPool.acquire();
		this.owner.dispatch(httpClient, this.request);
		HttpClientPool.getInstance();
		HttpClientPool.release(httpClient);
	}
}
