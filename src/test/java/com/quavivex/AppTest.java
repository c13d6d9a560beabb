package com.quavivex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quavivex.base.QuaviVexApp;
import com.quavivex.community.service.BluetoothService;
import com.quavivex.mine.menu.model.Menu;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.ImageManager;
import org.xutils.x;

import stubserver.StubServer;

/** Base of the app's tests: one stub server for the class, the app pointed at it, looper helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;
	protected QuaviVexApp app;
	/** Image addresses the app asked xUtils to load; nothing is fetched (fixed hosts stay uncalled). */
	protected static final List<String> images = new ArrayList<>();

	@BeforeClass
	public static void startServer() {
		server = StubServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAppAtServer() throws Exception {
		app = (QuaviVexApp) RuntimeEnvironment.getApplication();
		setStatic(Class.forName("org.xutils.x$Ext"), "app", null);
		x.Ext.init(app);
		images.clear();
		x.Ext.setImageManager((ImageManager) Proxy.newProxyInstance(ImageManager.class.getClassLoader(),
				new Class<?>[] { ImageManager.class }, (proxy, m, args) -> {
					if (m.getName().equals("bind")) {
						images.add((String) args[1]);
					}
					return null;
				}));
		setStatic(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
		Field stack = org.kymjs.kjframe.ui.ViewInject.class.getDeclaredField("stack");
		stack.setAccessible(true);
		((java.util.List<?>) stack.get(null)).clear(); // activities of earlier tests are never destroyed
		host(app, server.port());
	}

	/** What the device does for the app: serves its bound service and its server setting. */
	public static void host(QuaviVexApp app, int port) {
		ServiceController<BluetoothService> service = Robolectric.buildService(BluetoothService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothService.class),
				new ComponentName(app, BluetoothService.class), service.get().new LocalBinder());
		service.create().bind();
		app.getServiceClient().start();
		app.setServerUrl("http://127.0.0.1");
		app.setServerPort(port);
	}

	protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper until the condition holds (HTTP callbacks arrive on it). */
	protected static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	protected static <T extends Activity> T start(Intent intent, Class<T> c) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity the given one started last, created and resumed. */
	protected static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		try {
			return start(intent, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the given activity has started another, then creates that one. */
	protected static Activity waitForNext(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Taps the entry of that name in the grid (workbench tiles or a sub-menu grid); returns what it opened. */
	protected static Activity tap(Activity from, int grid, String name) {
		GridView tiles = (GridView) from.findViewById(grid);
		for (int i = 0; i < tiles.getCount(); i++) {
			if (name.equals(((Menu) tiles.getAdapter().getItem(i)).getName())) {
				tiles.performItemClick(null, i, i);
				return next(from);
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Taps entry i of the menu popup shown last (SelectMenuPopupWindow). */
	protected static void pickFromMenu(int i) {
		View items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(com.quavivex.community.R.id.widget_menu_items);
		((ViewGroup) items).getChildAt(i).performClick();
	}

	/** Taps OK on the dialog shown last (ZtConfirmDialog). */
	protected static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(com.quavivex.community.R.id.widget_btn_ok).performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Taps a view (as a person would, not twice within xUtils' 300 ms click guard). */
	protected static void click(Activity a, int id) {
		try {
			setStatic(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		View v = a.findViewById(id);
		assertTrue("not clickable", v.performClick());
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
