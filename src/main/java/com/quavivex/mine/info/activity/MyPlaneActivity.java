/*
 * Shows plans on the shared list screen: load asks for the plan list, and text shows each plan's
 * work plan instead of a name.
 */
package com.quavivex.mine.info.activity;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.base.model.Entity;
import com.quavivex.mine.info.request.MyInfoRequest;

/**
 * 我的计划：列出计划的内容（计划没有名称）
 */
public class MyPlaneActivity extends MyFileActivity {

	@Override
	protected void load() {
		listen(new MyInfoRequest(this)).getPlanList();
	}

	@Override
	protected String text(Entity entity) {
		// Every row here comes from getPlanList, so each entity can be cast to Plan.
		return ((Plan) entity).getWorkPlan();
	}

	@Override
	protected String title() {
		return "我的计划";
	}
}
