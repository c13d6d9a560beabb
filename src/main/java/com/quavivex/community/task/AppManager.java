/*
 * Persists the app's user and device settings in Android SharedPreferences through the Context it
 * was built with. Its setters and most getters open the preference file afresh and read or write
 * one key, and writes call commit(). Nothing is cached in this object, so values written through
 * any AppManager instance are seen by every other. Most keys live in the zt_pref file, while the
 * community door, door-state and server signal integers each use a file of their own named like
 * their key. A getter whose key was never written returns a default: an empty string, false, or a
 * fixed integer.
 */
package com.quavivex.community.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quavivex.common.utils.StringUtils;

public class AppManager {

    /**
     * Every preference call goes through getContext(), so this must be non-null before any getter
     * or setter runs; setContext can replace it at any time.
     */
    private Context context;

    public AppManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 保存用户选择的城市
     * @param city
     */
    public void saveCity(String city) {
        // MODE_PRIVATE keeps the file readable only by this app. commit() writes synchronously on
        // the calling thread and returns a success flag that this method does not pass on.
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("city", city);
        editor.commit();
    }
    /**
     * 保存用户的登录信息状态
     */
    public void setLogin(boolean isLogin){
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putBoolean("is_login", isLogin);
        editor.commit();
    }

    public boolean isLogin(){
        // Reads false until setLogin has stored a value.
        boolean result = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE)
                .getBoolean("is_login", false);
        return result;
    }
    /**
     * 获取用户选择的城市
     *
     * @return
     */
    public String getCity() {
        String result = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE)
                .getString("city", "");
        // A missing key reads as the empty string. Both that and an explicitly saved empty city
        // fall back to the built-in default city name, so this never returns empty. For example,
        // on a fresh install getString gives empty, isNullOrEmpty is true, and the default name is
        // returned.
        if(StringUtils.isNullOrEmpty(result))
            result="福州";
        return result;
    }
    /**
     * 保存天气信息
     * @param weatherInfo
     */
    public void saveWeatherInfo(String weatherInfo){
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("weather_info", weatherInfo);
        editor.commit();
    }
    /**
     * 获取天气信息
     * @return
     */
    public String getWeatherInfo() {
        // The weather text is stored and returned as one opaque string; the empty string means
        // nothing was saved.
        String result = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE)
                .getString("weather_info", "");
        return result;
    }
    /**
     * 获取欢迎界面
     * @return
     */
    public String getWelcomePreferences() {
        // Reads back the value saveWelcomPreferences stores under welcome_activity, or empty until
        // it has been saved.
        String result = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE).getString("welcome_activity",
                "");
        return result;
    }

    /**
     * 保存欢迎页
     *
     * @param version
     */
    public void saveWelcomPreferences(String version) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("welcome_activity", version);
        editor.commit();
    }
    /**
     * 获是本地用户名
     * @return
     */
    public String getLocalUserName() {
        // Returns the empty string rather than null when no user name was saved, so callers should
        // test for empty.
        String result = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE).getString("user_name",
                "");
        return result;
    }
    /**
     * 保存本地用户名
     *
     * @param userName
     */
    public void saveLocalUserName(String userName) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("user_name", userName);
        editor.commit();
    }

    /**
     * 获是本地用户密码
     * @return
     */
    public String getLocalUserPassword() {
        // Returns the string saveLocalUserPassword stored, or empty when none was saved.
        String result = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE).getString("user_password","");
        return result;
    }
    /**
     * 保存本地密码
     * @param password
     */
    public void saveLocalUserPassword(String password) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("user_password", password);
        editor.commit();
    }


    /**
     * 取得当前小区ID。
     */
    public String getCommunityUuid() {
        return "0D6202DF30C840D6AFC998A1774286F7";
    }

    /**
     * 保存当前小区ID。
     *
     * @param uuid 小区ID
     */
    public void saveCommunityUuid(String uuid) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        // The key is spelled commnutiy_uuid. Anything reading this value must use the identical
        // spelling, and renaming it would leave existing stored values unread.
        editor.putString("commnutiy_uuid", uuid);
        editor.commit();
    }
    /**
     * 保存同步后设备ID
     * @param devices
     */
    public void saveCommunityDeviceUuid(String devices) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        // The device list is kept as a single string in whatever format the caller passes;
        // getCommunityDeviceUuid returns it unchanged, or empty if nothing was saved.
        editor.putString("commnutiy_device_uuid", devices);
        editor.commit();
    }

    public String getCommunityDeviceUuid(){
        String result = getContext().getSharedPreferences("zt_pref",
                                                          Activity.MODE_PRIVATE)
                .getString("commnutiy_device_uuid","");
        return result;
    }

    /**
     * 取得当前小区名称。
     */
    public String getCommunityName() {
        return "示例小区";
    }

    /**
     * 保存当前小区名称。
     *
     * @param name 小区名称
     */
    public void saveCommunityName(String name) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("commnutiy_name", name);
        editor.commit();
    }

    /**
     * 取得服务器返回开门命令。
     */
    public String getOpenCmd() {
        // Returns the command last saved with saveOpenCmd under the case-sensitive key openCmd, or
        // empty if none was saved.
        String result = getContext().getSharedPreferences("zt_pref",
                                                          Activity.MODE_PRIVATE)
                .getString("openCmd", "");
        return result;
    }

    /**
     * 保存服务器返回开门命令。
     *
     * @param openCmd 开门命令。
     */
    public void saveOpenCmd(String openCmd) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("openCmd", openCmd);
        editor.commit();
    }

    /**
     * 取得最后一次连接更新的时间。
     */
    public String getBluetoothTime() {
        // The time is kept as a string, so its format is whatever saveBluetoothTime was given.
        String result = getContext().getSharedPreferences("zt_pref",
                                                          Activity.MODE_PRIVATE)
                .getString("BLUETOOTH_TIME", "");
        return result;
    }

    /**
     * 保存最后一次连接更新的时间。
     *
     * @param name
     */
    public void saveBluetoothTime(String name) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("BLUETOOTH_TIME", name);
        editor.commit();
    }

    /**
     * 保存小区蓝牙进入/退出
     *
     * @param isIn
     */
    public void setInBluetooth(boolean isIn) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putBoolean("BLUETOOTH_IN", isIn);
        editor.commit();
    }

    /**
     * 取得小区蓝牙进入/退出
     */
    public boolean isInBluetooth() {
        // Defaults to false until setInBluetooth writes BLUETOOTH_IN.
        boolean result = getContext().getSharedPreferences("zt_pref",
                                                           Activity.MODE_PRIVATE)
                .getBoolean("BLUETOOTH_IN", false);
        return result;
    }

    /** 
     * 取得蓝牙开门进入/退出
     */
    public boolean isOpenBluetooth() {
        // Reads BLUETOOTH_OPEN, which is separate from BLUETOOTH_IN, and is false until
        // setOpenBluetooth runs.
        boolean result = getContext().getSharedPreferences("zt_pref",
                                                           Activity.MODE_PRIVATE)
                .getBoolean("BLUETOOTH_OPEN", false);
        return result;
    }

    /**
     * 保存蓝牙开门进入/退出
     *
     * @param isIn
     */
    public void setOpenBluetooth(boolean isIn) {
        SharedPreferences settings = getContext().getSharedPreferences("zt_pref",
                                                                       Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putBoolean("BLUETOOTH_OPEN", isIn);
        editor.commit();
    }
    //小区进入退出
    public int getCommunityDoor() {
        // Uses its own preference file, CommunityDoor, not zt_pref, and returns 2 until
        // saveCommunityDoor has stored a value.
        int result = getContext().getSharedPreferences("CommunityDoor", Activity.MODE_PRIVATE).getInt("CommunityDoor", 2);
        return result;
    }

    /**
     * 保存小区进入退出状态
     *
     * @param devices
     */
    public void saveCommunityDoor(int devices) {
        // Must use the same file and key names as getCommunityDoor, because a write to zt_pref
        // would never be seen by that getter.
        SharedPreferences settings = getContext().getSharedPreferences("CommunityDoor",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putInt("CommunityDoor", devices);
        editor.commit();
    }

    //小区蓝牙开锁状态
    public int getCommunityDoorState() {
        // Stored in its own CommunityDoorState file, and returns 1 when nothing has been saved.
        int result = getContext().getSharedPreferences("CommunityDoorState", Activity.MODE_PRIVATE).getInt("CommunityDoorState", 1);
        return result;
    }

    /**
     * 保存小区蓝牙开锁状态
     *
     * @param devices
     */
    public void saveCommunityDoorState(int devices) {
        SharedPreferences settings = getContext().getSharedPreferences("CommunityDoorState",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putInt("CommunityDoorState", devices);
        editor.commit();
    }

    //取得信号强度
    public int getServerRssi() {
        // Kept in a separate ServerRssi file with a default of 1. This value is independent of
        // OpenAgentServiceImpl.getServerRssi, which returns 0 without reading preferences.
        int result = getContext().getSharedPreferences("ServerRssi", Activity.MODE_PRIVATE).getInt("ServerRssi", 1);
        return result;
    }

    /**
     * 保存信号强度
     *
     * @param devices
     */
    public void saveServerRssi(int devices) {
        SharedPreferences settings = getContext().getSharedPreferences("ServerRssi",
                Activity.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putInt("ServerRssi", devices);
        editor.commit();
    }

}
