/*
 * Stand-in for Baidu's location SDK BDLocation: one fix of the stand-in client, the members the app
 * reads.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String addrStr;

	BDLocation(double latitude, double longitude, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres: the set position is exact. */
	public float getRadius() {
		return 0;
	}

	public String getCoorType() {
		return "gcj02";
	}

	public String getAddrStr() {
		return addrStr;
	}

	/** 61: Baidu's code of a GPS fix. */
	public int getLocType() {
		return 61;
	}
}
