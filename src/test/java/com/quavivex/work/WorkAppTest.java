package com.quavivex.work;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.quavivex.AppTest;
import com.quavivex.community.R;
import com.quavivex.main.ConstructionTest;
import com.quavivex.main.activity.MainActivity;
import com.quavivex.mine.menu.model.Menu;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the work modules' tests: open a workbench tile after login, pick in a chooser. */
public abstract class WorkAppTest extends AppTest {

	/** Logs in as the seed admin and opens the workbench tile of that name. */
	protected static Activity openTile(String name) {
		return openTile(ConstructionTest.login(), name);
	}

	protected static Activity openTile(MainActivity main, String name) {
		GridView tiles = (GridView) main.findViewById(R.id.gv_app1);
		for (int i = 0; i < tiles.getCount(); i++) {
			if (name.equals(((Menu) tiles.getAdapter().getItem(i)).getName())) {
				tiles.performItemClick(null, i, i);
				return next(main);
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Picks entry i of the chooser dialog shown last, once its list has it. */
	protected static void choose(int i) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		waitFor(() -> list.getAdapter().getCount() > i);
		list.performItemClick(null, i, i);
	}

	/** Taps row i of a list view once it has that many rows. */
	protected static void tapRow(ListView list, int i) {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
		assertTrue(list.performItemClick(null, i, i));
	}
}
