/*
 * Shows a project status screen made of three icon grids and a project summary. initData builds
 * the request objects, registers the activity as their response listener and sends the list and
 * report requests. OnMessageResponse then picks each reply by URL suffix and either fills the grid
 * lists or the four report lists, or writes the project dates, elapsed days and average progress.
 * Choosing a project in the dialog stores it and asks for its detail and plan percentages. Grid
 * taps open other screens, with ids, names or report lists packed as extras.
 */
package com.quavivex.work.projecttime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivex.app.finance.model.Report;
import com.quavivex.app.finance.request.ReportRequest;
import com.quavivex.app.knowledgeBase.activity.ConstructionFiledActivity;
import com.quavivex.app.knowledgeBase.request.ConstructionRequest;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.app.statements.activity.FinancialFiledActivity;
import com.quavivex.app.statements.request.FinancialStatementsRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.NoScrollGridView;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonHorizontalReportActivity;
import com.quavivex.project.model.Project;
import com.quavivex.project.request.ProjectRequest;
import com.quavivex.project.widget.ZtProjectChooseDialog;
import com.quavivex.work.projecttime.Construction;
import com.quavivex.work.projecttime.FinancialStatements;
import com.quavivex.work.projecttime.ProjectTime;
import com.quavivex.work.projecttime.adapter.ProjectTimeAdapter1;
import com.quavivex.work.task.activity.MyTaskAddActivity;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 项目时况
 */
@ContentView(R.layout.activity_work_projecttime)
public class ProjectTimeActivity extends QuaviVexActivity {
	/**
	 * Backs gv_app1; it starts empty and grows only when construction list replies are appended,
	 * so a repeated reply adds its entries again.
	 */
	private ArrayList<Construction> items = new ArrayList<Construction>();// 施工内容
	/**
	 * Backs gv_app2: the two fixed tiles with ids 100 and 101 are added in initData, followed by
	 * whatever the financial statements reply holds.
	 */
	private ArrayList<FinancialStatements> items2 = new ArrayList<FinancialStatements>();
	/**
	 * Backs gv_app3 and holds only the two fixed tiles with ids 1 and 2 built in initData.
	 */
	private ArrayList<ProjectTime> items3 = new ArrayList<ProjectTime>();

	@ViewInject(R.id.layoutRealName)
	private RelativeLayout layoutRealName;
	@ViewInject(R.id.etProject)
	private TextView etProject;

	@ViewInject(R.id.gv_app1)
	private NoScrollGridView gv_app1;
	@ViewInject(R.id.gv_app2)
	private NoScrollGridView gv_app2;
	@ViewInject(R.id.gv_app3)
	private NoScrollGridView gv_app3;

	@ViewInject(R.id.tvBeginTime)
	private TextView tvBeginTime;
	@ViewInject(R.id.tvEndTime)
	private TextView tvEndTime;
	@ViewInject(R.id.tvDay)
	private TextView tvDay;
	@ViewInject(R.id.tvProgress)
	private TextView tvProgress;

	/**
	 * Set only from the project dialog; it stays null until a project is picked, and while null,
	 * taps on gv_app1 just show a toast.
	 */
	private Project project;
	private ProjectTimeAdapter1 mAdapter;
	private ProjectTimeAdapter1 mAdapter2;
	private ProjectTimeAdapter1 mAdapter3;
	private ConstructionRequest constructionRequest;
	private FinancialStatementsRequest financialStatementsRequest;
	private PlanRequest planRequest;
	private ProjectRequest projectRequest;
	private ReportRequest reportRequest;
	/**
	 * Filled by the four report replies and handed to the report screen: lists 1 and 2 by the
	 * gv_app3 tiles, lists 3 and 4 by the fixed gv_app2 tiles. Each stays null until its reply
	 * arrives or its getter runs.
	 */
	private ArrayList<Report> reports1;
	private ArrayList<Report> reports2;
	private ArrayList<Report> reports3;
	private ArrayList<Report> reports4;

	/**
	 * Tapping layoutRealName opens the project picker; the chosen name is shown in etProject at
	 * once, before any reply comes back.
	 */
	@Event(R.id.layoutRealName)
	private void getProjectChoose(View v) {
		ZtProjectChooseDialog dia = new ZtProjectChooseDialog(this);
		dia.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());

				// A fresh Project holding just the id and name is stored rather than the picked
				// object, and both follow-up requests are sent with it; their replies are handled
				// in OnMessageResponse.
				Project project = new Project();
				project.setId(obj.getId());
				project.setName(obj.getName());
				setProject(project);
				projectRequest.getProjectDetail(project);
				planRequest.getPlanPercentList(project);
			}
		});
		dia.show();
	}

	@Override
	public void initData() {
		// Each request object gets this activity as listener before any call is made, so its
		// replies reach OnMessageResponse.
		projectRequest = new ProjectRequest(this);
		projectRequest.addResponseListener(this);

		planRequest = new PlanRequest(this);
		planRequest.addResponseListener(this);

		reportRequest = new ReportRequest(this);
		reportRequest.addResponseListener(this);
		// The four report lists are fetched once here, not per project; a tile tapped before its
		// reply lands gets an empty list from the lazy getter.
		reportRequest.getReportMaterialListByNail();
		reportRequest.getReportMaterialListByPurchase();
		reportRequest.getReportValuation();
		reportRequest.getReportElse();

		constructionRequest = new ConstructionRequest(this);
		constructionRequest.addResponseListener(this);
		constructionRequest.getConstructionListN();

		// 初始化数据
		mAdapter = new ProjectTimeAdapter1(this, items);
		gv_app1.setAdapter(mAdapter);
		// 设置点击监听
		gv_app1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The item is read from the adapter by position; a null item is ignored.
				Construction pt = (Construction) gv_app1.getAdapter()
						.getItem(arg2);
				if (pt != null) {
					if (getProject() == null) {
						org.kymjs.kjframe.ui.ViewInject.toast("请选择项目");
					} else {
						Intent intent;
						intent = new Intent(ProjectTimeActivity.this,
								ConstructionFiledActivity.class);
						Bundle bundle = new Bundle();
						// Both ids are turned into longs by way of their string form, so they must
						// print as plain whole numbers, e.g. an id of 7 prints as "7" and becomes
						// 7L.
						bundle.putLong("projectId", Long.valueOf(getProject().getId()+""));
						bundle.putLong("constructionId", Long.valueOf(pt.getId()
								.toString()));
						bundle.putString("constructionName", pt.getName() + "");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}

			}
		});

		FinancialStatements fs0 = new FinancialStatements();
		FinancialStatements fs = new FinancialStatements();
		// Ids 100 and 101 mark the two built-in tiles; the click handler below keys on them, and
		// every other id opens FinancialFiledActivity.
		fs.setId(100);
		fs.setName("项目计价");
		fs.setRemark("#ccffcc");
		fs.setImagePath("icon_xmjj" + "");
		items2.add(fs);
		FinancialStatements fs3 = new FinancialStatements();
		fs3.setId(101);
		fs3.setName("其他项");
		fs3.setRemark("#99ff99");
		fs3.setImagePath("icon_qita" + "");
		items2.add(fs3);

		financialStatementsRequest = new FinancialStatementsRequest(this);
		financialStatementsRequest.addResponseListener(this);
		financialStatementsRequest.getFinancialStatementsListN();
		// 初始化数据
		mAdapter2 = new ProjectTimeAdapter1(this, items2);
		gv_app2.setAdapter(mAdapter2);
		// 设置点击监听
		gv_app2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				FinancialStatements fs = (FinancialStatements) gv_app2
						.getAdapter().getItem(arg2);
				// The id is compared as an Integer after a trip through its string form. Id 100
				// opens the report screen with reports3, id 101 with reports4, and anything else
				// opens the filed screen with the statement id and name.
				if (Integer.valueOf(fs.getId() + "") == 100) {
					Intent intent;
					intent = new Intent(ProjectTimeActivity.this,
							CommonHorizontalReportActivity.class);
					intent.putExtra("CONTENT", getReports3());
					intent.putExtra("TITLE", "项目计价");
					startActivity(intent);
				} else if (Integer.valueOf(fs.getId() + "") == 101) {
					Intent intent;
					intent = new Intent(ProjectTimeActivity.this,
							CommonHorizontalReportActivity.class);
					intent.putExtra("CONTENT", getReports4());
					intent.putExtra("TITLE", "其他项");
					startActivity(intent);
				} else {
					Intent intent;
					intent = new Intent(ProjectTimeActivity.this,
							FinancialFiledActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("financialStatementsId", Long.valueOf(fs
							.getId().toString()));
					bundle.putString("financialStatementsName",
							fs.getName() + "");
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});

		ProjectTime cd = new ProjectTime();
		cd.setName("甲供材料");
		cd.setRemark("#ff9966");
		cd.setImagePath("icon_jg" + "");
		cd.setId(1);
		items3.add(cd);

		ProjectTime cd1 = new ProjectTime();
		cd1.setName("自购材料");
		cd1.setRemark("#ffcc99");
		cd1.setImagePath("icon_zg" + "");
		cd1.setId(2);
		items3.add(cd1);

		// 初始化数据
		mAdapter3 = new ProjectTimeAdapter1(this, items3);
		gv_app3.setAdapter(mAdapter3);
		// 设置点击监听
		gv_app3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				ProjectTime pt = (ProjectTime) gv_app3.getAdapter().getItem(
						arg2);
				// These are two separate checks, so an id other than 1 or 2 does nothing. Id 1
				// sends reports1 and id 2 sends reports2.
				if (Integer.valueOf(pt.getId() + "") == 1) {

					Intent intent;
					intent = new Intent(ProjectTimeActivity.this,
							CommonHorizontalReportActivity.class);
					intent.putExtra("CONTENT", getReports1());
					intent.putExtra("TITLE", "甲供材料");
					startActivity(intent);
				}
				if (Integer.valueOf(pt.getId() + "") == 2) {
					Intent intent;
					intent = new Intent(ProjectTimeActivity.this,
							CommonHorizontalReportActivity.class);
					intent.putExtra("CONTENT", getReports2());
					intent.putExtra("TITLE", "自购材料");
					startActivity(intent);
				}

			}
		});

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
	public void initWidget() {
		setWindowTitle("项目时况");
		// The save icon is what reaches onSave (task creation).
		setWindowOperateType(3);
		super.initWidget();
	}

	/**
	 * The base handler runs first, then each block tests the URL suffix; a reply whose content is
	 * null changes nothing.
	 */
	@Override
	public void OnMessageResponse(String url, Object jo) {
		super.OnMessageResponse(url, jo);
		// 施工内容
		if (url.endsWith("app/express/open/v1/KnowledgeBaseagent/listN.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Construction>> reponse = (JsonResponse<ArrayList<Construction>>) jo;
			if (reponse.getContent() != null) {
				// Each entry is copied field by field (id, name, remark, imagePath) into a new
				// object and appended after the existing ones, then the grid is refreshed.
				for (Construction c : reponse.getContent()) {
					Construction construction = new Construction();
					construction.setId(c.getId());
					construction.setName(c.getName());
					construction.setRemark(c.getRemark());
					construction.setImagePath(c.getImagePath());
					items.add(construction);
				}
				mAdapter.notifyDataSetChanged();
			}
		}

		if (url.endsWith("app/express/open/v1/financialStatementsagent/listN.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<FinancialStatements>> reponse = (JsonResponse<ArrayList<FinancialStatements>>) jo;
			if (reponse.getContent() != null) {
				for (FinancialStatements f : reponse.getContent()) {
					FinancialStatements financialStatements = new FinancialStatements();
					financialStatements.setId(f.getId());
					financialStatements.setName(f.getName());
					financialStatements.setRemark(f.getRemark());
					financialStatements.setImagePath(f.getImagePath());
					items2.add(financialStatements);
				}
				mAdapter2.notifyDataSetChanged();
			}
		}

		if (url.endsWith("app/express/open/v1/reportagent/listMaterialAllByNail.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) jo;
			if (reponse.getContent() != null) {
				// The reply is copied into a new list that replaces reports1 whole, so a later
				// reply overwrites rather than appends.
				ArrayList<Report> reports = new ArrayList<Report>();
				for (Report rc : reponse.getContent()) {
					reports.add(rc);
				}
				setReports1(reports);
			}
		}

		if (url.endsWith("app/express/open/v1/reportagent/listValuation.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) jo;
			if (reponse.getContent() != null) {
				// Same copy-and-replace as above, into reports3.
				ArrayList<Report> reports = new ArrayList<Report>();
				for (Report rc : reponse.getContent()) {
					reports.add(rc);
				}
				setReports3(reports);
			}
		}

		if (url.endsWith("app/express/open/v1/reportagent/listElse.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) jo;
			if (reponse.getContent() != null) {
				// Same copy-and-replace, into reports4.
				ArrayList<Report> reports = new ArrayList<Report>();
				for (Report rc : reponse.getContent()) {
					reports.add(rc);
				}
				setReports4(reports);
			}
		}

		if (url.endsWith("app/express/open/v1/reportagent/listMaterialAllByPurchase.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) jo;
			if (reponse.getContent() != null) {
				// Same copy-and-replace, into reports2.
				ArrayList<Report> reports = new ArrayList<Report>();
				for (Report rc : reponse.getContent()) {
					reports.add(rc);
				}
				setReports2(reports);
			}
		}

		if (url.endsWith("app/express/open/v1/projectagent/detail.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<Project> reponse = (JsonResponse<Project>) jo;
			if (reponse.getContent() != null) {
				Project project = reponse.getContent();
				// Both dates are shown in yyyy-MM-dd form after their labels.
				tvBeginTime.setText("开始："
						+ DateUtils.format(project.getBeginDate(),
								"yyyy-MM-dd"));
				tvEndTime.setText("截止："
						+ DateUtils.format(project.getEndDate(), "yyyy-MM-dd"));
				// tvDay shows the day count DateUtils computes from the project begin date to the
				// current time.
				long dateTime = DateUtils.calcTimeBetweenInDay(
						project.getBeginDate(), new Date());
				tvDay.setText(dateTime + "");
			}
		}
		if (url.endsWith("app/express/open/v1/planagent/listPlanPercent.do")) {
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) jo;
			if (reponse.getContent() != null) {
				// An empty plan list shows 0%.
				if (reponse.getContent().size() > 0) {
					// 平均进度
					double upperNumber = 0;
					// Average of the plan percentages: the sum of the percents over count*100,
					// times 100. For percents 40 and 80, 120 / 200 * 100 gives 60.0, shown as
					// "60.0%" because the double is printed as it is.
					double lowerNumber = reponse.getContent().size() * 100;
					for (Plan plan : reponse.getContent()) {
						upperNumber += plan.getPercent();
					}
					double last = upperNumber / lowerNumber * 100;
					tvProgress.setText(last + "%");
				} else {
					tvProgress.setText("0%");
				}
			}
		}

	}

	/**
	 * Runs the base save first, then opens MyTaskAddActivity with no extras.
	 */
	@Override
	public void onSave(Object o) {
		super.onSave(o);
		Intent intent = new Intent(getApplicationContext(),
				MyTaskAddActivity.class);
		startActivity(intent);
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	/**
	 * Creates and keeps an empty list on the first call if no reply has arrived yet, so callers
	 * never get null.
	 */
	public ArrayList<Report> getReports1() {
		if (reports1 == null) {
			reports1 = new ArrayList<Report>();
		}
		return reports1;
	}

	/**
	 * Replaces the list reference; OnMessageResponse passes a freshly copied list each time.
	 */
	public void setReports1(ArrayList<Report> reports1) {
		this.reports1 = reports1;
	}

	/**
	 * Same lazy empty list as getReports1, for the second report list.
	 */
	public ArrayList<Report> getReports2() {
		if (reports2 == null) {
			reports2 = new ArrayList<Report>();
		}
		return reports2;
	}

	public void setReports2(ArrayList<Report> reports2) {
		this.reports2 = reports2;
	}

	/**
	 * Same lazy empty list, for the third report list.
	 */
	public ArrayList<Report> getReports3() {
		if (reports3 == null) {
			reports3 = new ArrayList<Report>();
		}
		return reports3;
	}

	public void setReports3(ArrayList<Report> reports3) {
		this.reports3 = reports3;
	}

	/**
	 * Same lazy empty list, for the fourth report list.
	 */
	public ArrayList<Report> getReports4() {
		if (reports4 == null) {
			reports4 = new ArrayList<Report>();
		}
		return reports4;
	}

	public void setReports4(ArrayList<Report> reports4) {
		this.reports4 = reports4;
	}

}
