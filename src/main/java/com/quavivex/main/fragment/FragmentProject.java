/*
 * Shows a paged project list with two tabs: type 1 is in-progress projects and type 2 is archived
 * ones. Every list request goes through one ProjectRequest and shares the single currentPage
 * object and the current type. All replies come back to OnMessageResponse and are matched by URL
 * suffix. A reply for page 1 replaces the rows, later pages append, and loadedPageIndex records
 * the last page that returned content for onLoadMore. Each row's operation menu offers edit,
 * archive and delete. The replies to archive and delete, onResume, pull-to-refresh and tab changes
 * all reload page 1 of the current tab.
 */
package com.quavivex.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavivex.base.AppConst;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.fragment.QuaviVexFragment;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.widget.SelectMenuPopupWindow;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.project.activity.ProjectAddActivity;
import com.quavivex.project.activity.ProjectDetailActivity;
import com.quavivex.project.activity.ProjectUpdateActivity;
import com.quavivex.project.adapter.ProjectAdapter;
import com.quavivex.project.model.Project;
import com.quavivex.project.request.ProjectRequest;

import java.util.ArrayList;

import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_project)
public class FragmentProject extends QuaviVexFragment implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;
	@ViewInject(R.id.lvStateStr)
	private LinearLayout lvStateStr;// 状态显示
	@ViewInject(R.id.tvStateStr)
	private TextView tvStateStr;
	@ViewInject(R.id.tab_group)
	private RadioGroup group;
	@ViewInject(R.id.tab_one)
	private RadioButton tab_one;// 点击进行项目
	@ViewInject(R.id.tab_two)
	private RadioButton tab_two;// 点击归档项目
	/**
	 * The adapter is built on this same list, and the list is changed in place so
	 * notifyDataSetChanged shows the new rows.
	 */
	private ArrayList<Project> items = new ArrayList<Project>();
	/**
	 * Holds 1 or 2, and is sent as typeInt with every list request.
	 */
	private int type;
	private ProjectAdapter mAdapter;
	private ProjectRequest projectRequest;
	private SelectMenuPopupWindow menuWindow; // 更多菜单显示
	/**
	 * One Page object is reused by every request. Its index is set before each call and read back
	 * when the reply arrives to decide whether to clear or append.
	 */
	private Page currentPage = new Page();
	/**
	 * Stays 0 until a list reply carries content.
	 */
	private int loadedPageIndex = 0;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle arg2) {
		setWindowTitle("项目");
		setWindowOperateType(2);// 添加项目
		return super.inflaterView(inflater, container, arg2);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
	}

	@Override
	public void initData() {
		super.initData();
		projectRequest = new ProjectRequest(getActivity());
		projectRequest.addResponseListener(this);
		// The state bar stays hidden until the first list reply makes it visible.
		lvStateStr.setVisibility(View.GONE);
		mAdapter = new ProjectAdapter(getActivity(), items, callback);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xlistView.getAdapter() != null) {
					Project project = ((Project) xlistView.getAdapter()
							.getItem(arg2));
					if (project != null) {
						Intent intent = new Intent(getActivity()
								.getApplicationContext(),
								ProjectDetailActivity.class);
						Bundle bd = new Bundle();
						// The id is turned into a long through its string form before it is put in
						// the bundle.
						bd.putLong("projectId", Long.valueOf(project.getId()
								+ ""));
						intent.putExtras(bd);
						startActivity(intent);
					}
				}
			}
		});

		// Loads the in-progress tab first.
		setType(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(1);
		projectRequest.getProjectList(pageTypeParameter);

		tvStateStr.setText("进行项目");
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Changing tab resets the index to 1 so that the reply replaces the previous tab's
				// rows instead of appending to them.
				if (tab_one.getId() == checkedId) {
					setType(1);
					currentPage.setCurrentPageIndex(1);
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(1);
					projectRequest.getProjectList(pageTypeParameter);
					tvStateStr.setText("进行项目");
				} else if (tab_two.getId() == checkedId) {
					setType(2);
					currentPage.setCurrentPageIndex(1);
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(2);
					projectRequest.getProjectList(pageTypeParameter);
					tvStateStr.setText("归档项目");
				}
			}
		});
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
		if (url.endsWith("app/express/open/v1/projectagent/list.do")) {
			JsonResponse<ArrayList<Project>> reponse = (JsonResponse<ArrayList<Project>>) result;
			lvStateStr.setVisibility(View.VISIBLE);
			// Pull-up loading is turned off when content is null or shorter than
			// AppConst.PAGE_COUNT. For example, if PAGE_COUNT were 10, a reply of 7 rows would end
			// loading, while a reply of 10 rows would keep it on.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
							.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// This reads the page index at reply time, so a later request that changed the shared
			// index before this reply arrived decides whether the rows are cleared.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();// 第一页时先清空已有数据
			}
			if (reponse.getContent() != null) {
				// The index only moves forward on a reply with content, so an empty page does not
				// advance it.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (Project pr : reponse.getContent()) {
					items.add(pr);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
		// The list is reloaded after a remove reply even if it has no content; the toast needs
		// content.
		if (url.endsWith("app/express/open/v1/projectagent/remove.do")) {
			JsonResponse<Project> reponse = (JsonResponse<Project>) result;
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			}
			currentPage.setCurrentPageIndex(1);
			PageTypeParameter pageTypeParameter = new PageTypeParameter();
			pageTypeParameter.setPage(currentPage);
			pageTypeParameter.setTypeInt(getType());
			projectRequest.getProjectList(pageTypeParameter);
		}
		// Archiving follows the same pattern: a toast on content, then a reload of page 1 of the
		// current tab.
		if (url.endsWith("app/express/open/v1/projectagent/finish.do")) {
			JsonResponse<Project> reponse = (JsonResponse<Project>) result;
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("归档成功");
			}
			currentPage.setCurrentPageIndex(1);
			PageTypeParameter pageTypeParameter = new PageTypeParameter();
			pageTypeParameter.setPage(currentPage);
			pageTypeParameter.setTypeInt(getType());
			projectRequest.getProjectList(pageTypeParameter);
		}
	}

	@Override
	public void onAdd(Object result) {
		super.onAdd(result);
		// The list is not reloaded here; onResume reloads it when this fragment comes back into
		// view.
		Intent intent = new Intent(getActivity().getApplicationContext(),
				ProjectAddActivity.class);
		startActivity(intent);
	}

	/**
	 * The adapter calls this for clicks on views inside a row; only the operation icon is handled.
	 */
	private QuaviVexAdapter.Callback callback = new QuaviVexAdapter.Callback() {

		@Override
		public void click(View v, final Object obj) {
			switch (v.getId()) {
			case R.id.ivOperation:
				String[] arrBtn = new String[] { "项目概况", "归档", "删除" };
				// The popup is kept in a field so that its own click listener can dismiss it
				// before acting.
				menuWindow = new SelectMenuPopupWindow(((Project) obj).getName(),
						getActivity(), arrBtn, new SelectMenuPopupWindow.OnMenuClickListener() {
							@Override
							public void onClick(View v, int flag) {
								menuWindow.dismiss();
								// The cases are handled in the same order as the arrBtn labels:
								// edit the overview, archive, then delete.
								switch (flag) {
								case 1:
									Project project = (Project) obj;
									Intent i1 = new Intent(getActivity()
											.getApplicationContext(),
											ProjectUpdateActivity.class);
									Bundle bd = new Bundle();
									bd.putLong("projectId", Long.valueOf(project.getId()
											+ ""));
									i1.putExtras(bd);
									startActivity(i1);
									break;
								case 2:
									ZtConfirmDialog atConfirmDialog1 = new ZtConfirmDialog(
											getActivity());
									atConfirmDialog1.setTitle("您确定归档选定项目吗？");
									atConfirmDialog1
											.setOkListener(new ZtConfirmDialog.OkListener() {
												@Override
												public void onOK(View v) {
													// Only the id and name are copied into a new Project
													// for the request.
													Project pro = new Project();
													pro.setId(((Project)obj).getId());
													pro.setName(((Project)obj).getName());
													projectRequest
															.getProjectFinish(pro);
												}
											});
									atConfirmDialog1.show();
									break;
								case 3:
									ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(
											getActivity());
									atConfirmDialog.setTitle("您确定删除选定项目吗？");
									atConfirmDialog
											.setOkListener(new ZtConfirmDialog.OkListener() {
												@Override
												public void onOK(View v) {
													Project pro = new Project();
													pro.setId(((Project)obj).getId());
													pro.setName(((Project)obj).getName());
													projectRequest
															.getProjectRemove(pro);
												}
											});
									atConfirmDialog.show();
									break;
								}
							}
						});
				// The popup is anchored to the host activity's height_top view, at the bottom and
				// centred.
				menuWindow.showAtLocation(
						(View) getActivity().findViewById(R.id.height_top),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			}
		}

	};

	@Override
	public void onRefresh(int id) {
		// Pull-down refresh goes back to page 1 of the current tab, which clears the rows when the
		// reply arrives.
		currentPage.setCurrentPageIndex(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		projectRequest.getProjectList(pageTypeParameter);
	}

	@Override
	public void onLoadMore(int id) {
		// This sets the shared cursor to the page after the last one loaded, so the reply is
		// appended to the existing rows.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		projectRequest.getProjectList(pageTypeParameter);
	}

	/**
	 * The current tab's type is read by refresh, load more, resume and the reloads after archive
	 * or delete.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads the current tab from page 1.
		currentPage.setCurrentPageIndex(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		projectRequest.getProjectList(pageTypeParameter);
	}
}
