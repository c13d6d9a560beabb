/*
 * Logs in, invites a visitor on the contact tab, checks the visitor card that opens after the
 * form, then finds the seeded and the new visitor in the two list tabs and dials the new one. Each
 * step waits for text the previous screen loads, so the steps must keep this order.
 */
package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.quavivex.community.activity.InvitingVisitorActivity;
import com.quavivex.community.activity.MainActivity;

import org.junit.Test;

public class ContactTabTest extends CommunityTest {

	@Test
	public void inviteAVisitorThenTheListsShowAndDialIt() {
		MainActivity main = login("13800000000", "123456");
		waitFor(() -> "1".equals(text(main, R.id.etBuilding)));
		click(main, R.id.re_contact);
		waitFor(() -> "0".equals(text(main, R.id.tvNoTo)) && "1".equals(text(main, R.id.tvHaveTo)));

		click(main, R.id.ivAdd);
		InvitingVisitorActivity invite = (InvitingVisitorActivity) next(main);
		// Typing starts only after the form shows its own prefilled address, so the typed fields
		// do not race its load.
		waitFor(() -> "12201".equals(text(invite, R.id.etAddress)));
		type(invite, R.id.etName, "王五");
		type(invite, R.id.etPhone, "13900000001");
		type(invite, R.id.etPersonNubmer, "2");
		click(invite, R.id.etCategory);
		choose("贵宾访客");
		click(invite, R.id.etSex);
		choose("女");
		click(invite, R.id.etTime);
		// The time picker is a popup window, not part of the activity, so its OK button is reached
		// through the latest popup.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.widget_btn_ok).performClick();
		pickDoor(invite, "小区大门");
		assertEquals("小区大门", text(invite, R.id.etRole));
		click(invite, R.id.btnSure);
		waitFor(invite::isFinishing);

		Activity card = next(invite);
		assertEquals("阳光花园12201", text(card, R.id.tvAddress));
		assertEquals("王五", text(card, R.id.tvName));
		assertTrue(images.get(0).endsWith("/qrcode/2.png"));

		main.findViewById(R.id.tab_two).performClick();
		ListView list = (ListView) main.findViewById(R.id.xlistView);
		row(list, "张三");
		main.findViewById(R.id.tab_one).performClick();
		View visitor = row(list, "王五");
		// The visitor was invited in the VIP category, so its row shows the VIP mark.
		assertEquals(View.VISIBLE, visitor.findViewById(R.id.ivVip).getVisibility());
		visitor.findViewById(R.id.layout_phone).performClick();
		// The phone area starts a dial intent whose data is the visitor's number as a tel: URI.
		assertEquals("tel:13900000001", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
