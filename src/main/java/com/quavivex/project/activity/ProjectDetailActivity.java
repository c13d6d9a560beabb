/*
 * Shows one project's dashboard: two icon grids of function entries taken from the locally stored
 * menu tree, counts of quality logs and safety logs, and an overall plan progress percentage.
 * initData first fills the grid lists through initApp, then sends three requests keyed by the
 * projectId from the intent, and then binds adapters over the filled lists. The three replies come
 * back to OnMessageResponse, which tells them apart by URL suffix and writes into the matching
 * text view. Tapping a grid cell passes its menu to startActivityByMenu.
 */
package com.quavivex.project.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.app.quality.request.QualityLogRequest;
import com.quavivex.app.safety.model.SafetyLog;
import com.quavivex.app.safety.request.SafetyLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.NoScrollGridView;
import com.quavivex.community.R;
import com.quavivex.main.adapter.MyAppAdapter;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.mine.menu.request.MenuRequest;
import com.quavivex.project.model.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 功能描述：项目明细页面<br>
 */
@ContentView(R.layout.activity_project_project_detail)
public class ProjectDetailActivity extends QuaviVexActivity {
	@ViewInject(R.id.gv_project1)
	private NoScrollGridView gv_project1;
	@ViewInject(R.id.gv_project2)
	private NoScrollGridView gv_project2;
	@ViewInject(R.id.tvQuality)
	private TextView tvQuality;
	@ViewInject(R.id.tvSafety)
	private TextView tvSafety;
	@ViewInject(R.id.tvPlanPercent)
	private TextView tvPlanPercent;
	private QualityLogRequest qualityLogRequest;
	private SafetyLogRequest safetyLogRequest;
	private PlanRequest planRequest;
	private MenuRequest request;
	private Menu menus;
	/**
	 * items backs the first grid with the children of the "项目管理" menu, and items2 backs the second
	 * with those of "项目消息"; both are filled before their adapters are built.
	 */
	private ArrayList<Menu> items = new ArrayList<Menu>();
	private ArrayList<Menu> items2 = new ArrayList<Menu>();
	private MyAppAdapter mAdapter;
	private MyAppAdapter mAdapter2;

	@Override
	public void initWidget() {
		setWindowTitle("项目信息");
		super.initWidget();
	}

	@Override
	public void initData() {
		// initApp fills items and items2 here, ahead of the adapters that are built over those
		// same lists further down.
		initApp();
		planRequest = new PlanRequest(this);
		planRequest.addResponseListener(this);
		qualityLogRequest = new QualityLogRequest(this);
		safetyLogRequest = new SafetyLogRequest(this);
		qualityLogRequest.addResponseListener(this);
		safetyLogRequest.addResponseListener(this);
		Project project = new Project();
		Intent it = getIntent();
		Long value;
		// A missing projectId falls back to 0, and that id is still sent with all three requests.
		value = it.getExtras().getLong("projectId", 0L);
		project.setId(value);
		qualityLogRequest.getQualityLogListAllByProject(project);
		safetyLogRequest.getSafetyLogListAllByProject(project);
		// 请求进度
		planRequest.getPlanPercentList(project);
		mAdapter = new MyAppAdapter(ProjectDetailActivity.this, items);
		// A drawable of colour 0 is fully transparent, which removes the pressed highlight on grid
		// cells.
		gv_project1.setSelector(new ColorDrawable(0));
		gv_project1.setAdapter(mAdapter);
		gv_project1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// The menu is fetched from the adapter at the tapped position; a null item starts
				// nothing.
				if (gv_project1.getAdapter() != null) {
					Menu item = (Menu) gv_project1.getAdapter().getItem(
							position);
					if (item != null) {
						startActivityByMenu(item);
					}

				}
			}
		});
		mAdapter2 = new MyAppAdapter(ProjectDetailActivity.this,
				items2);
		gv_project2.setSelector(new ColorDrawable(0));
		gv_project2.setAdapter(mAdapter2);
		gv_project2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				if (gv_project2.getAdapter() != null) {
					Menu item = (Menu) gv_project2.getAdapter().getItem(
							position);
					if (item != null) {
						startActivityByMenu(item);
					}

				}
			}
		});

	}

	/**
	 * Walks three levels of the menu tree. Among the root's children it looks for the one named
	 * "项目", and inside that for "项目管理" and "项目消息". Each child of those two is copied into a new
	 * Menu that keeps its name, image path, url, sub-menus and onClick but gets a fixed remark,
	 * and each list is then sorted by Menu's own ordering. A missing root or root child list
	 * leaves both lists empty, and names that do not match add nothing.
	 */
	public void initApp() {
		request = new MenuRequest(this);
		menus = request.getMenuTreeFromLocalByProject();
		Menu menu = null;
		Menu menuB = null;
		if (menus != null && menus.getSubMenus() != null) {
			Iterator<Menu> iteratora = menus.getSubMenus().iterator();
			while (iteratora.hasNext()) {
				menuB = (Menu) iteratora.next();
				if (menuB.getName().equals("项目")) {
					// Two separate passes over the same children, the first for management entries
					// and the second for message entries, so the order of the two menus in the
					// tree does not matter.
					Iterator<Menu> iteratorA = menuB.getSubMenus().iterator();
					while (iteratorA.hasNext()) {
						menu = (Menu) iteratorA.next();
						if (menu.getName().equals("项目管理")) {
							Iterator<Menu> iterator = menu.getSubMenus()
									.iterator();
							while (iterator.hasNext()) {
								Menu menuSub = iterator.next();
								Menu m = new Menu();
								m.setName(menuSub.getName());
								m.setRemark("无描述信息");
								m.setImagePath(menuSub.getImagePath());
								m.setUrl(menuSub.getUrl());
								m.setSubMenus(menuSub.getSubMenus());
								m.setOnClick(menuSub.getOnClick());
								items.add(m);
							}
							Collections.sort(items);
						}
					}
					Iterator<Menu> iterator2 = menuB.getSubMenus().iterator();
					while (iterator2.hasNext()) {
						menu = (Menu) iterator2.next();
						if (menu.getName().equals("项目消息")) {
							Iterator<Menu> iteratorSub = menu.getSubMenus()
									.iterator();
							while (iteratorSub.hasNext()) {
								Menu menuSub = iteratorSub.next();
								Menu m = new Menu();
								m.setName(menuSub.getName());
								m.setRemark("无描述信息");
								m.setImagePath(menuSub.getImagePath());
								m.setUrl(menuSub.getUrl());
								m.setSubMenus(menuSub.getSubMenus());
								m.setOnClick(menuSub.getOnClick());
								items2.add(m);
							}
							Collections.sort(items2);
						}
					}
				}

			}

		}
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// The quality and safety counts are written only for a non-empty list, so an empty result
		// leaves the view as the layout set it.
		if (url.endsWith("app/express/open/v1/qualityagent/listAll.do")) {
			// 获取质量日志
			JsonResponse<ArrayList<QualityLog>> reponse = (JsonResponse<ArrayList<QualityLog>>) result;
			if (reponse.getContent() != null) {
				if (reponse.getContent().size() > 0) {
					tvQuality.setText(reponse.getContent().size()
							+ new String(""));
				}

			}
		}
		if (url.endsWith("app/express/open/v1/safetyLogagent/listAll.do")) {
			// 获取安全日志
			JsonResponse<ArrayList<SafetyLog>> reponse = (JsonResponse<ArrayList<SafetyLog>>) result;
			if (reponse.getContent() != null) {
				if (reponse.getContent().size() > 0) {
					tvSafety.setText(reponse.getContent().size()
							+ new String(""));
				}

			}
		}
		// Shows the average of the plans' percents: the sum is divided by count times 100 and then
		// scaled back to a percentage. For plans at 40 and 80, a is 120, b is 200 and pro is 60.0,
		// shown as "60.0%". The double is printed unrounded, and an empty list shows "0%".
		if (url.endsWith("app/express/open/v1/planagent/listPlanPercent.do")) {
			JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) result;
			if (reponse.getContent() != null) {
				if (reponse.getContent().size() > 0) {
					double a = 0;
					double b = reponse.getContent().size() * 100;
					double pro;
					Iterator<Plan> iterator = reponse.getContent().iterator();
					while (iterator.hasNext()) {
						Plan planPercent = iterator.next();
						a += planPercent.getPercent();
					}
					pro = (a / b) * 100;
					tvPlanPercent.setText(pro + new String("%"));
				} else {
					tvPlanPercent.setText(new String("0%"));
				}

			}
		}
	}
}
