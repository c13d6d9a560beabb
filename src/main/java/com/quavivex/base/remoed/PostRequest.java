/*
 * Sends params to uri as a URL-encoded form over HttpURLConnection and returns the whole reply
 * body read as UTF-8. Extra headers are applied after the form content type, so a Content-Type
 * header given there replaces it; any body bytes are written right after the form text.
 */
package com.quavivex.base.remoed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单方式 POST 参数到 uri，返回应答正文
 */
public class PostRequest {

	private Map<String, ?> params;
	private URI uri;

	public PostRequest(Map<String, ?> params, URI uri) {
		this.params = params;
		this.uri = uri;
	}

	public ClientHttpResponse executeInternal(HttpHeaders headers, byte[] body)
			throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, ?> e : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Keys and values are encoded as UTF-8 in the map's iteration order, and values go
			// through String.valueOf, so a null value becomes the text null; a=1 and b=x y give
			// a=1&b=x+y.
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		for (Map.Entry<String, String> h : headers.getHeaders().entrySet()) {
			conn.setRequestProperty(h.getKey(), h.getValue());
		}
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(form.toString().getBytes("UTF-8"));
				if (body != null) {
					out.write(body);
				}
			} finally {
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			try {
				for (int n; (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return new ClientHttpResponse(buf.toString("UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
