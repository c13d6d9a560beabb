/*
 * Shows a project's schedule screen with three tile grids. The first grid lists construction parts
 * loaded from the server. The second holds two fixed report tiles followed by financial statement
 * entries from the server. The third holds two fixed material report tiles. initData creates the
 * request objects, registers this activity as their listener and starts the loads.
 * OnMessageResponse routes each reply by URL suffix, either into a grid's backing list or into one
 * of four cached report lists. Picking a project stores it and requests its detail and plan
 * percentages, which fill the dates, the day count and the progress text.
 */
package com.quavivex.app.projecttime.activity;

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

@ContentView(R.layout.activity_app_projecttime)
public class ProjectTimeActivity extends QuaviVexActivity {
    @ViewInject(R.id.gv_app1)
    private NoScrollGridView gv_app1; //应用列表1
    @ViewInject(R.id.gv_app2)
    private NoScrollGridView gv_app2; //应用列表2
    @ViewInject(R.id.gv_app3)
    private NoScrollGridView gv_app3;
    @ViewInject(R.id.tvProgress)
    private TextView tvProgress;
	@ViewInject(R.id.layoutRealName)
	private RelativeLayout layoutRealName;
    @ViewInject(R.id.etProject)
    private TextView etProject;

    /**
     * Null until a project is picked in the dialog, and holds only that project's id and name.
     * Construction tiles refuse to open while it is null.
     */
    private Project project; //选中的项目

    @ViewInject(R.id.tvDay)
    private TextView tvDay;
    @ViewInject(R.id.tvBeginTime)
    private TextView tvBeginTime;
    @ViewInject(R.id.tvEndTime)
    private TextView tvEndTime;

    /**
     * Backing list of the first grid. mAdapter wraps this same instance, so entries appended on a
     * server reply show up after notifyDataSetChanged.
     */
    private ArrayList<Construction> items = new ArrayList<Construction>();
    private ProjectTimeAdapter1 mAdapter;

    /**
     * Starts with the local tiles for ids 100 and 101; server entries are appended after them.
     */
    private ArrayList<FinancialStatements> items2 = new ArrayList<FinancialStatements>();
    private ProjectTimeAdapter1 mAdapter2;
    private ConstructionRequest constructionRequest;

    /**
     * Holds only the two fixed tiles, ids 1 and 2, which the third grid's click handler matches
     * on.
     */
    private ArrayList<ProjectTime> items3 = new ArrayList<ProjectTime>();
    private ProjectTimeAdapter1 mAdapter3;
    private ReportRequest reportRequest;
    /**
     * Cached report lists: 1 from the nail material endpoint, 2 from purchase, 3 from valuation
     * and 4 from the other-items endpoint. Each stays null until its reply arrives.
     */
    private ArrayList<Report> reports1;
    private ArrayList<Report> reports2;
	private ArrayList<Report> reports3;
	private ArrayList<Report> reports4;

    private FinancialStatementsRequest financialStatementsRequest;


	private ProjectRequest projectRequest;
    private PlanRequest planRequest;

    @Event(value = {R.id.etProject})
    private void getProjectChoose(View view) {
        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(
                this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

            @Override
            public void onSelect(Project obj) {
                etProject.setText(obj.getName());
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                setProject(project);
                projectRequest.getProjectDetail(project);
                planRequest.getPlanPercentList(project);
            }
        });
        ztProjectChooseDialog.show();
    }

    @Override
    public void initData() {
		projectRequest = new ProjectRequest(this);
        projectRequest.addResponseListener(this);
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);
        reportRequest = new ReportRequest(this);
        reportRequest.addResponseListener(this);
		// These four report loads do not depend on the selected project. Each reply replaces one
		// cached list, and a tile tapped before its reply arrives opens with an empty list from
		// the getter.
		reportRequest.getReportMaterialListByNail();
		reportRequest.getReportMaterialListByPurchase();
		reportRequest.getReportValuation();
		reportRequest.getReportElse();

        //建设部位
        constructionRequest = new ConstructionRequest(this);
        constructionRequest.addResponseListener(this);
        // The reply to this request is appended to items in OnMessageResponse.
        constructionRequest.getConstructionListN();
        mAdapter = new ProjectTimeAdapter1(this, items);
        gv_app1.setAdapter(mAdapter);
        gv_app1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Construction pt = (Construction) gv_app1.getAdapter().getItem(position);
                // A null item ends the click silently.
                if (pt == null) return;
                if(getProject()==null){
                    org.kymjs.kjframe.ui.ViewInject.toast("请选择项目");
                }else{
                    Intent intent2 = new Intent(ProjectTimeActivity.this, ConstructionFiledActivity.class);
                    Bundle bundle = new Bundle();
                    // The id goes through string concatenation before parsing, e.g. 42 becomes
                    // "42" and then 42L. A null id becomes "null", and parsing that throws
                    // NumberFormatException.
                    bundle.putLong("projectId", Long.valueOf("" + getProject().getId()));
                    bundle.putLong("constructionId", Long.valueOf(pt.getId().toString()));
                    // Appending "" turns a null name into the text "null" rather than a null
                    // extra.
                    bundle.putString("constructionName", pt.getName() + "");
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }
            }
        });
        new FinancialStatements();

        FinancialStatements ft4 = new FinancialStatements();
        // The second grid's click handler matches ids 100 and 101 to open the cached report
        // screens. A server entry with either id would be routed the same way.
        ft4.setId(100);
        ft4.setName("项目计价");
        ft4.setRemark("#ccffcc");
        ft4.setImagePath("icon_xmjj");
        items2.add(ft4);

        FinancialStatements ft5 = new FinancialStatements();
        ft5.setId(101);
        ft5.setName("其他项");
        ft5.setRemark("#99ff99");
        ft5.setImagePath("icon_qita");
        items2.add(ft5);

        financialStatementsRequest = new FinancialStatementsRequest(this);
        financialStatementsRequest.addResponseListener(this);
        financialStatementsRequest.getFinancialStatementsListN();
        mAdapter2 = new ProjectTimeAdapter1(this, items2);
        gv_app2.setAdapter(mAdapter2);
        gv_app2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FinancialStatements fs = (FinancialStatements) gv_app2.getAdapter().getItem(position);
                // The id is converted to text and parsed to an Integer, and the comparison with
                // the int literal unboxes it. So id 100 becomes "100", then 100, and matches.
                if (Integer.valueOf(fs.getId() + "") == 100) {
                    Intent innerIntent = new Intent(ProjectTimeActivity.this, CommonHorizontalReportActivity.class);
                    // The cached list goes through the Serializable overload of putExtra. The lazy
                    // getter means an empty list is sent, not null, if the valuation reply has not
                    // arrived.
                    innerIntent.putExtra("CONTENT", getReports3());
                    innerIntent.putExtra("TITLE", "项目计价");
                    startActivity(innerIntent);
                } else if (Integer.valueOf(fs.getId() + "") == 101) {
                    Intent innerIntent = new Intent(ProjectTimeActivity.this, CommonHorizontalReportActivity.class);
                    innerIntent.putExtra("CONTENT", getReports4());
                    innerIntent.putExtra("TITLE", "其他项");
                    startActivity(innerIntent);
                } else {
                    // Any id other than 100 or 101 is treated as a server statement entry and
                    // opens its detail screen by id and name.
                    Intent intent = new Intent(ProjectTimeActivity.this, FinancialFiledActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("financialStatementsId", Long.valueOf(fs.getId().toString()));
                    bundle.putString("financialStatementsName", fs.getName() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        ProjectTime pt1 = new ProjectTime();
        pt1.setName("甲供材料");
        pt1.setRemark("#ff9966");
        pt1.setImagePath("icon_jg");
        pt1.setId(1);
        items3.add(pt1);

        ProjectTime pt2 = new ProjectTime();
        pt2.setName("自购材料");
        pt2.setRemark("#ffcc99");
        pt2.setImagePath("icon_zg");
        pt2.setId(2);
        items3.add(pt2);
        mAdapter3 = new ProjectTimeAdapter1(this, items3);
        gv_app3.setAdapter(mAdapter3);

        gv_app3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                ProjectTime pt = (ProjectTime) gv_app3.getAdapter().getItem(position);

                // The two checks are separate ifs rather than else-if. The fixed ids differ, so at
                // most one fires per tap.
                if (Integer.valueOf(pt.getId() + "") == 1) {
                    Intent innerIntent = new Intent(ProjectTimeActivity.this, CommonHorizontalReportActivity.class);
                    innerIntent.putExtra("CONTENT", getReports1());
                    innerIntent.putExtra("TITLE", "甲供材料");
                    startActivity(innerIntent);
                }
                if (Integer.valueOf(pt.getId() + "") == 2) {
                    Intent innerIntent = new Intent(ProjectTimeActivity.this, CommonHorizontalReportActivity.class);
                    innerIntent.putExtra("CONTENT", getReports2());
                    innerIntent.putExtra("TITLE", "自购材料");
                    startActivity(innerIntent);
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
		// The title is set before super.initWidget runs.
		setWindowTitle("时况编辑");
		// The save icon is what reaches onSave (task creation).
		setWindowOperateType(3);
		super.initWidget();
	}


    @Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if(url.endsWith("app/express/open/v1/KnowledgeBaseagent/listN.do")){
            JsonResponse<ArrayList<Construction>> reponse = (JsonResponse<ArrayList<Construction>>) result;
            if (reponse.getContent() != null) {
                for (Construction c : reponse.getContent()) {
                    // Copies id, name, remark and image path into a new object instead of adding
                    // the reply's object.
                    Construction construction = new Construction();
                    construction.setId(c.getId());
                    construction.setName(c.getName());
                    construction.setRemark(c.getRemark());
                    construction.setImagePath(c.getImagePath());
                    items.add(construction);
                }
                // New entries go after existing ones without clearing, so a repeated reply adds
                // its rows again.
                mAdapter.notifyDataSetChanged();
            }
        }
        if(url.endsWith("app/express/open/v1/financialStatementsagent/listN.do")){
            JsonResponse<ArrayList<FinancialStatements>> reponse = (JsonResponse<ArrayList<FinancialStatements>>) result;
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
        if(url.endsWith("app/express/open/v1/reportagent/listMaterialAllByNail.do")){
            JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
            if (reponse.getContent() != null) {
                // The reply's items are copied into a new list, which replaces the previously
                // cached list.
                ArrayList<Report> reports = new ArrayList<Report>();
                for (Report r : reponse.getContent()) {
                    reports.add(r);
                }
                setReports1(reports);
            }
        }
		if(url.endsWith("app/express/open/v1/reportagent/listValuation.do")){
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
			if (reponse.getContent() != null) {
				ArrayList<Report> reports = new ArrayList<Report>();
				for (Report r : reponse.getContent()) {
					reports.add(r);
				}
				setReports3(reports);
			}
		}
		if(url.endsWith("app/express/open/v1/reportagent/listElse.do")){
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
			if (reponse.getContent() != null) {
				ArrayList<Report> reports = new ArrayList<Report>();
				for (Report r : reponse.getContent()) {
					reports.add(r);
				}
				setReports4(reports);
			}
		}
        if(url.endsWith("app/express/open/v1/reportagent/listMaterialAllByPurchase.do")){
            JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
            if (reponse.getContent() != null) {
                ArrayList<Report> reports = new ArrayList<Report>();
                for (Report r : reponse.getContent()) {
                    reports.add(r);
                }
                setReports2(reports);
            }
        }		if(url.endsWith("app/express/open/v1/projectagent/detail.do")){
			// The project detail reply fills the begin and end dates in yyyy-MM-dd form. It also
			// fills the day count from the begin date to the current time, as computed by
			// DateUtils.
			JsonResponse<Project> reponse = (JsonResponse<Project >) result;
			if (reponse.getContent() != null) {
				Project project = reponse.getContent();
				tvBeginTime.setText("开始："+DateUtils.format(project.getBeginDate(),"yyyy-MM-dd"));
				tvEndTime.setText("截止："+DateUtils.format(project.getEndDate(),"yyyy-MM-dd"));
				long day =  DateUtils.calcTimeBetweenInDay(project.getBeginDate(),new Date());
                tvDay.setText(day+"");
			}
		}
        if(url.endsWith("app/express/open/v1/planagent/listPlanPercent.do")){
            JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) result;
            if (reponse.getContent() != null) {
                if (reponse.getContent().size() > 0) {
                    double p = 0;
                    // Progress is the mean of the plan percentages, with 100 per plan as the
                    // ceiling. For example, plans at 50, 100 and 30 give p = 180 and max = 300, so
                    // 180 / 300 * 100 shows "60.0%". The double is printed unrounded, so 33 and 34
                    // show "33.5%".
                    double max = reponse.getContent().size() * 100;
                    for (Plan plan : reponse.getContent()) {
                        p=p+plan.getPercent();
                    }
                    double result1 = p/max*100;
                    tvProgress.setText(result1 + "%");
                } else {
                    // An empty plan list shows "0%". Null content skips this block and leaves the
                    // earlier text.
                    tvProgress.setText("0" + "%");
                }
            }
        }

	}

    @Override
    public void onSave(Object result) {
        super.onSave(result);
        Intent intent = new Intent(getApplicationContext(), MyTaskAddActivity.class);
        startActivity(intent);
    }

    /**
     * Returns null until a project has been chosen in the dialog.
     */
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;

    }

    /**
     * Creates and keeps an empty list on first access, so callers and intent extras never receive
     * null.
     */
    public ArrayList<Report> getReports1() {
        if(reports1==null){
            reports1 = new ArrayList<Report>();
        }
        return reports1;
    }
    /**
     * Replaces the cached reference with the list built from the nail material reply.
     */
    public void setReports1(ArrayList<Report> reports1) {
        this.reports1 = reports1;
    }

    public ArrayList<Report> getReports2() {
        if(reports2==null){
            reports2 = new ArrayList<Report>();
        }
        return reports2;
    }
    /**
     * Replaces the cached reference with the list built from the purchase material reply.
     */
    public void setReports2(ArrayList<Report> reports2) {
        this.reports2 = reports2;
    }
	/**
	 * Same lazy empty-list rule as getReports1, for the valuation reports.
	 */
	public ArrayList<Report> getReports3() {
		if(reports3==null){
			reports3 = new ArrayList<Report>();
		}
		return reports3;
	}
	/**
	 * Replaces the cached reference with the list built from the valuation reply.
	 */
	public void setReports3(ArrayList<Report> reports3) {
		this.reports3 = reports3;
	}
	/**
	 * Same lazy empty-list rule, for the other-items reports behind tile 101.
	 */
	public ArrayList<Report> getReports4() {
		if(reports4==null){
			reports4 = new ArrayList<Report>();
		}
		return reports4;
	}
	/**
	 * Replaces the cached reference with the list built from the other-items reply.
	 */
	public void setReports4(ArrayList<Report> reports4) {
		this.reports4 = reports4;
	}
}
