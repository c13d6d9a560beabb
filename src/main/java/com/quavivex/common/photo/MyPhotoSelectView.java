package com.quavivex.common.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选图区域的占位视图（调用方只绑定它）
 */
public class MyPhotoSelectView extends View {

	public MyPhotoSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** It shows no photos, so it takes the row's width and no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}
}
