/*
 * Keeps up to six idle HttpClient instances for reuse across request threads. acquire takes one
 * from the queue under a lock or, when the queue is empty, builds a new client with 40-second
 * connect and read timeouts. release stores a client only while fewer than six are queued.
 * getInstance only creates a singleton that holds no state of its own.
 */
package com.dalrovel.common.net;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpClientPool {
	private final static Queue			pool		= new LinkedList();
	private static int					connectTimeout		= 40000;									// 连接协议端口40秒
	private static int					socketTimeout	   = 40000;									// Socket缓存传输超时40秒

	public static HttpClient acquire() {
		HttpClient client = null;
		synchronized (pool) {
			client = (HttpClient) pool.poll();
		}
		if (client == null) {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			client = new DefaultHttpClient(params);
		}
		return client;
	}
	public static void clear() {
		if(pool.size()>0){
			pool.clear();
		}
	}
	public static HttpClientPool instance;

	private HttpClientPool()
	{

	}

	public static  HttpClientPool getInstance()
	{
	  if(instance==null){
		  instance = new HttpClientPool();
	  }
		return instance;
	}
	
	public static void release(HttpClient client) {
		synchronized (pool) {
			if(pool.size()<6){
				pool.offer(client);
			}
		}
	}
}
