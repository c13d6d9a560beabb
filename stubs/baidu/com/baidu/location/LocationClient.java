/*
 * Stand-in for Baidu's location SDK LocationClient (a device and its service, not served here):
 * only the members the app calls. The position it reports is the device's, which a run or a test
 * sets with setLocation; start() hands it to the listeners once, on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {

	private static BDLocation device;

	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	/** The device's position from now on; until it is set, no fix is reported. */
	public static void setLocation(double latitude, double longitude, String address) {
		device = new BDLocation(latitude, longitude, address);
	}

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					if (started && device != null) {
						l.onReceiveLocation(device);
					}
				}
			}
		});
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}
}
