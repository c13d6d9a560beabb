/*
 * Shows a confirmation dialog for one attendance check-in. onCreate fills the title, time and work
 * place from the Attendance set beforehand. It then starts a location lookup whose callback writes
 * the address, and the distance to the work place, back into that same Attendance and its views.
 * Callers must call setAttendance, and optionally the two listener setters, before the dialog is
 * first shown, because onCreate reads them only once. The cancel button always closes the dialog,
 * while the OK button notifies and closes only when an OkListener is registered.
 */
package com.quavivex.app.attendance.model;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.base.QuaviVexApp;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

public class AttendanceConfirmDialog extends AlertDialog {

	
	
	/**
	 * The work place used for the distance; onCreate replaces it with the attendance's own work
	 * setting whenever that one is non-null.
	 */
	public WorkSetting getWorkSetting() {
		return workSetting;
	}

	public void setWorkSetting(WorkSetting workSetting) {
		this.workSetting = workSetting;
	}

	public Attendance getAttendance() {
		return attendance;
	}

	public void setAttendance(Attendance attendance) {
		this.attendance = attendance;
	}

	private TextView tvTime;
	private TextView tvAddress;
	private TextView tvPlace;
	private TextView tvDistance;
	private TextView tvTitle;
	private Attendance attendance;
	private WorkSetting workSetting;
	
	public AttendanceConfirmDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_confirm_attendance);
		
		Button ok = (Button) findViewById(R.id.btn_ok);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvPlace = (TextView) findViewById(R.id.tvPlace);
		tvDistance = (TextView) findViewById(R.id.tvDistance);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no OkListener set, the click is ignored and the dialog stays open.
				if(getOkListener() != null){
					
					getOkListener().onOK(v);
					cancel();
				}
				
			}
		});
		
		Button cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(getCancelListener() != null){
					getCancelListener().onCancel(v);
				}
				
				// Closes even when no CancelListener is registered.
				cancel();
			}
			
		});
		
		// Without an Attendance, the title, time and place views keep the text from the layout.
		if(getAttendance() != null){
			
			tvTitle.setText(getAttendance().getType());
			tvTitle.invalidate();
			if(getAttendance().getCreateTime() != null){
			
				tvTime.setText(DateUtils.format(getAttendance().getCreateTime(), "yyyy-MM-dd HH:mm:ss") + "");
			
				tvTime.invalidate();
			}
			
			if(getAttendance().getWorkSetting() != null){
				
				
				tvPlace.setText(getAttendance().getWorkSetting().getName());
				tvPlace.invalidate();
				
				// The location callback below reads attendance, and uses workSetting for the
				// distance when it is set.
				setWorkSetting(getAttendance().getWorkSetting());
				
			}
				
		}
		
		// Constructing CurrentLocation starts the location request at once, and the listener below
		// receives the first fix.
		CurrentLocation cl = new CurrentLocation(getContext());
		cl.setQuaviVexLocationListener(new CurrentLocation.QuaviVexLocationListener() {
			
			@Override
			public void onReceiveAddress(String address, Double longitude,
					Double latitude) {
				
				attendance.setAddress(address);
				tvAddress.setText(getAttendance().getAddress());
				tvAddress.invalidate();
				// Without a work place there is nothing to measure against, so only the address is
				// shown.
				if (workSetting == null) {
					return;
				}
				
				
				// LatLng takes latitude first, while the callback supplies longitude first.
				LatLng currentPoint = new LatLng(latitude, longitude);
				LatLng workPoint = new LatLng(workSetting.getLatitude(), workSetting.getLongitude());
				
				// 当前位置到考勤地点的距离，向上取整为米
				double distance = DistanceUtil.getDistance(currentPoint, workPoint);
				
				// Rounds up to whole meters: 12.3 m becomes 13, which is stored on the attendance
				// and shown as "13米".
				attendance.setDistance((int)Math.ceil(distance));
				tvDistance.setText((int)Math.ceil(distance) + "米");
				tvDistance.invalidate();
				
				
			}
		});
		
		// Initializes the Baidu map SDK with the application-wide instance rather than the
		// dialog's context.
		SDKInitializer.initialize(QuaviVexApp.getInstance());
		
	
		
		
	}
	
	
	public interface CancelListener{
		public void onCancel(View v);
	}
	 
	public interface OkListener{
		public void onOK(View v);
	}
	
	
	
	/**
	 * Both listeners are optional; the button handlers check each one for null before calling it.
	 */
	private CancelListener cancelListener;
	private OkListener okListener;

	public CancelListener getCancelListener() {
		return cancelListener;
	}
	
	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public OkListener getOkListener() {
		return okListener;
	}

	public void setOkListener(OkListener okListener) {
		this.okListener = okListener;
	}


	
	
}
