/*
 * Follows one note through adding, the detail screen, editing and deleting, reading the list after
 * each return through back. The list shows a header and a footer around its rows, so 3 means one
 * note and 2 means none.
 */
package com.quavivex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;
import com.quavivex.work.note.activity.NoteActivity;
import com.quavivex.work.note.model.Note;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class NoteTest extends WorkAppTest {

	@Test
	public void aNoteIsWrittenReadEditedAndDeleted() {
		ActivityController<NoteActivity> screen = openTile(login("admin"), "工作笔记");
		screen.get().onAdd(null);
		Activity add = next(screen.get());
		click(add, R.id.etType);
		// Type entry 1 is the one the detail shows as "会议笔记".
		choose(1);
		type(add, R.id.etContent, "隧道口排水沟清理");
		((QuaviVexActivity) add).onSave(null);
		waitForToast("保存成功");

		ListView list = (ListView) back(screen).findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// The note's title is generated from a fixed prefix and a space, not typed.
		assertTrue(((Note) list.getAdapter().getItem(1)).getName().startsWith("工作笔记 "));
		tapRow(list, 1);
		Activity detail = next(screen.get());
		waitFor(() -> text(detail, R.id.tvType).equals("会议笔记"));
		assertEquals("隧道口排水沟清理", text(detail, R.id.etContent));
		// at[1] is the button's top in window coordinates; adding its height and comparing with
		// the decor view's height checks that its bottom is not pushed off screen.
		int[] at = new int[2]; // the empty photo view leaves both buttons on screen
		detail.findViewById(R.id.tvRemove).getLocationInWindow(at);
		assertTrue(at[1] + detail.findViewById(R.id.tvRemove).getHeight() <= detail.getWindow().getDecorView().getHeight());

		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		waitFor(() -> text(update, R.id.etContent).length() > 0);
		type(update, R.id.etContent, "隧道口排水沟已清理");
		((QuaviVexActivity) update).onSave(null);
		waitForToast("修改成功");
		back(screen);
		waitFor(() -> "隧道口排水沟已清理".equals(((Note) list.getAdapter().getItem(1)).getContent()));

		// The detail screen is still open beneath the edit screen, so delete is pressed there
		// after the edit has been saved.
		click(detail, R.id.tvRemove);
		confirm();
		waitFor(detail::isFinishing);
		back(screen);
		waitFor(() -> list.getAdapter().getCount() == 2);
	}
}
