/*
 * Adds a second property for the member in two screens, an address picked through chained choosers
 * and then the owner's identity, makes it the default, and checks that the default building and
 * the work tab's door command follow it. The province and city choosers are popup lists, while the
 * others use choose.
 */
package com.quavivex.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.quavivex.community.activity.MainActivity;
import com.quavivex.community.activity.MyCommunityActivity;
import com.quavivex.community.activity.MyHouseActivity;

import org.junit.Test;

/** Mine tab, my properties: its own server, as it adds a property. */
public class MyPropertiesTest extends CommunityTest {

	@Test
	public void addAPropertyInTwoStepsThenItIsListedAndTheDefault() {
		MainActivity main = login("13800000000", "123456");
		click(main, R.id.layout_myHouse);
		MyCommunityActivity mine = (MyCommunityActivity) next(main);
		// Before anything is added, the seed data makes building 1 the default.
		waitFor(() -> "1".equals(text(mine, R.id.tvDefaultBuilding)));

		click(mine, R.id.ivOperate);
		MyHouseActivity house = (MyHouseActivity) next(mine);
		click(house, R.id.etProvince);
		choose(popupList(), "广东省");
		click(house, R.id.etCity);
		choose(popupList(), "深圳市");
		click(house, R.id.etCommunity);
		choose("阳光花园");
		click(house, R.id.etBuilding);
		choose("2");
		click(house, R.id.etRoom);
		choose("101");
		click(house, R.id.btnNext);
		Activity owner = next(house);
		type(owner, R.id.etName, "张三");
		type(owner, R.id.etPhone, "13800000000");
		click(owner, R.id.etIdCategory);
		choose("居民身份证");
		type(owner, R.id.etIdCard, "440300199001011234");
		click(owner, R.id.btnSure);
		waitForToast("添加成功");
		// Both form screens close after the save, leaving the property list on top.
		waitFor(() -> owner.isFinishing() && house.isFinishing());

		row((ListView) mine.findViewById(R.id.xListView), "阳光花园").findViewById(R.id.tvUpdate).performClick();
		waitForToast("设置常驻社区成功");
		click(main, R.id.layout_myHouse);
		Activity listed = next(main);
		// The reopened list shows building 2 as the default, so the new property was saved and
		// made the default.
		waitFor(() -> "2".equals(text(listed, R.id.tvDefaultBuilding)));

		// the work tab's building chooser holds both buildings now
		click(main, R.id.etCommunity);
		choose("阳光花园");
		click(main, R.id.etBuilding);
		choose("2");
		// Building 2 gives a different middle field and door list than building 1 does on the work
		// tab.
		waitFor(() -> "A1B2C3|2|D001,D201".equals(app.getAppManager().getOpenCmd()));
		click(main, R.id.etBuilding);
		choose("1");
	}

	/**
	 * Province and city are chosen from a list inside the latest popup window, so that list is
	 * fetched from the popup's content view.
	 */
	private ListView popupList() {
		return (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.widget_city_list);
	}
}
