/*
 * Wraps six attendance endpoints (save, today's record, one record, list, daily and monthly
 * statistics) as asynchronous xUtils POSTs. Each sends its argument, serialized with toJson(), in
 * a single "json" parameter to a URL built from a relative path. Every callback follows the same
 * order: dismiss the inherited progress, toast on a null reply or a reply whose code is 0, and
 * otherwise hand the reply to OnMessageResponse tagged with the same relative path, so a listener
 * tells replies apart by URL. The three list-style calls also step their page index back by one
 * when the network fails.
 */
package com.quavivex.app.attendance.request;

import android.content.Context;

import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 考勤request
 * 
 * 
 */
public class AttendanceRequest extends BaseRequest{

	public AttendanceRequest(Context context) {
		super(context);
	}
	/**
	 * 打卡
	 * @param attendance
	 */
	public void getAttendanceSave(Attendance attendance){
		// The relative path given here is repeated verbatim in the OnMessageResponse call below;
		// listeners match on it, so the two strings must change together.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/attendanceagent/save.do"));
		params.addParameter("json", attendance.toJson());
		// The callback's generic type tells xUtils what to parse the body into: a single
		// Attendance here, an ArrayList for the list and statistics calls.
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Attendance>>() {		
			@Override
			public void onSuccess(JsonResponse<Attendance> result) {
				progress.dismiss();
				// Code 0 counts as a failure and any other code as success; only the success
				// branch reaches OnMessageResponse, so listeners never see null or code-0 replies.
				if(result==null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					// Unlike the other calls, this toast appends the whole reply object rather
					// than just its code.
					ViewInject.toast("数据获取错误!"+result);
				}
				else{
					OnMessageResponse("app/express/open/v1/attendanceagent/save.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				// Network errors only toast; no listener is told, so a screen waiting on this
				// reply gets nothing.
				ViewInject.toast("网络加载失败，请检查您的网络");
			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}		
			// xUtils calls onFinished after success, error and cancel alike, so dismissing here
			// covers every outcome; the earlier dismiss calls repeat it.
			@Override
			public void onFinished() {		
				progress.dismiss();
			}
		});
	}
	/**
	 * 当天打卡记录
	 * @param attendance
	 */
	public void getAttendanceToday(Attendance attendance){
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/attendanceagent/today.do"));
		params.addParameter("json", attendance.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Attendance>>() {		
			@Override
			public void onSuccess(JsonResponse<Attendance> result) {
				progress.dismiss();
				if(result==null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getCode());
				}else{
					OnMessageResponse("app/express/open/v1/attendanceagent/today.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}		
			@Override
			public void onFinished() {		
				progress.dismiss();
			}
		});
	}	
	/**
	 * 单条打卡记录
	 * @param attendance
	 * 
	 */
	public void getAttendanceDetail(Attendance attendance){
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/attendanceagent/detail.do"));
		params.addParameter("json", attendance.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Attendance>>() {		
			@Override
			public void onSuccess(JsonResponse<Attendance> result) {
				progress.dismiss();
				if(result==null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getCode());
				}else{
					OnMessageResponse("app/express/open/v1/attendanceagent/detail.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}		
			@Override
			public void onFinished() {		
				progress.dismiss();
			}
		});
	}	
	/**
	 * 打卡列表
	 * @param page
	 * 
	 */
	public void getAttendanceList(Page page){
		// The Page is serialized as passed in, so its current index picks the page the server
		// returns.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/attendanceagent/list.do"));
		params.addParameter("json", page.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Attendance>>>() {		
			@Override
			public void onSuccess(JsonResponse<ArrayList<Attendance>> result) {
				progress.dismiss();
				if(result==null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getCode());
				}else{
					OnMessageResponse("app/express/open/v1/attendanceagent/list.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
				// On failure the page index steps back one, so it again names the page asked for
				// before this one: 3 becomes 2, while 1 stays 1 because of the > 1 guard. The
				// caller's own Page object is changed, so the caller sees the new index.
				if(page.getCurrentPageIndex() >1){
					page.setCurrentPageIndex(page.getCurrentPageIndex()-1);
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}		
			@Override
			public void onFinished() {		
				progress.dismiss();
			}
		});
	}	
	/**
	 * 天统计
	 * @param pageTypeParameter
	 * 
	 */
	public void getAttendanceDaily(PageTypeParameter pageTypeParameter){
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/attendanceagent/daily.do"));
		// PageTypeParameter carries a nested Page, and that inner Page is what gets stepped back
		// on error.
		params.addParameter("json", pageTypeParameter.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Attendance>>>() {		
			@Override
			public void onSuccess(JsonResponse<ArrayList<Attendance>> result) {
				progress.dismiss();
				if(result==null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getCode());
				}else{
					OnMessageResponse("app/express/open/v1/attendanceagent/daily.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
				// Same rollback as the list call, applied to the Page nested in the parameter;
				// getPage() must return a non-null Page here.
				if(pageTypeParameter.getPage().getCurrentPageIndex() >1){
					pageTypeParameter.getPage().setCurrentPageIndex(pageTypeParameter.getPage().getCurrentPageIndex()-1);
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}		
			@Override
			public void onFinished() {		
				progress.dismiss();
			}
		});
	}	
	/**
	 * 月统计
	 * @param pageTypeParameter
	 * 
	 */
	public void getAttendanceMonthly(PageTypeParameter pageTypeParameter){
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/attendanceagent/monthly.do"));
		params.addParameter("json", pageTypeParameter.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Attendance>>>() {		
			@Override
			public void onSuccess(JsonResponse<ArrayList<Attendance>> result) {
				progress.dismiss();
				if(result==null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getCode());
				}else{
					OnMessageResponse("app/express/open/v1/attendanceagent/monthly.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
				// Same one-step rollback as the daily call, for example index 2 becomes 1.
				if(pageTypeParameter.getPage().getCurrentPageIndex() >1){
					pageTypeParameter.getPage().setCurrentPageIndex(pageTypeParameter.getPage().getCurrentPageIndex()-1);
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}		
			@Override
			public void onFinished() {		
				progress.dismiss();
			}
		});
	}
}
