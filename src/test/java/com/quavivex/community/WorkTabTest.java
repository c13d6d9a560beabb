package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.os.Vibrator;

import com.quavivex.community.activity.MainActivity;
import com.quavivex.community.activity.ScanQRCodeOpenDoorActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

public class WorkTabTest extends CommunityTest {

	@Test
	public void pickBuildingFetchesTheOpenCommandThenOpenTheDoorAndShowTheQrCode() {
		MainActivity main = login("13800000000", "123456");
		waitFor(() -> "1".equals(text(main, R.id.etBuilding)));
		click(main, R.id.etBuilding);
		choose("1");
		waitFor(() -> "A1B2C3|1|D001,D101".equals(app.getAppManager().getOpenCmd()));

		// vibrate on (Mine tab), then a door in range: the host's LE scan reports one
		click(main, R.id.re_Mine);
		clickAgain(main, R.id.check);
		click(main, R.id.re_Work);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		BluetoothDevice door = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(door).setName("HM-10");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(door, -60, new byte[0]);
		clickAgain(main, R.id.layout_openDoor);
		waitForToast("开门成功！");
		assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Vibrator.class)).getMilliseconds());

		clickAgain(main, R.id.layout_scanCode);
		Activity qr = next(main);
		assertTrue(qr instanceof ScanQRCodeOpenDoorActivity);
		waitFor(() -> !images.isEmpty());
		assertTrue(images.get(0).endsWith("/qrcode/open-1.png"));
	}
}
