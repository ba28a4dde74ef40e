package com.peltabex.remote.utils;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the shop API (ShopApp.ashx) off the main thread and hands the reply to a
 * UIReFlashHandle: SUCCESS with the reply parsed by Gson into the handle's type when its
 * status is 1, FAILED with its msg for any other status or a reply that is no JSON, NONET with
 * a fixed text when the server cannot be reached. get sends the parameters in the URL, post in
 * a form body.
 */
public class NetCall {
	private static final String URL = "https://app.shop-service.example/api/ShopApp.ashx?";
	private static NetCall instance;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Gson gson = new Gson();

	public static synchronized NetCall getInstance(Context context) {
		if (instance == null) {
			instance = new NetCall();
		}
		return instance;
	}

	public <T> void get(Map<String, String> params, UIReFlashHandle<T> handle) {
		send(false, params, handle);
	}

	public <T> void post(Map<String, String> params, UIReFlashHandle<T> handle) {
		send(true, params, handle);
	}

	private <T> void send(final boolean post, Map<String, String> params, final UIReFlashHandle<T> handle) {
		final String query = encode(params);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String reply;
				try {
					reply = request(post, query);
				} catch (IOException e) {
					handle.obtainMessage(UIReFlashHandle.NONET, "请求超时，请重试").sendToTarget();
					return;
				}
				try {
					JSONObject json = new JSONObject(reply);
					if (json.optInt("status") == 1) {
						handle.obtainMessage(UIReFlashHandle.SUCCESS, gson.fromJson(reply, handle.type)).sendToTarget();
					} else {
						handle.obtainMessage(UIReFlashHandle.FAILED, json.optString("msg")).sendToTarget();
					}
				} catch (Exception e) {
					handle.obtainMessage(UIReFlashHandle.FAILED, "数据解析失败").sendToTarget();
				}
			}
		});
	}

	private static String encode(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String value = entry.getValue() == null ? "" : entry.getValue();
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	private static String request(boolean post, String query) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(post ? URL : URL + query).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
