/*
 * Lists the user's tasks by quest name and opens the task editor for the tapped row. The list is
 * fetched again on every onResume, so coming back from the editor shows any changes. Each reply
 * replaces both tasks and the adapter contents. Both keep the same positions, which the click
 * handler needs in order to pick the right id.
 */
package com.quavivex.mine.info.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.community.R;
import com.quavivex.work.task.MyTask;
import com.quavivex.work.task.activity.MyTaskUpdateActivity;
import com.quavivex.work.task.request.MyTaskRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的任务：列出任务，点一项打开任务编辑
 */
@ContentView(R.layout.activity_mine_info_list)
public class MyListActivity extends QuaviVexActivity {

	@ViewInject(R.id.lvInfo)
	private ListView lvInfo;
	private ArrayAdapter<String> adapter;
	private ArrayList<MyTask> tasks = new ArrayList<MyTask>();

	@Override
	public void initWidget() {
		setWindowTitle("我的任务");
		super.initWidget();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lvInfo.setAdapter(adapter);
		lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id is cast to long so the extra is stored as a long, and the editor must
				// read it back as a long.
				startActivity(new Intent(MyListActivity.this, MyTaskUpdateActivity.class)
						.putExtra("id", (long) tasks.get(position).getId()));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new request is made on each resume, and each one is registered to this activity.
		MyTaskRequest request = new MyTaskRequest(this);
		request.addResponseListener(this);
		request.getMyTaskList(new Page());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		ArrayList<MyTask> content = ((JsonResponse<ArrayList<MyTask>>) result).getContent();
		// Clearing first stops rows from doubling up when onResume fetches the list again; a null
		// content leaves the list empty.
		tasks.clear();
		adapter.clear();
		if (content != null) {
			for (MyTask task : content) {
				tasks.add(task);
				adapter.add(task.getQuestName());
			}
		}
	}
}
