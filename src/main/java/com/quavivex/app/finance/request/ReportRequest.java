/*
 * Wraps the report endpoints the finance screens call: one method per list endpoint plus a
 * multipart file upload. Each method builds the full server URL from a relative path and posts it.
 * On success it calls OnMessageResponse with that same relative path and the result, and that path
 * is the key the activities compare with endsWith. The list methods share one callback shape and
 * the inherited progress field, while the upload keeps its own ZtProgressUpload dialog in a field
 * that its callbacks create, update and dismiss.
 */
package com.quavivex.app.finance.request;

import android.content.Context;
import android.content.DialogInterface;

import com.quavivex.app.finance.model.Report;
import com.quavivex.app.finance.model.ReportCategory;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtProgressUpload;

import java.io.File;
import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class ReportRequest extends BaseRequest{
	
	public ReportRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获取报表类别列表
	 */
	public void getReportCategoryList() {
		// This relative path must equal the string passed to OnMessageResponse below and the
		// suffix ImportReportActivity checks, or the response will not be recognised.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/listReportCategory.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<ReportCategory>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<ReportCategory>> result) {
				// dismiss is called on each exit path and again in onFinished, so the indicator
				// closes whichever way the call ends.
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				}else {
					// A code of 0 is treated as failure and only its message is toasted; any other
					// code is forwarded. A null result toasts a generic error. In both failure
					// cases OnMessageResponse is not called.
					if(result.getCode()==0){
						ViewInject.toast("数据获取错误!"+result.getMessage());
					}else{
						OnMessageResponse("app/express/open/v1/reportagent/listReportCategory.do", result);
					}
					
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
	 * 获取财务报表列表
	 */
	public void getReportListFinance() {
		// Same flow as getReportCategoryList. ViewReportActivity waits for this path, so on a null
		// result or code 0 it is not finished by this response.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/listFinanceAll.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Report>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<Report>> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				}else {
					if(result.getCode()==0){
						ViewInject.toast("数据获取错误!"+result.getMessage());
					}else{
						OnMessageResponse("app/express/open/v1/reportagent/listFinanceAll.do", result);
					}
					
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
	 * 获取材料报表列表(Nail)
	 */
	public void getReportMaterialListByNail() {
		// Same pattern for the Nail material list; its path doubles as the response key.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/listMaterialAllByNail.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Report>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<Report>> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				}else {
					if(result.getCode()==0){
						ViewInject.toast("数据获取错误!"+result.getMessage());
					}else{
						OnMessageResponse("app/express/open/v1/reportagent/listMaterialAllByNail.do", result);
					}
					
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
	 * 获取材料报表列表(Purchase)
	 */
	public void getReportMaterialListByPurchase() {
		// Purchase variant of the material list, differing from the Nail one only in endpoint and
		// response key.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/listMaterialAllByPurchase.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Report>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<Report>> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				}else {
					if(result.getCode()==0){
						ViewInject.toast("数据获取错误!"+result.getMessage());
					}else{
						OnMessageResponse("app/express/open/v1/reportagent/listMaterialAllByPurchase.do", result);
					}
					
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
	 * 获取估值报表列表
	 */
	public void getReportValuation() {
		// Valuation list, forwarded under its own path, so a listener can tell it from the other
		// list responses.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/listValuation.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Report>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<Report>> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				}else {
					if(result.getCode()==0){
						ViewInject.toast("数据获取错误!"+result.getMessage());
					}else{
						OnMessageResponse("app/express/open/v1/reportagent/listValuation.do", result);
					}
					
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
	 * 获取其他报表列表
	 */
	public void getReportElse() {
		// Last of the list methods. Each is independent, so a caller may start several and tell
		// the results apart by path.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/listElse.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Report>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<Report>> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				}else {
					if(result.getCode()==0){
						ViewInject.toast("数据获取错误!"+result.getMessage());
					}else{
						OnMessageResponse("app/express/open/v1/reportagent/listElse.do", result);
					}
					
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
	 * Upload dialog shared by the callbacks of uploadFile. It is null until onStarted runs, which
	 * is why each callback checks before dismissing, and a later upload replaces the reference.
	 */
	private ZtProgressUpload ztProgressUpload;
	/**
	 * 上传报表文件
	 */
	public void uploadFile(final Report doc) {
		// The file part is built from getLocalPath, so the Report must carry a path;
		// ImportReportActivity's onSave ensures this by rejecting an empty one.
		BaseRequestParams param = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/reportagent/uploadFile.do"));
		
		param.setMultipart(true);
		param.addBodyParameter("file1",
			new File(doc.getLocalPath()),"multipart/form-data");
		param.addParameter("name", doc.getName());
		// A missing category or project is sent as the string "0" rather than omitted. Ids are
		// turned into text by concatenation, so id 42 becomes "42". ImportReportActivity never
		// reaches these fallbacks because onSave requires both.
		if(doc.getReportCategory()!=null){
			param.addParameter("categoryUuid", doc.getReportCategory().getId()+"");
		}else{
			param.addParameter("categoryUuid", "0");
		}
		if(doc.getProject()!=null){
			param.addParameter("projectId", doc.getProject().getId()+"");
		}else{
			param.addParameter("projectId", "0");
		}
		
		// The connect timeout of 60*1000 ms is 60 seconds, and the Connection: close header asks
		// the server not to keep the connection open after the reply.
		param.setConnectTimeout(60*1000);
		param.setHeader("Connection", "close");
		x.http().post(param, new Callback.ProgressCallback<String>() {

			@Override
			public void onSuccess(String result) {
				System.out.println("上传成功...."+result);
				ViewInject.toast("上传成功!");
				
				if(ztProgressUpload!=null){
					ztProgressUpload.dismiss();
				}
				// Success and failure both report on the upload path, with "上传成功" or "上传失败" as the
				// result; ImportReportActivity clears its form on that path without looking at the
				// result.
				OnMessageResponse("app/express/open/v1/reportagent/uploadFile.do", "上传成功");
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println("上传失败...."+ex);
				ViewInject.toast("上传失败,"+ex.getMessage());
				if(ztProgressUpload!=null){
					ztProgressUpload.dismiss();
				}
				OnMessageResponse("app/express/open/v1/reportagent/uploadFile.do", "上传失败");
			}

			@Override
			public void onCancelled(CancelledException cex) {
				if(ztProgressUpload!=null){
					ztProgressUpload.dismiss();
				}
			}

			@Override
			public void onFinished() {
				if(ztProgressUpload!=null){
					ztProgressUpload.dismiss();
				}
			}

			@Override
			public void onWaiting() {
				
			}

			@Override
			public void onStarted() {
				// The dialog is created only once the transfer starts. Its cancel listener only
				// dismisses the dialog and makes no call to stop the post.
				ztProgressUpload = ZtProgressUpload.show(mContext, "正在上传...", true,
						new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								if(ztProgressUpload!=null){
									ztProgressUpload.dismiss();
								}
							}
						});
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				if(ztProgressUpload!=null){
					// The percentage comes from float division followed by truncation: current 512
					// of total 2048 gives 0.25 × 100 = 25. Reaching 100 closes the dialog before
					// onSuccess, which then finds it already dismissed.
					int progress=(int)(((float)current/(float)total)*100);
					ztProgressUpload.setCurrentProgress(progress);
					System.out.println("上传中...."+total+" = "+current+"   "+progress);
					if(progress==100){
						if(ztProgressUpload!=null){
							ztProgressUpload.dismiss();
						}
					}
				}
			}
		});
	}

}
