package com.dalrovel.common.net;

final class ResultDelivery implements Runnable
{
	final BaseApiClient owner;
	ApiRequest request;
	String response;

	ResultDelivery(BaseApiClient paramBaseApiClient, ApiRequest paramApiRequest, String paramString)
	{
		this.owner = paramBaseApiClient;
		this.request = paramApiRequest;
		this.response = paramString;
	}

	public final void run()
	{
		this.owner.notifyResult(this.request, this.response);
	}
}
