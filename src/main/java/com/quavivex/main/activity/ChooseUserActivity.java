/*
 * Lists all users by real name and returns the tapped one as the USER extra. initData asks
 * UserRequest for every user, with this activity as the listener. OnMessageResponse appends each
 * returned user to users and the user's name to the adapter, keeping both in the same order so a
 * row position indexes users. Subclasses change the row layout through rowLayout and the tap
 * behaviour through onUserClick.
 */
package com.quavivex.main.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivex.base.ApiConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.mine.user.model.User;
import com.quavivex.mine.user.request.UserRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择一个用户，以 "USER" 返回
 */
@ContentView(R.layout.activity_main_choose_user)
public class ChooseUserActivity extends QuaviVexActivity {

	@ViewInject(R.id.lvUser)
	protected ListView lvUser;
	/**
	 * Runs parallel to the adapter's names: index i in both refers to the same user.
	 */
	protected ArrayList<User> users = new ArrayList<User>();
	protected ArrayAdapter<String> adapter;

	@Override
	public void initData() {
		UserRequest userRequest = new UserRequest(this);
		userRequest.addResponseListener(this);
		userRequest.getUserAll(new User());
	}

	@Override
	public void initWidget() {
		setWindowTitle("选择人员");
		super.initWidget();
		adapter = new ArrayAdapter<String>(this, rowLayout());
		lvUser.setAdapter(adapter);
		lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onUserClick(position);
			}
		});
	}

	protected int rowLayout() {
		return android.R.layout.simple_list_item_1;
	}

	protected void onUserClick(int position) {
		// The cast selects the Parcelable overload of putExtra for the chosen user.
		setResult(RESULT_OK, new Intent().putExtra("USER", (Parcelable) users.get(position)));
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		// Only the list-all reply is handled, and each reply appends, so a second reply adds its
		// users after those of the first.
		if (url.endsWith(ApiConst.USER_LISTALL)) {
			ArrayList<User> content = ((JsonResponse<ArrayList<User>>) result).getContent();
			if (content != null) {
				for (User user : content) {
					users.add(user);
					adapter.add(user.getRealName());
				}
			}
		}
	}
}
