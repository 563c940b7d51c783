package com.app.ezbottleservice.task;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Sends the app's requests to the web service and answers the reply body, or "Exception" when the
 * request fails, as every caller expects.
 *
 * The system property ezbottleservice.server (e.g. http://127.0.0.1:8080), when set, replaces the
 * scheme and host of each request URL, so that the app talks to another copy of the service.
 */
public class WebAPIRequest {
	private static final String TAG = WebAPIRequest.class.getSimpleName();
	public static final String SERVER_PROPERTY = "ezbottleservice.server";

	/** The URL to request: url itself, or on the server that the setting names. */
	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0)
			return url;
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	public static String performPostwithjson(String url, JSONObject body) {
		return request(url, "POST", body.toString());
	}

	public String performGet(String url) {
		return request(url, "GET", null);
	}

	private static String request(String url, String method, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0)
				bytes.write(buffer, 0, read);
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, method + " " + url + " failed: " + e);
			return "Exception";
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
