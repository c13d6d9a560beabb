/*
 * Shows the user's notes in a pull-to-refresh list backed by items, loading them a page at a time
 * through NoteRequest. Refresh, resume and load-more set currentPage and send a list request. The
 * reply comes back through OnMessageResponse, which clears items for page 1, appends the notes,
 * records loadedPageIndex and turns off load-more when a page comes back short. Tapping a note
 * opens NoteDetailActivity with its id, and the add action opens NoteAddActivity.
 */
package com.quavivex.work.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.work.note.adapter.NoteAdapter;
import com.quavivex.work.note.model.Note;
import com.quavivex.work.note.request.NoteRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_note_list)
public class NoteActivity extends QuaviVexActivity implements XListView.IXListViewListener  {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private NoteAdapter mAdapter;
	/**
	 * Shared with mAdapter, so it is changed in place and followed by notifyDataSetChanged rather
	 * than replaced.
	 */
	private ArrayList<Note> items = new ArrayList<Note>();
	private Page currentPage = new Page();
	/**
	 * Last page index whose reply carried content; load-more asks for the one after it, so a page
	 * that failed or came back without content is requested again.
	 */
	private int loadedPageIndex = 0;
	private NoteRequest noteRequest;

	@Override
	public void initData() {
		noteRequest = new NoteRequest(this);
		// Registering this activity is what routes replies into OnMessageResponse below.
		noteRequest.addResponseListener(this);

		mAdapter = new NoteAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);

		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (xlistView.getAdapter() != null) {
					Note note = (Note) xlistView.getAdapter()
							.getItem(position);
					if (note != null) {
						Intent intent = new Intent(getApplicationContext(),
								NoteDetailActivity.class);

						Bundle extras = new Bundle();
						// The id travels as a long under noteId, the key NoteDetailActivity reads
						// with a default of 0.
						extras.putLong("noteId", Long.valueOf(""+note.getId()));
						intent.putExtras(extras);
						startActivity(intent);
					}
				}
			}
		});

	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@Override
	public void initWidget() {
		setWindowTitle("工作笔记");
		//显示新增图标
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/noteagent/list.do")) {
			JsonResponse<ArrayList<Note>> reponse = (JsonResponse<ArrayList<Note>>) result;

			//如果加载的数据少于一页，那么数据加载完毕
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}

			//如果是初始化或者刷新，清除以前的数据
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for(Note note : reponse.getContent()){
					items.add(note);
				}
			}

			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		// An earlier short page may have turned load-more off; a refresh starts over, so it is
		// enabled again.
		xlistView.setPullLoadEnable(true);
		noteRequest.getNoteList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		currentPage.setCurrentPageIndex(loadedPageIndex+1);
		noteRequest.getNoteList(currentPage);
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Reloads from page 1 each time the screen returns, such as after a note is added, edited
		// or removed elsewhere; this needs initData to have created noteRequest first.
		currentPage.setCurrentPageIndex(1);
		noteRequest.getNoteList(currentPage);
		xlistView.setPullLoadEnable(true);
	}

	@Override
	public void onAdd(Object result) {
		super.onAdd(result);

		startActivity(NoteAddActivity.class);
	}
}
