package com.quavivex.work;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.quavivex.AppTest;
import com.quavivex.community.R;
import com.quavivex.main.activity.LoginActivity;
import com.quavivex.main.activity.MainActivity;
import com.quavivex.mine.menu.model.Menu;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the work modules' tests: log in, open a tile, pick in a chooser, come back to a screen. */
public abstract class WorkAppTest extends AppTest {

	protected static MainActivity login(String name) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, name);
		type(login, R.id.et_Password, "123456");
		click(login, R.id.btn_login);
		return (MainActivity) waitForNext(login);
	}

	/** Opens the workbench tile of that name. */
	protected static <T extends Activity> ActivityController<T> openTile(MainActivity main, String name) {
		GridView tiles = (GridView) main.findViewById(R.id.gv_app1);
		for (int i = 0; i < tiles.getCount(); i++) {
			if (name.equals(((Menu) tiles.getAdapter().getItem(i)).getName())) {
				tiles.performItemClick(null, i, i);
				return open(main);
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** The screen the given one started last, created and resumed. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> open(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
					.setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Back on a screen from the one it opened. */
	protected static <T extends Activity> T back(ActivityController<T> screen) {
		return screen.pause().resume().get();
	}

	/** Lets the replies already asked for land (a screen's first load before its tab is switched). */
	protected static void settle() {
		long until = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > until);
	}

	/** Picks entry i of the chooser dialog shown last, once its list has it. */
	protected static void choose(int i) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		waitFor(() -> list.getAdapter().getCount() > i);
		list.performItemClick(null, i, i);
	}

	/** Taps the view that opens ChooseUserActivity and picks user i there. */
	protected static void pickUser(Activity form, int viewId, int i) {
		click(form, viewId);
		Activity chooser = next(form);
		ListView users = (ListView) chooser.findViewById(R.id.lvUser);
		tapRow(users, i);
		shadowOf(form).receiveResult(new Intent(form, chooser.getClass()), Activity.RESULT_OK,
				shadowOf(chooser).getResultIntent());
	}

	/** Taps row i of a list view once it has that many rows. */
	protected static void tapRow(ListView list, int i) {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
		assertTrue(list.performItemClick(null, i, i));
	}
}
