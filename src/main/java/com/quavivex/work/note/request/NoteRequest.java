/*
 * Client for the note endpoints, built the same way as the other request classes: each method
 * posts JSON to one ApiConst address and names the reply type through an empty anonymous Reply,
 * while results arrive through the response listeners rather than return values.
 */
package com.quavivex.work.note.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.work.note.model.Note;

import java.util.ArrayList;

/**
 * 工作笔记请求
 */
public class NoteRequest extends BaseRequest {

	public NoteRequest(Context context) {
		super(context);
	}

	/**
	 * Only the list call takes a Page instead of a note.
	 */
	public void getNoteList(Page page) {
		post(ApiConst.NOTE_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<Note>>>() {
		});
	}

	public void getNoteSave(Note note) {
		post(ApiConst.NOTE_SAVE, note.toJson(), new Reply<JsonResponse<Note>>() {
		});
	}

	public void getNoteDetail(Note note) {
		post(ApiConst.NOTE_DETAIL, note.toJson(), new Reply<JsonResponse<Note>>() {
		});
	}

	public void getNoteUpdate(Note note) {
		post(ApiConst.NOTE_UPDATE, note.toJson(), new Reply<JsonResponse<Note>>() {
		});
	}

	public void getNoteRemove(Note note) {
		post(ApiConst.NOTE_REMOVE, note.toJson(), new Reply<JsonResponse<Note>>() {
		});
	}
}
