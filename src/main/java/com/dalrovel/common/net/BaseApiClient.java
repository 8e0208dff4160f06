/*
 * Sends API calls to the server's JSON endpoint and hands each reply text to a listener. request
 * starts an ApiCallThread, which borrows a client from HttpClientPool and calls dispatch; dispatch
 * runs a POST or GET through buildAndExecute and wraps the result in a ResultDelivery, which is
 * posted to the handler or run on a fresh thread. Failures are not thrown to the caller: they come
 * back as a JSON header carrying code 500 or 402.
 */
package com.dalrovel.common.net;

import android.os.Handler;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public abstract class BaseApiClient
{
  // The setting modernwar.server (e.g. http://127.0.0.1:8080) replaces both addresses.
  public static String baseUrl = System.getProperty("modernwar.server", "http://game.studio.example/modernwar");
  public static String backupUrl = System.getProperty("modernwar.server", "http://game-backup.studio.example/modernwar");
  /**
   * defaultUrl and jsonUrl are computed once when the class loads, so assigning baseUrl later does
   * not change where requests go.
   */
  public static String defaultUrl = baseUrl;
  public static String jsonUrl = baseUrl + "/json";
  /**
   * When non-null, results are posted to this handler's thread; when null, each result is
   * delivered on a new thread.
   */
  public Handler handler;
  private ApiObserver observer;

  public BaseApiClient(Handler handler)
  {
    this.handler = handler;
  }

  /**
   * Makes a single attempt: a 200 reply returns the body decoded as UTF-8, and any other status
   * discards the body, waits 2 seconds and yields the code-402 JSON. An IOException whose message
   * contains "refused" returns the code-500 JSON at once; other IOExceptions, including one with
   * no message, also end in the wait and code 402.
   */
  private static String executeGet(HttpClient httpClient, HttpGet httpGet)
  {
    for (int i = 0; i <= 0; i++)
    {
      try
      {
        HttpResponse response = httpClient.execute(httpGet);
        if (response.getStatusLine().getStatusCode() == 200)
          return EntityUtils.toString(response.getEntity(), "UTF-8");
        EntityUtils.consume(response.getEntity());
      }
      catch (IOException exception)
      {
        try
        {
          String error = exception.getMessage();
          Logger.error("UponHttpClient IOException", error);
          if (error.indexOf("refused") >= 0) {
            return "{\"header\":{\"code\":\"500\"}}";
          }
        }
        catch (Throwable e)
        {
          Logger.error("UponHttpClient_1 IOException", " NULL POINT");
        }
      }
      try
      {
        Thread.sleep(2000L);
      }
      catch (InterruptedException interrupted)
      {
        interrupted.printStackTrace();
      }
    }
    return "{\"header\":{\"code\":\"402\"}}";
  }

  /**
   * Same single-attempt logic and error codes as executeGet, applied to a POST.
   */
  private static String executePost(HttpClient httpClient, HttpPost httpPost)
  {
    for (int i = 0; i <= 0; i++)
    {
      try
      {
        HttpResponse response = httpClient.execute(httpPost);
        if (response.getStatusLine().getStatusCode() == 200)
          return EntityUtils.toString(response.getEntity(), "UTF-8");
        EntityUtils.consume(response.getEntity());
      }
      catch (IOException exception)
      {
        try
        {
          String error = exception.getMessage();
          Logger.error("UponHttpClient IOException", error);
          if (error.indexOf("refused") >= 0) {
            return "{\"header\":{\"code\":\"500\"}}";
          }
        }
        catch (Throwable e)
        {
          Logger.error("UponHttpClient_1 IOException", " NULL POINT");
        }
      }
      try
      {
        Thread.sleep(2000L);
      }
      catch (InterruptedException interrupted)
      {
        interrupted.printStackTrace();
      }
    }
    return "{\"header\":{\"code\":\"402\"}}";
  }

  private static String buildAndExecute(HttpClient httpClient, ApiRequest apiRequest)
  {
	String result = null;
    if ("post".equalsIgnoreCase(apiRequest.method))
    {
      HttpPost httpPost = new HttpPost(jsonUrl + apiRequest.path);
      // Each key and value becomes a form field; values have to be Strings because of the cast.
      ArrayList pairs = new ArrayList();
      if (apiRequest.params != null)
      {
        for (String name : (Set<String>) apiRequest.params.keySet())
        {
          pairs.add(new BasicNameValuePair(name, (String) apiRequest.params.get(name)));
        }
      }
      try
      {
        httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
      }
      catch (UnsupportedEncodingException error)
      {
          try
          {
        	  Logger.error("UponHttpClient UnsupportedEncodingException", error.getMessage());
          }
          catch (Throwable e)
          {
        	  Logger.error("UponHttpClient_1 UnsupportedEncodingException", " NULL POINT");
          }
      }
      result  = executePost(httpClient, httpPost);
    }
    else
    {
      StringBuilder url = new StringBuilder();
      String encoded = null;
      url.append(jsonUrl).append(apiRequest.path);
      if (apiRequest.params != null)
      {
        int i = 0;
        // Keys are not sent: every value goes out under the name paraName in HashMap iteration
        // order, so {a=1, b=2} gives path?paraName=1&paraName=2 or the reverse.
        for (String key : (Set<String>) apiRequest.params.keySet())
        {
          if (i == 0)
            url.append("?paraName=" + apiRequest.params.get(key));
          else
            url.append("&paraName=" + apiRequest.params.get(key));
          ++i;
        }
      }
      try
      {
        // The encoded string only decides whether the request is sent, and a failed encode yields
        // the code-402 JSON; HttpGet receives the unencoded URL.
        encoded = URLEncoder.encode(url.toString(), "UTF-8");
      }
      catch (UnsupportedEncodingException error)
      {
    	  try
          {
    		  Logger.error("UponHttpClient UnsupportedEncodingException", error.getMessage());
          }
          catch (Throwable e)
          {
        	  Logger.error("UponHttpClient_1 UnsupportedEncodingException", " NULL POINT");
          }
      }
      if (encoded == null){
        result  = "{\"header\":{\"code\":\"402\"}}";
      }else{
    	  HttpGet httpGet = new HttpGet(url.toString());
    	  result = executeGet(httpClient, httpGet);
      }
    }
    return result;
  }

  /**
   * The result is dropped when no listener was supplied.
   */
  protected final void notifyResult(ApiRequest apiRequest, String ret)
  {
    if (apiRequest.listener != null)
    	apiRequest.listener.onResponse(ret);
  }

  /**
   * Each call starts its own thread, so concurrent calls may finish and deliver in any order.
   */
  public final void request(String path, HashMap params, ResponseListener listener, String method)
  {
    ApiRequest apiRequest = new ApiRequest(path, params, listener,method);
    apiRequest.async = false;
    new ApiCallThread(this,apiRequest).start();
  }
  /**
   * Only idle clients are dropped; clients still borrowed are offered back to the pool when their
   * threads finish.
   */
  public final void shutdown()
  {
    HttpClientPool.clear();
  }

  protected final boolean dispatch(HttpClient httpClient, ApiRequest apiRequest)
  {
	String result  = null;
    // Until AppBase.tutorialShown is true no network call is made: after a 500 ms pause the
    // request resolves to the code-402 JSON, which still goes through the delivery path below.
    if (!AppBase.tutorialShown)
    {
        try
        {
          Thread.sleep(500L);
        }
        catch (InterruptedException interrupted)
        {
          interrupted.printStackTrace();
        }
        result = "{\"header\":{\"code\":\"402\"}}";
    }else{
       result = buildAndExecute(httpClient, apiRequest);
    }
    Logger.debug("executeApiCall", jsonUrl + apiRequest.path + result);
    if (this.handler != null){
 	   this.handler.post(new ResultDelivery(this,apiRequest,result));
    }else{
 	   new Thread(new ResultDelivery(this,apiRequest,result)).start();
    }
    return true;
  }
}
