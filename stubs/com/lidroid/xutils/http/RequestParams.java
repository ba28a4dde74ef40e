package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for xUtils 2's RequestParams: a small working replacement of the members the app calls.
 * Query parameters go into the URL, body parameters into a form-encoded (UTF-8) body.
 */
public class RequestParams {

	private final List<NameValuePair> query = new ArrayList<>();
	private final List<NameValuePair> body = new ArrayList<>();

	public void addQueryStringParameter(String name, String value) {
		query.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, String value) {
		body.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getQueryStringParams() {
		return query;
	}

	/** The query parameters form-encoded, "" when there are none. */
	public String getQueryString() {
		return encode(query);
	}

	/** The body parameters form-encoded, null when there are none. */
	public String getBody() {
		return body.isEmpty() ? null : encode(body);
	}

	private static String encode(List<NameValuePair> pairs) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : pairs) {
			String value = pair.getValue() == null ? "" : pair.getValue();
			sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		String body = getBody();
		return body == null ? getQueryString() : getQueryString() + "&" + body;
	}
}
