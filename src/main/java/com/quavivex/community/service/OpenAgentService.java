/*
 * Declares agent operations for member registration, password change and SMS codes. It also covers
 * store and community lookups by city, keyword or location, device lookup by serial number or by
 * UUID with major and minor values, and door opening. Implementations are not included here.
 */
package com.quavivex.community.service;

import android.bluetooth.BluetoothClass;

import com.quavivex.community.Community;

import java.util.List;

import javax.mail.Store;

public interface OpenAgentService {
	public boolean submitRegister(String mobile, String code);

	public boolean changePassword(String oldPasswrod, String newPassword);

	public String getSmsCode(String mobile);

	public List<Store> findByName(String city, double lon, double lat);

	public boolean findMemberByMobile(String mobile);

	public BluetoothClass.Device findDeviceBySn(String sn);

	public BluetoothClass.Device findDeviceByUuidMarjMinor(String uuid, int major,
			int minor);

	public String getOpenCmdByCommuntiy(Community community);

	/**
	 * Reports the door-open outcome as an int, unlike openParkDoor, which returns a boolean.
	 */
	public int openDoor(String sn, String openCmd, int openType);

	public boolean openParkDoor(String openCmd, String msg);

	public List<Community> getCommunityByKeyWord(String mobile, int openType);

	public List<Store> findByLocation(String keyword, String city);
	
	public void sendCheckQrcodeState(String openCmd);
	
	public List<Community> getCommunityByCity(String city,int ranage);

	public List<Community> getCommunityByCity(String city);
	/**
	 * 获取门禁服务器探测手机距离大门的距离
	 */
	public int getServerRssi();
	
}
