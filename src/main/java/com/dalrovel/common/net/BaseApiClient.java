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
  public static String defaultUrl = baseUrl;
  public static String jsonUrl = baseUrl + "/json";
  public Handler handler;
  private ApiObserver observer;

  public BaseApiClient(Handler paramHandler)
  {
    this.handler = paramHandler;
  }

  private static String executeGet(HttpClient paramHttpClient, HttpGet paramHttpGet)
  {
    for (int i = 0; i <= 0; i++)
    {
      try
      {
        HttpResponse localHttpResponse = paramHttpClient.execute(paramHttpGet);
        if (localHttpResponse.getStatusLine().getStatusCode() == 200)
          return EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
        EntityUtils.consume(localHttpResponse.getEntity());
      }
      catch (IOException localIOException)
      {
        try
        {
          String error = localIOException.getMessage();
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
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    return "{\"header\":{\"code\":\"402\"}}";
  }

  private static String executePost(HttpClient paramHttpClient, HttpPost paramHttpPost)
  {
    for (int i = 0; i <= 0; i++)
    {
      try
      {
        HttpResponse localHttpResponse = paramHttpClient.execute(paramHttpPost);
        if (localHttpResponse.getStatusLine().getStatusCode() == 200)
          return EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
        EntityUtils.consume(localHttpResponse.getEntity());
      }
      catch (IOException localIOException)
      {
        try
        {
          String error = localIOException.getMessage();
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
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    return "{\"header\":{\"code\":\"402\"}}";
  }

  private static String buildAndExecute(HttpClient paramHttpClient, ApiRequest apiRequest)
  {
	String str = null;
    if ("post".equalsIgnoreCase(apiRequest.method))
    {
      HttpPost localHttpPost = new HttpPost(jsonUrl + apiRequest.path);
      ArrayList localArrayList = new ArrayList();
      if (apiRequest.params != null)
      {
        for (String str2 : (Set<String>) apiRequest.params.keySet())
        {
          String str1 = (String)apiRequest.params.get(str2);
          localArrayList.add(new BasicNameValuePair(str2, str1));
        }
      }
      try
      {
        localHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList, "UTF-8"));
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
      str  = executePost(paramHttpClient, localHttpPost);
    }
    else
    {
      StringBuilder localStringBuilder = new StringBuilder();
      String str3 = null;
      localStringBuilder.append(jsonUrl).append(apiRequest.path);
      if (apiRequest.params != null)
      {
        int i = 0;
        for (String str4 : (Set<String>) apiRequest.params.keySet())
        {
          if (i == 0)
            localStringBuilder.append("?paraName=" + (String)apiRequest.params.get(str4));
          else
            localStringBuilder.append("&paraName=" + (String)apiRequest.params.get(str4));
          ++i;
        }
      }
      try
      {
        str3 = URLEncoder.encode(localStringBuilder.toString(), "UTF-8");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
    	  try
          {
    		  Logger.error("UponHttpClient UnsupportedEncodingException", localUnsupportedEncodingException.getMessage());
          }
          catch (Throwable e)
          {
        	  Logger.error("UponHttpClient_1 UnsupportedEncodingException", " NULL POINT");
          }
      }
      if ((str3 == null)){
        str  = "{\"header\":{\"code\":\"402\"}}";
      }else{
    	  HttpGet localHttpGet = new HttpGet(localStringBuilder.toString());
    	  str = executeGet(paramHttpClient, localHttpGet);
      }
    }
    return str;
  }

  protected final void notifyResult(ApiRequest apiRequest, String ret)
  {
    if (apiRequest.listener != null)
    	apiRequest.listener.onResponse(ret);
  }

  public final void request(String paramIRestPath, HashMap paramHashMap, ResponseListener paramResponseListener, String method)
  {
    boolean bool = false;
    ApiRequest localForumApiRequest = new ApiRequest(paramIRestPath, paramHashMap, paramResponseListener,method);
    localForumApiRequest.async = bool;
    new ApiCallThread(this,localForumApiRequest).start();
  }
  public final void shutdown()
  {
    HttpClientPool.clear();
  }

  protected final boolean dispatch(HttpClient paramHttpClient, ApiRequest apiRequest)
  {
	String str  = null;
    if (!AppBase.tutorialShown)
    {
        try
        {
          Thread.sleep(500L);
        }
        catch (InterruptedException localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
        str = "{\"header\":{\"code\":\"402\"}}";
    }else{
       str = buildAndExecute(paramHttpClient, apiRequest);
    }
    Logger.debug("executeApiCall", jsonUrl + apiRequest.path + str);
    if (this.handler != null){
 	   this.handler.post(new ResultDelivery(this,apiRequest,str));
    }else{
 	   new Thread(new ResultDelivery(this,apiRequest,str)).start();
    }
    return true;
  }
}
