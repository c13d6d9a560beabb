/*
 * Stand-in for Baidu's location SDK BDLocationListener (the older form with onReceivePoi).
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
