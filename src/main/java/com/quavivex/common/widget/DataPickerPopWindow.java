/*
 * Bottom popup of wheel pickers for year, month, day, hour and minute; three flags decide which
 * wheels show and which parts getText puts into the text handed to the listener on OK. Each public
 * constructor builds a Calendar from its arguments, and the private one seeds every wheel from it,
 * so hidden wheels still hold values. Cancel, or OK without a listener, only closes the popup.
 */
package com.quavivex.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.quavivex.community.R;

import java.util.Calendar;

/**
 * 日期时间选择（底部弹出）。SaveData 给出的文字：
 * (activity) 时间 "HH:mm"；(activity, y, m) "yyyy-MM"；
 * (activity, y, m, d) "yyyy-MM-dd HH:mm"；(activity, y, m, d, false) "yyyy-MM-dd"。
 * 月份与 Calendar.MONTH 一样从 0 开始。
 */
public class DataPickerPopWindow extends PopupWindow {

	private NumberPicker npYear, npMonth, npDay, npHour, npMinute;
	/**
	 * Fixed at construction; getText reads them to choose the output form.
	 */
	private boolean showDate, showDay, showTime;
	private PopDataPickerWindow listener;

	/** 只选时间（上下班时间） */
	public DataPickerPopWindow(Activity activity) {
		this(activity, Calendar.getInstance(), false, false, true);
	}

	/** 只选年月 */
	public DataPickerPopWindow(Activity activity, int year, int month) {
		this(activity, calendar(year, month, 1), true, false, false);
	}

	/** 选日期和时间 */
	public DataPickerPopWindow(Activity activity, int year, int month, int day) {
		this(activity, calendar(year, month, day), true, true, true);
	}

	/** showTime 为 false 时只选日期 */
	public DataPickerPopWindow(Activity activity, int year, int month, int day, boolean showTime) {
		this(activity, calendar(year, month, day), true, true, showTime);
	}

	private DataPickerPopWindow(Activity activity, Calendar c, boolean showDate, boolean showDay, boolean showTime) {
		super(activity);
		this.showDate = showDate;
		this.showDay = showDay;
		this.showTime = showTime;
		// Holo 主题下 NumberPicker 为滚轮样式
		View view = LayoutInflater.from(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light))
				.inflate(R.layout.widget_date_picker, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.widget_bg)));

		npYear = picker(view, R.id.widget_picker_year, 1970, 2100, c.get(Calendar.YEAR), showDate);
		// The month wheel shows 1 to 12, one more than the zero-based Calendar month: month 0
		// shows as 1.
		npMonth = picker(view, R.id.widget_picker_month, 1, 12, c.get(Calendar.MONTH) + 1, showDate);
		npDay = picker(view, R.id.widget_picker_day, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH),
				c.get(Calendar.DAY_OF_MONTH), showDay);
		npHour = picker(view, R.id.widget_picker_hour, 0, 23, c.get(Calendar.HOUR_OF_DAY), showTime);
		npMinute = picker(view, R.id.widget_picker_minute, 0, 59, c.get(Calendar.MINUTE), showTime);

		// 年月变了，日的上限跟着变
		NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Converts the wheel back to a zero-based month to get the new month length;
				// NumberPicker lowers a day above the new maximum to it, so 31 becomes 30 on a
				// move to a 30-day month.
				npDay.setMaxValue(calendar(npYear.getValue(), npMonth.getValue() - 1, 1)
						.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		};
		npYear.setOnValueChangedListener(monthChange);
		npMonth.setOnValueChangedListener(monthChange);

		view.findViewById(R.id.widget_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.SaveData(getText());
				}
			}
		});
		view.findViewById(R.id.widget_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private static Calendar calendar(int year, int month, int day) {
		// 时分取当前时间
		Calendar c = Calendar.getInstance();
		// Calendar is lenient, so a day beyond the month rolls over: day 31 in a 30-day month
		// lands on the 1st of the next one.
		c.set(year, month, day);
		return c;
	}

	private static NumberPicker picker(View view, int id, int min, int max, int value, boolean visible) {
		NumberPicker np = (NumberPicker) view.findViewById(id);
		np.setMinValue(min);
		np.setMaxValue(max);
		np.setValue(value);
		// Keeps the picker's text field from taking focus, so the wheels are only scrolled and no
		// keyboard opens.
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		np.setVisibility(visible ? View.VISIBLE : View.GONE);
		return np;
	}

	private String getText() {
		// Hour 9 and minute 5 give 09:05; with date and day shown but no time, month 3 and day 7
		// give the four-digit year followed by -03-07.
		String time = String.format("%02d:%02d", npHour.getValue(), npMinute.getValue());
		if (!showDate) {
			return time;
		}
		String date = String.format("%04d-%02d", npYear.getValue(), npMonth.getValue());
		if (!showDay) {
			return date;
		}
		date = date + String.format("-%02d", npDay.getValue());
		return showTime ? date + " " + time : date;
	}

	public void setOnDateTimeListener(PopDataPickerWindow listener) {
		this.listener = listener;
	}

	public interface PopDataPickerWindow {
		void SaveData(String dataTime);
	}
}
