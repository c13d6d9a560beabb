package com.quavivex.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivex.AppTest;
import com.quavivex.app.shake.Shake;
import com.quavivex.community.activity.ChooseAuthorityActivity;
import com.quavivex.community.activity.LoginActivity;
import com.quavivex.community.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/** Community tests: a fresh MemberInfo, the member login, and the choosers the screens open. */
public abstract class CommunityTest extends AppTest {

	/** As after an install: no member in memory, no vibrate setting (xUtils keeps its db per JVM). */
	@Before
	public void freshMember() throws Exception {
		setStatic(MemberInfo.class, "instance", null);
		app.getDb().delete(Shake.class);
	}

	/** Logs the seed member in from the login screen; the community main screen it opens. */
	protected static MainActivity login(String name, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, name);
		type(login, R.id.et_Password, password);
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		return (MainActivity) next(login);
	}

	/** Picks the row showing the text in the chooser dialog open last, once its rows have come. */
	protected static void choose(String text) {
		choose((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list), text);
	}

	protected static void choose(ListView list, String text) {
		int p = position(list, text);
		assertTrue(list.performItemClick(list.getAdapter().getView(p, null, list), p, p));
	}

	/** The row of the list that shows the text, once it has come. */
	protected static View row(ListView list, String text) {
		return list.getAdapter().getView(position(list, text), null, list);
	}

	private static int position(ListView list, String text) {
		int[] p = { -1 };
		waitFor(() -> {
			for (p[0] = 0; p[0] < list.getAdapter().getCount(); p[0]++) {
				if (shows(list.getAdapter().getView(p[0], null, list), text)) {
					return true;
				}
			}
			return false;
		});
		return p[0];
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView) {
			return text.equals(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Picks one door in ChooseAuthorityActivity, opened from the invitation's door field. */
	protected static void pickDoor(Activity invite, String door) {
		click(invite, R.id.etRole);
		Intent pick = shadowOf(invite).getNextStartedActivity();
		ChooseAuthorityActivity doors = start(pick, ChooseAuthorityActivity.class);
		row((ListView) doors.findViewById(R.id.xListView), door).findViewById(R.id.checkedView).performClick();
		click(doors, R.id.ivOperate);
		shadowOf(invite).receiveResult(pick, shadowOf(doors).getResultCode(), shadowOf(doors).getResultIntent());
	}

	/** The host's LE scan, once the service scans (5 s), finds a door close by. */
	protected static void doorInRange() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		BluetoothDevice door = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(door).setName("HM-10");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(door, -60, new byte[0]);
	}

	/** AppTest's click, also after another one: xUtils drops @Event clicks within 300 ms. */
	protected static void click(Activity a, int id) {
		try {
			setStatic(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		AppTest.click(a, id);
	}
}
