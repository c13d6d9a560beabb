/*
 * Client for the task endpoints: each method posts JSON to one ApiConst address and names the
 * reply type through an empty anonymous Reply; answers reach the listeners added with
 * addResponseListener, which tell them apart by URL as MyTaskAddActivity does.
 */
package com.quavivex.work.task.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.work.task.MyTask;
import com.quavivex.work.task.TaskStatistics;

import java.util.ArrayList;

/**
 * 任务请求
 */
public class MyTaskRequest extends BaseRequest {

	public MyTaskRequest(Context context) {
		super(context);
	}

	/** typeInt 1 我安排的，2 我执行的；remark 为月份 yyyy-MM */
	public void getMyTaskList(Page page) {
		post(ApiConst.LIST_TASK, page.toJson(), new Reply<JsonResponse<ArrayList<MyTask>>>() {
		});
	}

	/**
	 * The statistics reply is one TaskStatistics per person, shown by StatisticsTaskAdapter.
	 */
	public void getMyTaskStat(PageTypeParameter p) {
		post(ApiConst.LIST_STAT_TASK, p.toJson(), new Reply<JsonResponse<ArrayList<TaskStatistics>>>() {
		});
	}

	public void getMyTaskSave(MyTask task) {
		post(ApiConst.LIST_TASK_SAVE, task.toJson(), new Reply<JsonResponse<MyTask>>() {
		});
	}

	public void getMyTaskDetail(MyTask task) {
		post(ApiConst.LIST_TASK_DETAIL, task.toJson(), new Reply<JsonResponse<MyTask>>() {
		});
	}

	public void getMyTaskUpdate(MyTask task) {
		post(ApiConst.LIST_TASK_UPDATE, task.toJson(), new Reply<JsonResponse<MyTask>>() {
		});
	}
}
