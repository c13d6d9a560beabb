/*
 * Runs a bound service that scans for Bluetooth LE devices named "HM…" and, when one is near
 * enough, connects over GATT and writes a command to it. On API 18 and above, onBind builds the
 * callbacks, starts scanning and schedules two repeating Handler tasks. One restarts the scan and
 * drops any GATT link every 5000 ms; the other asks AppManager for door state and calls onKeyOpen
 * every 3000 ms. A connection then runs through onConnectionStateChange, onServicesDiscovered and
 * findService, and a notification from the device ends in a local broadcast.
 */
package com.quavivex.community.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.quavivex.common.utils.LogUtil;
import com.quavivex.common.utils.Sha1Util;
import com.quavivex.community.task.AppManager;

import java.util.List;
import java.util.UUID;

public class BluetoothService extends Service {
	/**
	 * Bluetooth 16-bit UUIDs 0xFFE0 and 0xFFE1 expanded with the Bluetooth base UUID; findService
	 * compares them as strings, ignoring case.
	 */
	public static final UUID UUID_SERVICE = UUID
			.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_NOTIFY = UUID
			.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

	private final String TAG = "com.quavivex.community.service.BluetoothService";
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Period in milliseconds of the rescan loop started in onBind.
	 */
	private final long SCAN_PERIOD = 5000;

	private Handler handler;
	private Handler handlerOpen;
	/**
	 * Built with this service as context; the scan callback writes its in-range flag, onBind
	 * writes its Bluetooth-on flag, and findService reads its open command.
	 */
	private AppManager appManger = new AppManager(this);
	private IntentFilter filter = new IntentFilter();
	private BluetoothDevice bluetoothDevice;

	/**
	 * True from a non-null connectGatt until a disconnect, notification or read resets it;
	 * onKeyOpen starts no new attempt while it is set.
	 */
	private boolean bluetoothConnection = false;
	private String bluetoothUuid;
	private long bluetoothTimes;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothAdapter bluetoothAdapter;
	public BluetoothGattCharacteristic mNotifyCharacteristic;

	/**
	 * Registered in onBind for the action named after this class and unregistered in onDestroy;
	 * its onReceive does nothing.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * Looks for the UUID_NOTIFY characteristic inside UUID_SERVICE, enables notifications on it
	 * and writes the command only when AppManager has an open command. It returns at the first
	 * match, so later services are skipped. If nothing matches, nothing is written and the link
	 * stays up until the next 5000 ms tick disconnects it.
	 */
	public void findService(List<BluetoothGattService> gattServices) {
		for (BluetoothGattService gattService : gattServices) {
			if (!gattService.getUuid().toString()
					.equalsIgnoreCase(UUID_SERVICE.toString())) {
				continue;
			}
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				if (gattCharacteristic.getUuid().toString()
						.equalsIgnoreCase(UUID_NOTIFY.toString())) {
					mNotifyCharacteristic = gattCharacteristic;
					mBluetoothGatt.setCharacteristicNotification(
							mNotifyCharacteristic, true);
					if (appManger.getOpenCmd() != null) {
						// The key is the first five characters of Sha1Util's result for a fixed
						// string, so the written value has the form B|1|<five characters>|1111.
						String cKey = Sha1Util.getSha1(
								"YOUR_DOOR_KEY")
								.substring(0, 5);
						mNotifyCharacteristic.setValue(String.format(
								"B|1|%s|1111", cKey));
						// writeCharacteristic only reports whether the write was started; the
						// device's answer arrives later in onCharacteristicChanged.
						boolean result = mBluetoothGatt
								.writeCharacteristic(mNotifyCharacteristic);
						System.out.println("发送蓝牙数据结果：" + result);
					}
					return;
				}
			}
		}
	}

	/**
	 * Hook called with true when the device notifies; it is empty here, and being protected it can
	 * be overridden by a subclass.
	 */
	protected void onSendCallBack(Object object) {

	}

	private BluetoothGattCallback mGattCallback;

	/**
	 * Must run before onKeyOpen or any scan call; onBind calls it first, since otherwise
	 * connectGatt and startLeScan would get null callbacks.
	 */
	private void initCallback() {
		mGattCallback = new BluetoothGattCallback() {

			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status,
					int newState) {
				// Only a successful change to connected starts discovery. Any change to
				// disconnected, whatever the status, clears the flag so the 3000 ms loop can
				// connect again.
				if (status == BluetoothGatt.GATT_SUCCESS
						&& newState == BluetoothProfile.STATE_CONNECTED) {
					System.out.println("onConnectionStateChange");
					mBluetoothGatt.discoverServices();
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					setBluetoothConnection(false);
				}
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					System.out.println("onServicesDiscovered");
					List<BluetoothGattService> gattServices = gatt
							.getServices();
					findService(gattServices);
				} else {
					System.out.println("BluetoothG2222222222CCESS");
				}

			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt,
					BluetoothGattCharacteristic characteristic) {
				System.out.println("onCharacteristicChanged");
				// After the device notifies, the link is dropped and listeners get a local
				// LOGINBROADCAST whose type extra is BROADCAST_TYPE_BLUETOOTH4.
				onSendCallBack(true);
				mBluetoothGatt.disconnect();
				setBluetoothConnection(false);
				Bundle bu = new Bundle();
				bu.putString("com.quavivex.client.LOGINBROADCAST_TYPE",
						"BROADCAST_TYPE_BLUETOOTH4");
				Intent mIntent = new Intent("com.quavivex.client.LOGINBROADCAST");
				mIntent.putExtras(bu);
				localBroadcastManager.sendBroadcast(mIntent);
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt gatt,
					BluetoothGattCharacteristic characteristic, int status) {
				System.out.println("onCharacteristicRead"
						+ characteristic.getStringValue(0));
				mBluetoothGatt.disconnect();
				setBluetoothConnection(false);
			}
		};

		leScanCallback = new BluetoothAdapter.LeScanCallback() {

			@Override
			public void onLeScan(BluetoothDevice device, int rssi,
					byte[] scanRecord) {
				// Catching here keeps an exception from one scan result inside the scan callback.
				try {
					LogUtil.e(TAG, "扫到中....................................");
					if (device.getName() != null
							&& device.getName().startsWith("HM")) {
						LogUtil.e(TAG, "扫到HM设备...................................."
								+ "rssi=" + rssi);
						// Only readings above -80 dBm keep the device. For example, rssi -75
						// stores it and marks it in range, while -85 clears both. Each HM result
						// overwrites the previous one, so the last device seen wins.
						if (rssi > -80) {
							setBluetoothDevice(device);
							appManger.setInBluetooth(true);
						} else {
							setBluetoothDevice(null);
							appManger.setInBluetooth(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
	}

	private BluetoothAdapter.LeScanCallback leScanCallback;

	/**
	 * Connects to the stored device only when no connection is flagged. Any earlier BluetoothGatt
	 * is closed first so its client is released before being replaced. The flag is set as soon as
	 * connectGatt returns, before the link is up, so later 3000 ms ticks start no parallel
	 * attempt.
	 */
	public void onKeyOpen() {
		if (!isBluetoothConnection() && getBluetoothDevice() != null) {
			BluetoothDevice device2 = bluetoothAdapter
					.getRemoteDevice(getBluetoothDevice().getAddress());
			if (mBluetoothGatt != null) {
				mBluetoothGatt.close();
			}
			mBluetoothGatt = device2.connectGatt(this, false, mGattCallback);
			setBluetoothConnection(mBluetoothGatt != null);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		LogUtil.e(TAG, "scanning...");
		// LE scanning needs API 18, so older versions get a binder with no callbacks, scanning or
		// timers.
		if (Build.VERSION.SDK_INT < 18) {
			return new LocalBinder();
		} else {
			initCallback();
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
			filter.addAction("com.quavivex.community.service.BluetoothService");
			localBroadcastManager.registerReceiver(broadcastReceiver, filter);

			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			handler = new Handler();

			if (null != bluetoothAdapter && bluetoothAdapter.isEnabled()) {
				appManger.setOpenBluetooth(true);
				// Stopping before starting keeps the same callback from being registered twice
				// when a scan is already running.
				bluetoothAdapter.stopLeScan(leScanCallback);
				bluetoothAdapter.startLeScan(leScanCallback);
			} else {
				appManger.setOpenBluetooth(false);
			}

			// Each tick restarts the scan and disconnects any GATT link, which clears the flag
			// through onConnectionStateChange. It then reposts itself and keeps running until
			// onDestroy removes it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					System.out.println("handler............");
					if (null != bluetoothAdapter
							&& bluetoothAdapter.isEnabled()) {
						appManger.setOpenBluetooth(true);
						bluetoothAdapter.stopLeScan(leScanCallback);
						bluetoothAdapter.startLeScan(leScanCallback);
						if (mBluetoothGatt != null) {
							mBluetoothGatt.disconnect();
						}
					} else {
						appManger.setOpenBluetooth(false);
					}

					handler.postDelayed(this, SCAN_PERIOD);

				}
			}, SCAN_PERIOD);

			handlerOpen = new Handler();
			// Every 3000 ms refreshes door state through AppManager and tries onKeyOpen, reposting
			// itself the same way.
			handlerOpen.postDelayed(new Runnable() {
				@Override
				public void run() {
					System.out.println("handlerOpen............");
					appManger.getCommunityDoorState();
					onKeyOpen();
					handlerOpen.postDelayed(this, 3000);

				}
			}, 3000);

			return new LocalBinder();
		}
	}

	/**
	 * Takes the ratio rssi/txPower and returns ratio^10 below 1, else 0.89976·ratio^7.7095 +
	 * 0.111. For txPower -59, rssi -50 gives ratio 0.847 and about 0.19, while rssi -70 gives
	 * ratio 1.186 and about 3.46.
	 */
	protected static double calculateAccuracy(int txPower, double rssi) {
		if (rssi == 0) {
			return -1.0; // if we cannot determine accuracy, return -1.
		}

		double ratio = rssi * 1.0 / txPower;
		if (ratio < 1.0) {
			return Math.pow(ratio, 10);
		} else {
			double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
			return accuracy;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Removing all callbacks stops both self-reposting loops, which would otherwise keep
		// firing after the service is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (handlerOpen != null) {
			handlerOpen.removeCallbacksAndMessages(null);
		}
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
		}
		if (localBroadcastManager != null) {
			localBroadcastManager.unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Returned from onBind on every API level; getService is package-private, so only code in this
	 * package can reach the service through it.
	 */
	public class LocalBinder extends Binder {
		BluetoothService getService() {
			return BluetoothService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	public BluetoothDevice getBluetoothDevice() {
		return bluetoothDevice;
	}

	public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
		this.bluetoothDevice = bluetoothDevice;
	}

	public String getBluetoothUuid() {
		return bluetoothUuid;
	}

	public void setBluetoothUuid(String bluetoothUuid) {
		this.bluetoothUuid = bluetoothUuid;
	}

	public boolean isBluetoothConnection() {
		return bluetoothConnection;
	}

	public void setBluetoothConnection(boolean bluetoothConnection) {
		this.bluetoothConnection = bluetoothConnection;
	}

	public long getBluetoothTimes() {
		return bluetoothTimes;
	}

	public void setBluetoothTimes(long bluetoothTimes) {
		this.bluetoothTimes = bluetoothTimes;
	}

	/**
	 * This instance is the one passed to every start and stop scan call, including the stop in
	 * onDestroy.
	 */
	public BluetoothAdapter.LeScanCallback getLeScanCallback() {
		return leScanCallback;
	}

	public void setLeScanCallback(BluetoothAdapter.LeScanCallback leScanCallback) {
		this.leScanCallback = leScanCallback;
	}

	/**
	 * Null until initCallback has run in onBind on API 18 or above.
	 */
	public BluetoothGattCallback getmGattCallback() {
		return mGattCallback;
	}

}
