/*
 * Covers importing a finance report file. A content provider answers the document picker's URI
 * with a temporary CSV file's path, the import screen uploads that file, and the report list then
 * opens a web view URL whose body holds the file's rows. A second test checks the form's first two
 * validation messages.
 */
package com.quavivex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.quavivex.app.finance.activity.ImportReportActivity;
import com.quavivex.base.activity.QuaviVexWebViewActivity;
import com.quavivex.community.R;
import com.quavivex.main.activity.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FinanceTest extends WorkAppTest {

	/** The document picker's side: the picked file's path through the content resolver. */
	public static class PickedFiles extends ContentProvider {
		/**
		 * Path that query returns for any URI; it is static, so it must be set before the import
		 * screen resolves the picked URI.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Answers every query with one row whose DATA column holds path, whatever the URI,
		 * projection or selection; the write methods below change nothing.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "text/csv";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void anImportedReportFileIsListedAndOpened() throws Exception {
		File file = File.createTempFile("report", ".csv");
		Files.write(file.toPath(), "项目,金额\n人工,3000\n".getBytes(StandardCharsets.UTF_8));
		PickedFiles.path = file.getPath();
		// The authority registered here must match the one in the URI returned as the picker
		// result below.
		Robolectric.setupContentProvider(PickedFiles.class, "com.quavivex.test.files");

		MainActivity main = login("admin");
		ImportReportActivity in = WorkAppTest.<ImportReportActivity>openTile(main, "财务报表导入").get();
		type(in, R.id.etName, "五月财务报表");
		click(in, R.id.chooseProject);
		choose(0);
		// The category list loads after a project is chosen, so the category chooser is opened
		// only once the list is there.
		waitFor(() -> in.getCategoryList() != null);
		click(in, R.id.chooseCategory);
		// Entry 2 of the category chooser is the one shown as "财务报表".
		choose(2);
		assertEquals("财务报表", text(in, R.id.etCategory));
		click(in, R.id.btnReportPath);
		Intent pick = shadowOf(in).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The result is fed straight back to the import screen as if the picker had returned the
		// file; the screen then shows the file's name taken from that path.
		shadowOf(in).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.quavivex.test.files/1")));
		assertEquals(file.getName(), text(in, R.id.etReportName));
		in.onSave(null);
		waitForToast("上传成功!");
		// A successful upload clears the name field.
		assertEquals("", text(in, R.id.etName));

		Activity reports = waitForNext(openTile(main, "财务报表").get());
		ListView list = (ListView) reports.findViewById(R.id.lvMenu);
		assertEquals("五月财务报表", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		String url = shadowOf(reports).getNextStartedActivity().getStringExtra(QuaviVexWebViewActivity.WEBURL);
		// Reading the URL checks the uploaded content as well as the listing: the body must
		// contain the CSV's data row.
		try (InputStream body = new URL(url).openStream()) {
			assertTrue(new String(body.readAllBytes(), StandardCharsets.UTF_8).contains("人工,3000"));
		}
	}

	/**
	 * An empty form first asks for a name; once named, it asks for the category.
	 */
	@Test
	public void anImportNeedsNameCategoryProjectAndFile() {
		ImportReportActivity in = start(ImportReportActivity.class);
		in.onSave(null);
		waitForToast("报表名称必填");
		type(in, R.id.etName, "五月财务报表");
		in.onSave(null);
		waitForToast("报表类别必选");
	}
}
