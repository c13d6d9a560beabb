/*
 * Binds a service and keeps it bound: a disconnect clears the held service and calls start again
 * to rebind. The service reference is set only when the binder is a BluetoothService.LocalBinder.
 * getService therefore returns null before the first connection, after a disconnect, and for any
 * other binder.
 */
package com.quavivex.community.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定并守护后台服务：连接断开后重新绑定
 */
public class DaemonClient implements Client {

	private Context context;
	private Class<?> serviceClass;
	private Service service;

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			if (binder instanceof BluetoothService.LocalBinder) {
				service = ((BluetoothService.LocalBinder) binder).getService();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
			// start uses BIND_AUTO_CREATE, so rebinding also recreates the service if it was
			// stopped.
			start();
		}
	};

	public DaemonClient(Context context, Class<?> serviceClass) {
		this.context = context;
		this.serviceClass = serviceClass;
	}

	@Override
	public void start() {
		context.bindService(new Intent(context, serviceClass), connection,
				Context.BIND_AUTO_CREATE);
	}

	public Service getService() {
		return service;
	}
}
