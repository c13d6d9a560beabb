/*
 * Draggable bar holding a progress from 0 to 100 that starts at 0; touches set it from the
 * finger's x position, redraw the bar and notify the listener only when the value changes.
 */
package com.quavivex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavivex.community.R;

/**
 * 可拖动的进度条，进度 0~100，拖动时回调 onProgressChanged
 */
public class MyTouchProgressView extends View {

	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnProgressChangedListener onProgressChangedListener;

	public MyTouchProgressView(Context context) {
		super(context);
	}

	public MyTouchProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 40 dp in pixels, e.g. 80 at density 2; resolveSize lets an exact or smaller parent size
		// win.
		int height = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		float barTop = h / 3f;
		float barBottom = h * 2 / 3f;
		float x = w * progress / 100f;
		paint.setColor(getResources().getColor(R.color.widget_bar_bg));
		canvas.drawRect(0, barTop, w, barBottom, paint);
		paint.setColor(getResources().getColor(R.color.widget_accent));
		canvas.drawRect(0, barTop, x, barBottom, paint);
		// The thumb's centre is clamped between h/2 and w - h/2 so the whole circle stays in view:
		// with w 400 and h 80, progress 0 puts it at 40, not 0.
		canvas.drawCircle(Math.max(h / 2f, Math.min(x, w - h / 2f)), h / 2f, h / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Stops a scrolling parent from taking the drag once it starts.
			getParent().requestDisallowInterceptTouchEvent(true);
			// Touch x over width as a percent, truncated, then clamped because a drag can leave
			// the view: x 150 of 400 gives 37.
			int p = (int) (event.getX() * 100 / getWidth());
			p = Math.max(0, Math.min(100, p));
			if (p != progress) {
				progress = p;
				invalidate();
				if (onProgressChangedListener != null) {
					onProgressChangedListener.onProgressChanged(this, progress);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setOnProgressChangedListener(OnProgressChangedListener l) {
		this.onProgressChangedListener = l;
	}

	public interface OnProgressChangedListener {
		void onProgressChanged(View v, int progress);
	}
}
