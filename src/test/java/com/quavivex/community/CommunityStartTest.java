/*
 * Checks that the launcher intent for the app's own package resolves first to LoginActivity, and
 * that this screen has its user-name and password fields.
 */
package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.quavivex.AppTest;
import com.quavivex.community.activity.LoginActivity;

import java.util.List;

import org.junit.Test;

public class CommunityStartTest extends AppTest {

	@Test
	public void manifestStartsTheMemberLogin() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> starts = app.getPackageManager().queryIntentActivities(main, 0);
		// Only the first resolved launcher activity is checked.
		assertEquals(LoginActivity.class.getName(), starts.get(0).activityInfo.name);
		LoginActivity login = start(LoginActivity.class);
		assertNotNull(login.findViewById(R.id.et_UserName));
		assertNotNull(login.findViewById(R.id.et_Password));
	}
}
