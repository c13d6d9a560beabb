package com.quavivex.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivex.AppTest;
import com.quavivex.community.activity.LoginActivity;
import com.quavivex.community.activity.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Community tests: a fresh MemberInfo, the member login, and the choosers the screens open. */
public abstract class CommunityTest extends AppTest {

	@Before
	public void freshMember() throws Exception {
		setStatic(MemberInfo.class, "instance", null);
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
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		pick(list, text);
	}

	protected static void pick(ListView list, String text) {
		waitFor(() -> position(list, text) >= 0);
		int p = position(list, text);
		assertTrue(list.performItemClick(list.getAdapter().getView(p, null, list), p, p));
	}

	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
				return i;
			}
		}
		return -1;
	}

	/** Clicks again within one test: xUtils drops @Event clicks 300 ms apart. */
	protected static void clickAgain(Activity a, int id) {
		try {
			setStatic(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		click(a, id);
	}
}
