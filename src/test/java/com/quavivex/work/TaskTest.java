/*
 * Creates a task for another user and checks the per-executor monthly statistics on both tabs and
 * for another month. It then edits the task from the personal task list and reopens it to confirm
 * the change. The statistics list has a header and a footer, so 3 means one executor row and 2
 * means none.
 */
package com.quavivex.work;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;
import com.quavivex.work.task.TaskStatistics;
import com.quavivex.mine.info.activity.MyListActivity;
import com.quavivex.work.task.activity.MyTaskUpdateActivity;
import com.quavivex.work.task.activity.StatisticsTaskActivity;

import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends WorkAppTest {

	/**
	 * Waits for exactly one statistics row and returns it from position 1, past the header.
	 */
	private static TaskStatistics firstRow(ListView list) {
		waitFor(() -> list.getAdapter().getCount() == 3);
		return (TaskStatistics) list.getAdapter().getItem(1);
	}

	@Test
	public void aTaskIsGivenCountedByMonthAndTabAndEdited() {
		// The current month string prefixes the deadline, so the task falls in the month the
		// statistics screen opens on.
		String month = DateUtils.getDateStr(new Date());
		ActivityController<StatisticsTaskActivity> screen = openTile(login("admin"), "任务统计");
		screen.get().onAdd(null);
		Activity add = next(screen.get());
		((QuaviVexActivity) add).onSave(null);
		// Saving the empty form reports the missing executor first.
		waitForToast("负责人不能为空");
		click(add, R.id.etProject);
		choose(0);
		type(add, R.id.etQuestName, "洞口边坡检查");
		type(add, R.id.etDeadline, month + "-20 17:00");
		pickUser(add, R.id.etUser, 1);
		((QuaviVexActivity) add).onSave(null);
		waitForToast("新建任务成功");

		// tab 1: the tasks I gave this month, per executor; tab 2: those given to me (none)
		ListView list = (ListView) back(screen).findViewById(R.id.xListView);
		assertEquals("李四", firstRow(list).getName());
		// One task was given to this executor in the current month.
		assertEquals(1, firstRow(list).getCount());
		// settle lets the first tab's reply land before the switch, so it cannot replace the
		// second tab's list.
		settle();
		((RadioButton) screen.get().findViewById(R.id.tab_two)).setChecked(true);
		waitFor(() -> list.getAdapter().getCount() == 2);

		// another month has none
		((RadioButton) screen.get().findViewById(R.id.tab_one)).setChecked(true);
		// Switching back to tab one waits for its row again before the month changes, so the later
		// empty list comes from the month change alone.
		firstRow(list);
		click(screen.get(), R.id.tvTime);
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		NumberPicker months = (NumberPicker) picker.findViewById(R.id.widget_picker_month);
		// Moves to the following month, wrapping 12 to 1: value 5 gives 5 % 12 + 1 = 6, and value
		// 12 gives 0 + 1 = 1.
		months.setValue(months.getValue() % 12 + 1);
		picker.findViewById(R.id.widget_btn_ok).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);

		// edit it from Mine's task list (我的任务)
		MyListActivity tasks = start(MyListActivity.class);
		ListView rows = (ListView) tasks.findViewById(R.id.lvInfo);
		waitFor(() -> rows.getCount() == 1);
		rows.performItemClick(null, 0, 0);
		Intent edit = shadowOf(tasks).getNextStartedActivity();
		// The same intent is started twice: once to edit, then again to read what was saved.
		MyTaskUpdateActivity update = start(edit, MyTaskUpdateActivity.class);
		waitFor(() -> text(update, R.id.etQuestName).equals("洞口边坡检查"));
		assertEquals("李四", text(update, R.id.etUser));
		type(update, R.id.etQuestName, "洞口边坡复查");
		update.onSave(null);
		waitForToast("编辑任务成功");
		MyTaskUpdateActivity again = start(edit, MyTaskUpdateActivity.class);
		waitFor(() -> text(again, R.id.etQuestName).equals("洞口边坡复查"));
		// After the title edit, the deadline still has the exact text typed at creation.
		assertEquals(month + "-20 17:00", text(again, R.id.etDeadline));
	}
}
