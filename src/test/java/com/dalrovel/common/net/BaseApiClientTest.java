/*
 * Tests BaseApiClient against a local HttpServer. The server records each request's method and
 * path in seen and always answers the same JSON body, with status 404 for paths ending in
 * /missing; the client's answers reach the answers queue through the listener. The address comes
 * from the modernwar.server property, which is set to a free local port when absent.
 */
package com.dalrovel.common.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApiClientTest {
	static HttpServer server;
	/**
	 * Static because the class-wide server handler writes to it; add throws once ten entries are
	 * waiting.
	 */
	static final BlockingQueue<String> seen = new ArrayBlockingQueue<String>(10);
	final BlockingQueue<String> answers = new ArrayBlockingQueue<String>(10);
	final BaseApiClient client = new BaseApiClient(null) {};
	/**
	 * Each answer the client delivers is queued as one string.
	 */
	final ResponseListener listener = answers::add;

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// The setting (modernwar.server) chooses the address; a stand-in server of this test stands there.
		if (System.getProperty("modernwar.server") == null) {
			// An address given from outside is kept, and the server then binds to its port.
			System.setProperty("modernwar.server", "http://127.0.0.1:" + freePort());
		}
		URL url = new URL(System.getProperty("modernwar.server"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext("/", ex -> {
			seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
			byte[] body = "{\"header\":{\"code\":200},\"body\":{}}".getBytes("UTF-8");
			ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("/missing") ? 404 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void requestReachesTheChosenServer() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("playerId", "7");
		client.request("/player/base/get", params, listener, "post");
		assertEquals("{\"header\":{\"code\":200},\"body\":{}}", answers.poll(10, TimeUnit.SECONDS));
		String path = new URL(System.getProperty("modernwar.server")).getPath();
		// The expected path is the setting's own path, then /json, then the request path: with no
		// path in the setting, it is POST /json/player/base/get.
		assertEquals("POST " + path + "/json/player/base/get", seen.poll(1, TimeUnit.SECONDS));
	}

	@Test
	public void refusedGives500AndOtherFailuresGive402() throws Exception {
		// jsonUrl is static, so it is restored in finally for the later requests and other tests.
		String jsonUrl = BaseApiClient.jsonUrl;
		try {
			// Nothing listens on the newly freed port, so the connection is refused and the client
			// answers code "500" as a string.
			BaseApiClient.jsonUrl = "http://127.0.0.1:" + freePort() + "/json";
			client.request("/x", null, listener, "post");
			assertEquals("{\"header\":{\"code\":\"500\"}}", answers.poll(10, TimeUnit.SECONDS));
		} finally {
			BaseApiClient.jsonUrl = jsonUrl;
		}
		// The server answers 404 here, which the client reports as "402".
		client.request("/missing", null, listener, "get");
		assertEquals("{\"header\":{\"code\":\"402\"}}", answers.poll(10, TimeUnit.SECONDS));
		// The pooled connection is released after the failed answer, so the next request gets through.
		client.request("/after", null, listener, "get");
		assertEquals("{\"header\":{\"code\":200},\"body\":{}}", answers.poll(10, TimeUnit.SECONDS));
	}
}
