/*
 * Shows the signed-in user's own page and its account actions. initData registers this fragment as
 * the listener on a UserRequest and asks for the current user's detail, and OnMessageResponse
 * writes the name, phone and organization–position into the header when that reply arrives. Click
 * handlers bound by @Event open the profile, file, plan, list and feedback screens or help and
 * about web pages, clear the app cache directory, or log out after a confirmation. onSetting opens
 * a horizontal menu screen listing a fixed set of administration entries.
 */
package com.quavivex.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.app.feedback.activity.FeedBackActivity;
import com.quavivex.base.UserInfo;
import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.fragment.QuaviVexFragment;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonHorizontalAuthMenuActivity;
import com.quavivex.main.activity.LoginActivity;
import com.quavivex.mine.info.activity.MyFileActivity;
import com.quavivex.mine.info.activity.MyInfoDetailActivity;
import com.quavivex.mine.info.activity.MyListActivity;
import com.quavivex.mine.info.activity.MyPlaneActivity;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.mine.user.model.User;
import com.quavivex.mine.user.request.UserRequest;

import java.io.File;
import java.util.ArrayList;

import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_mine)
public class FragmentMine extends QuaviVexFragment {

	public final static String TAG = "com.quavivex.main.fragment.FragmentMine";

	@ViewInject(R.id.ivHead)
	private ImageView ivHead;
	@ViewInject(R.id.layout_myfile)
	private FrameLayout layout_myfile;
	@ViewInject(R.id.layout_myfile)
	private FrameLayout layout_myplan;
	@ViewInject(R.id.layout_myfile)
	private FrameLayout layout_mylist;

	@ViewInject(R.id.tvPhone)
	private TextView tvPhone;// 电话
	@ViewInject(R.id.tvRealName)
	private TextView tvRealName;// 姓名
	@ViewInject(R.id.tvOrg)
	private TextView tvOrg;// 单位信息

	private UserRequest userRequest;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle arg2) {
		setWindowTitle("我的");
		setWindowOperateType(6);// 设置操作
		return super.inflaterView(inflater, container, arg2);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

	}

	@Override
	public void initData() {
		userRequest = new UserRequest(getActivity());
		// The listener is added before the request is sent so that the reply reaches
		// OnMessageResponse.
		userRequest.addResponseListener(this);
		User user = new User();
		// Only the id is filled in, taken from the UserInfo singleton; it is the only field the
		// detail request is given here.
		user.setId(UserInfo.getInstance().getUserId());
		userRequest.getUserDetail(user);
	}

	@Override
	public void onChange() {
		super.onChange();
		KJLoger.debug("--------->" + ("改变了onChange"));
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Replies to every request sent through this listener arrive here, so they are told apart
		// by URL suffix; any other URL is only logged.
		if (url.endsWith("app/express/open/v1/useragent/detail.do")) {
			JsonResponse<User> reponse = (JsonResponse<User>) result;
			User user = reponse.getContent();
			// A reply with no content leaves the header text views as they were.
			if (user != null) {
				tvRealName.setText(user.getRealName());
				tvPhone.setText(user.getPhone());
				// Joins the two names with a hyphen, for example organization "Sales" and position
				// "Manager" show as "Sales-Manager".
				tvOrg.setText(user.getOrganization().getName() + "-"
						+ user.getPosition().getName());
			}
		}
		KJLoger.debug("数据返回通知:" + url);
	}

	@Event(R.id.tvLayoutUserImage)
	private void info(View view) {
		startActivity(MyInfoDetailActivity.class);
	}

	@Event(R.id.layout_myfile)
	private void evenMyFile(View view) {
		startActivity(MyFileActivity.class);
	}

	/**
	 * The plan row and the diary row share this handler and open the same screen.
	 */
	@Event({ R.id.layout_myplan, R.id.layout_mydiary })
	private void evenMyPlan(View view) {
		startActivity(MyPlaneActivity.class);
	}

	@Event(R.id.layout_mylist)
	private void evenMyList(View view) {
		startActivity(MyListActivity.class);
	}

	@Event(R.id.layout_help)
	private void esvenHelp(View view) {
		openWebView("http://wap.app.example:80/templates/help/help.html", "在线帮助");
	}

	@Event(R.id.layout_about)
	private void evenAbout(View view) {
		openWebView("http://wap.app.example:80/templates/about/about.html", "关于我们");
	}

	@Event(R.id.layout_feedlist)
	private void evenFeedBook(View view) {
		startActivity(FeedBackActivity.class);
	}

	@Event(R.id.layout_clear)
	private void evenCleanCash(View view) {
		// Passing true lets the cache directory itself be removed as well, once it has been
		// emptied.
		deleteFolderFile(QuaviVexApp.getInstance().getAppCashFileDir(), true);
	}

	/**
	 * 退出登录
	 */
	@Event(R.id.llLoginOut)
	private void loginOut(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(getActivity());
		atConfirmDialog.setTitle("是否继续退出");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				// Login state is cleared before the login screen opens and before the broadcast is
				// sent.
				UserInfo.getInstance().loginOut();
				showToast("退出成功");
				startActivity(LoginActivity.class);
				Intent intentLogin = new Intent();
				// The broadcast uses the main activity's class name as its action, with an extra
				// "action" set to "close".
				intentLogin.setAction("com.quavivex.main.activity.MainActivity");
				intentLogin.putExtra("action", "close");
				sendBroadcasMessage(intentLogin);
			}
		});
		atConfirmDialog.show();
	}

	/**
	 * 删除指定目录下文件及目录
	 * 
	 * @param deleteThisPath
	 * @param filePath
	 */
	private void deleteFolderFile(String filePath, boolean deleteThisPath) {
		// A null or empty path does nothing.
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				// Children are handled first, depth first, so that by the time this directory is
				// checked it can already be empty.
				if (file.isDirectory()) {
					// 处理目录
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// Each child is always removed itself, whatever flag the top call was
						// given.
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {
						// 如果是文件，删除
						file.delete();
					} else {
						// 目录
						if (file.listFiles().length == 0) {
							// 目录下没有文件或者目录，删除
							file.delete();
						}
					}
				}
				// Only the top-level call matches the cache path, so the toast shows once. For
				// example, with cache dir "/c", the call for "/c/a" shows nothing and the call for
				// "/c" shows it.
				if (filePath.equals(QuaviVexApp.getInstance().getAppCashFileDir())) {
					showToast("清除成功");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSetting(Object result) {
		super.onSetting(result);
		// A new list is built on every call. Each Menu pairs a label with the fully qualified
		// class name of the screen it opens.
		ArrayList<Menu> Menus = new ArrayList<Menu>();
		Intent intent = new Intent(getActivity(),
				CommonHorizontalAuthMenuActivity.class);
		Menus.add(new Menu("部门管理",
				"com.quavivex.mine.organization.activity.OrganizationActivity"));
		Menus.add(new Menu("职务权限",
				"com.quavivex.mine.position.activity.PositionActivity"));
		Menus.add(new Menu("人员管理",
				"com.quavivex.mine.user.activity.UserActivity"));
		Menus.add(new Menu("财务分类",
				"com.quavivex.mine.financetype.activity.SysParameterActivity"));
		Menus.add(new Menu("财务审批",
				"com.quavivex.mine.financeexamine.activity.FinanceExamineActivity"));
        Menus.add(new Menu("考勤设置",
                "com.quavivex.app.worksetting.activity.WorkSettingActivity"));
		// The menu screen reads the entries under key "CONTENT" and its title under "TITLE".
		intent.putExtra("CONTENT", Menus);
		intent.putExtra("TITLE", "系统设置");
		startActivity(intent);
	}
}
