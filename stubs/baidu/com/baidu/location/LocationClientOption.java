/*
 * Stand-in for Baidu's location SDK LocationClientOption: the options the app sets. The stand-in
 * client reports the device position as it was set, so they change nothing.
 */
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setAddrType(String addrType) {
	}
}
