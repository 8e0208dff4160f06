/*
 * Runnable that carries one request and its response text to BaseApiClient.notifyResult, on
 * whatever thread runs it.
 */
package com.dalrovel.common.net;

final class ResultDelivery implements Runnable
{
	final BaseApiClient owner;
	ApiRequest request;
	String response;

	ResultDelivery(BaseApiClient owner, ApiRequest request, String response)
	{
		this.owner = owner;
		this.request = request;
		this.response = response;
	}

	public final void run()
	{
		this.owner.notifyResult(this.request, this.response);
	}
}
