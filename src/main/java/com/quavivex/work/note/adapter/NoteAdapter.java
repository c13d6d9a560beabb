/*
 * Reuses TwoLineAdapter for notes, overriding only the second line's text with the note's content;
 * the null third argument goes straight to the parent.
 */
package com.quavivex.work.note.adapter;

import android.content.Context;

import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.work.note.model.Note;

import java.util.ArrayList;

/**
 * 笔记行：名称；内容
 */
public class NoteAdapter extends TwoLineAdapter {

	public NoteAdapter(Context c, ArrayList<Note> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		return ((Note) item).getContent();
	}
}
