/*
 * Gets the device's current position once through the Baidu location client and reports it to one
 * registered listener. The constructor configures and starts the client, so the lookup begins as
 * soon as the object exists. The inner MyLocationListener stores latitude, longitude and address
 * in this object, stops the client and then forwards those values. Because the client is stopped
 * after the first fix, a QuaviVexLocationListener must be registered before that fix arrives, or
 * the result is kept only in the fields.
 */
package com.quavivex.app.attendance.model;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quavivex.app.worksetting.model.WorkSetting;

public class CurrentLocation {

	/**
	 * distance and workSetting are only stored and returned here; nothing in this class computes
	 * or reads them.
	 */
	private Double distance;
	private Double longitude;
	private Double latitude;
	private String address;
	private WorkSetting workSetting;
	private LocationClient mLocationClient;
	private MyLocationListener myListener;
	
	
	public QuaviVexLocationListener getQuaviVexLocationListener() {
		return quaviVexLocationListener;
	}

	public void setQuaviVexLocationListener(
			QuaviVexLocationListener quaviVexLocationListener) {
		this.quaviVexLocationListener = quaviVexLocationListener;
	}

	private QuaviVexLocationListener quaviVexLocationListener;
	
	public CurrentLocation(Context context) {
		
		mLocationClient = new LocationClient(context);
		myListener = new MyLocationListener();
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps   
		
		option.setCoorType("gcj02");// 返回的定位结果使用gcj02坐标系
		int span = 30000;
		// Asks for repeated requests every 30 seconds, though the callback stops the client after
		// the first result.
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为30000ms
		option.setAddrType("all");// 返回的定位结果包含地址信息

		mLocationClient.setLocOption(option);
		// Starting inside the constructor means a caller cannot configure anything before the
		// request goes out.
		mLocationClient.start();
	}
	
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public WorkSetting getWorkSetting() {
		return workSetting;
	}
	public void setWorkSetting(WorkSetting workSetting) {
		this.workSetting = workSetting;
	}
	
	
	public LocationClient getmLocationClient() {
		return mLocationClient;
	}

	public void setmLocationClient(LocationClient mLocationClient) {
		this.mLocationClient = mLocationClient;
	}

	public MyLocationListener getMyListener() {
		return myListener;
	}

	public void setMyListener(MyLocationListener myListener) {
		this.myListener = myListener;
	}


	
	/**
	 * 定位回调监听：取得一次位置后停止定位并通知监听者
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fields are filled before the client stops and the listener runs, so the getters
			// already hold this fix when onReceiveAddress is called.
			setLatitude(location.getLatitude());
			setLongitude(location.getLongitude());
			location.getRadius();
			location.getCoorType();
			setAddress(location.getAddrStr());
			location.getLocType();

			// Stopping here turns the periodic client into a one-shot lookup; the check skips the
			// stop when the client is no longer running.
			if (mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		
			if(getQuaviVexLocationListener() != null){
				// Longitude is passed before latitude, in the order the interface method declares.
				getQuaviVexLocationListener().onReceiveAddress(getAddress(), getLongitude(), getLatitude());
			}
			
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	/**
	 * Called from the location callback after the client has been stopped.
	 */
	public interface QuaviVexLocationListener{
		public void onReceiveAddress(String address, Double longitude, Double latitude);
	}
}
