/*
 * Downloads and decodes one image; decodeStream gives null when the bytes are no image, and the
 * stream and connection are closed in every case.
 */
package com.quavivex.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 下载一张图片
	 */
	public static Bitmap getHttpBitmap(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Ten seconds bounds only connecting; no read timeout is set.
		conn.setConnectTimeout(10000);
		conn.setDoInput(true);
		InputStream is = null;
		try {
			is = conn.getInputStream();
			return BitmapFactory.decodeStream(is);
		} finally {
			if (is != null) {
				is.close();
			}
			conn.disconnect();
		}
	}
}
