package com.quavivex.work.note.adapter;

import android.content.Context;

import com.quavivex.work.TextRowAdapter;
import com.quavivex.work.note.model.Note;

import java.util.ArrayList;

/**
 * 笔记行：名称；内容
 */
public class NoteAdapter extends TextRowAdapter {

	public NoteAdapter(Context c, ArrayList<Note> dataList) {
		super(c, dataList);
	}

	@Override
	protected String title(Object item) {
		return ((Note) item).getName();
	}

	@Override
	protected String text(Object item) {
		return ((Note) item).getContent();
	}
}
