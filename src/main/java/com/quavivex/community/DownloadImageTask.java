/*
 * Loads one bitmap from the URL in its first argument on a background thread using
 * FileUtil.getHttpBitmap. It reports to a DownloadFileCallback: beforeDownload runs before the
 * work starts, and afterDownload gets the bitmap, or null if loading threw. A static helper builds
 * thumbnail paths.
 */
package com.quavivex.community;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.quavivex.common.utils.FileUtil;

public class DownloadImageTask extends
		AsyncTask<String, Integer, Bitmap> {

	private DownloadFileCallback callback;

	public DownloadImageTask(DownloadFileCallback fileCallback) {
		callback = fileCallback;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		try {
			// Only params[0] is read. An empty call throws inside this try block, so the result is
			// null.
			bitmap = FileUtil.getHttpBitmap(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (callback != null) {
			callback.afterDownload(result);
		}
	}

	@Override
	protected void onPreExecute() {
		callback.beforeDownload();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		callback.downloadProgress(values[0]);
	}
	
	public interface DownloadFileCallback {

		public void afterDownload(Bitmap result);

		public void beforeDownload();

		public void downloadProgress(int progress);
	}
	
	public static String getThumbnailImagePath(String orginalPath)
	{
		// For "/a/b/c.jpg" the parent is "/a/b/", so the result is "/a/b/thc.jpg". With no "/",
		// lastIndexOf gives -1, so the result is "th" plus the whole path.
		String parentFolder = orginalPath.substring(0,orginalPath.lastIndexOf("/")+1);
		return parentFolder+"th"+orginalPath.substring(orginalPath.lastIndexOf("/")+1, orginalPath.length());
	}
}
