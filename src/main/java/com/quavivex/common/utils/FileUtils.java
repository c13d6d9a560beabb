/*
 * Maps a Uri from a file picker to a file system path: file Uris give their path, document Uris
 * are handled per provider, and any other Uri is asked for its data column through the content
 * resolver. Null comes back when no path is found.
 */
package com.quavivex.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由选择文件返回的 Uri 取得文件路径（4.4 以上）
 */
public class FileUtils {

	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			// Document ids look like type:rest; split[1] is the text after the first colon and
			// before any second one.
			String[] split = docId.split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// 例如 primary:Download/a.xls
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			}
			if ("com.android.providers.downloads.documents".equals(authority)) {
				// A raw: id already holds the path, which follows its four-character prefix.
				if (docId.startsWith("raw:")) {
					return docId.substring(4);
				}
				Uri contentUri;
				// Any other id must be numeric; it is appended to the public downloads Uri, and a
				// non-numeric id gives null.
				try {
					contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
				} catch (NumberFormatException e) {
					return null;
				}
				return getDataColumn(context, contentUri, null, null);
			}
			if ("com.android.providers.media.documents".equals(authority)) {
				// The number after the colon is matched as _id in the external files table,
				// whatever the type before it.
				Uri contentUri = MediaStore.Files.getContentUri("external");
				return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
			return null;
		}
		return getDataColumn(context, uri, null, null);
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.MediaColumns.DATA }, selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
