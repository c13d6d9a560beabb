/*
 * Turns the user picker into a checklist with a save action. Taps only toggle checks, and onSave
 * gathers every checked user, in list order, into the USERLIST extra.
 */
package com.quavivex.main.activity;

import android.content.Intent;
import android.widget.ListView;

import com.quavivex.mine.user.model.User;

import java.util.ArrayList;

/**
 * 选择多个用户，保存时以 "USERLIST" 返回
 */
public class ChooseUserMulitActivity extends ChooseUserActivity {

	@Override
	public void initWidget() {
		setWindowOperateType(WINDOW_SAVE);
		super.initWidget();
		// Multiple-choice mode is switched on after super.initWidget has set the adapter and click
		// listener.
		lvUser.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	protected int rowLayout() {
		return android.R.layout.simple_list_item_multiple_choice;
	}

	/**
	 * Empty, so a tap only toggles its check instead of returning a single user.
	 */
	@Override
	protected void onUserClick(int position) {
	}

	@Override
	public void onSave(Object result) {
		ArrayList<User> chosen = new ArrayList<User>();
		for (int i = 0; i < users.size(); i++) {
			if (lvUser.isItemChecked(i)) {
				chosen.add(users.get(i));
			}
		}
		setResult(RESULT_OK, new Intent().putExtra("USERLIST", chosen));
		finish();
	}
}
