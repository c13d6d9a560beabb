/*
 * Picks a building on the work tab and waits for its door-open command, turns vibration on in the
 * Mine tab, simulates a door in range, opens it, and checks the vibration length and the QR code
 * screen.
 */
package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;

import com.quavivex.community.activity.MainActivity;
import com.quavivex.community.activity.ScanQRCodeOpenDoorActivity;

import org.junit.Test;

public class WorkTabTest extends CommunityTest {

	@Test
	public void pickBuildingFetchesTheOpenCommandThenOpenTheDoorAndShowTheQrCode() {
		MainActivity main = login("13800000000", "123456");
		waitFor(() -> "1".equals(text(main, R.id.etBuilding)));
		click(main, R.id.etBuilding);
		choose("1");
		// The command's middle field matches the chosen building, 1 here.
		waitFor(() -> "A1B2C3|1|D001,D101".equals(app.getAppManager().getOpenCmd()));

		// vibrate on (Mine tab), then a door in range: the host's LE scan reports one
		click(main, R.id.re_Mine);
		click(main, R.id.check);
		click(main, R.id.re_Work);
		doorInRange();
		click(main, R.id.layout_openDoor);
		waitForToast("开门成功！");
		// The open vibrates for 1000 ms, with vibration switched on above.
		assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Vibrator.class)).getMilliseconds());

		click(main, R.id.layout_scanCode);
		Activity qr = next(main);
		assertTrue(qr instanceof ScanQRCodeOpenDoorActivity);
		waitFor(() -> !images.isEmpty());
		assertTrue(images.get(0).endsWith("/qrcode/open-1.png"));
	}
}
