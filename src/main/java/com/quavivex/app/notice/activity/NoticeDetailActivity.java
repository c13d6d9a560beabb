/*
 * Shows one notice read-only and offers edit and remove. initData reads the "noticeId" extra,
 * builds a Notice holding only that id and requests its detail. onResume requests it again, so
 * changes made in the edit screen appear on return. The detail reply swaps in the server's copy
 * and fills the text views. Edit passes the id to NoticeUpdateActivity, and remove asks for
 * confirmation first. The remove reply shows a toast and closes the screen.
 */
package com.quavivex.app.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.contract.model.Contract;
import com.quavivex.app.notice.model.Notice;
import com.quavivex.app.notice.request.NoticeRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 文件名称: NoticeDetailActivity.java
 * 类描述:公告详情
 */
@ContentView(R.layout.activity_app_notice_detail)
public class NoticeDetailActivity extends QuaviVexActivity {
    @ViewInject(R.id.tvTitle)
    private TextView title;
    @ViewInject(R.id.tvType)
    private TextView type;
    @ViewInject(R.id.tvContent)
    private TextView content;
    @ViewInject(R.id.tvCreator)
    private TextView creator;
    @ViewInject(R.id.tvFilePath)
    private TextView filePath;
    @ViewInject(R.id.tvCreateTime)
    private TextView createTime;
    @ViewInject(R.id.tvEndTime)
    private TextView endTime;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    /**
     * Holds just the id until the first detail reply arrives, then the server's full copy.
     */
    private Notice n;
	private NoticeRequest noticeRequest;
	//编辑
	@Event(R.id.tvUpdate)
	private void getUpdateClick(final View v){
		Intent intent =new Intent(getApplicationContext(), NoticeUpdateActivity.class);
		Bundle extras = new Bundle();
		// Same id-to-text-to-long step as the list screen, so getId() must print as a decimal
		// integer.
		extras.putLong("noticeId",Long.valueOf(""+n.getId()));
		intent.putExtras(extras);
		startActivity(intent);
	}
	//删除
	@Event(R.id.tvRemove)
	private void getClick(final View v){
		// Nothing is sent until the user confirms; cancelling leaves the notice untouched.
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个" + "记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			
			@Override
			public void onOK(View v) {
				Bundle bundle = getIntent().getExtras();
				Long id = bundle.getLong("id",Long.valueOf(""+n.getId()));
				Contract c = new Contract();
				c.setId(id);
				// The whole current n goes to the remove request, whether it is still the id-only
				// placeholder or the server copy.
				noticeRequest.getNoticeRemove(n);
			}
		});
		atConfirmDialog.show();
	}
	
	@Override
	public void initData() {
		noticeRequest = new NoticeRequest(this);
		noticeRequest.addResponseListener(this);
		Bundle extras = getIntent().getExtras();  
		// getLong gives 0 when the key is missing, but getExtras() must not be null; the list
		// screen always adds "noticeId".
		long noticeId = extras.getLong("noticeId",0); 
		n = new Notice();
		n.setId(noticeId);
		noticeRequest.getNoticeDetail(n);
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
		setWindowTitle("公告详情");
		super.initWidget();
	}
	
    @Override
    public void OnMessageResponse(String url, Object result) {
    	super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/noticeagent/detail.do")) {
			JsonResponse<Notice> reponse = (JsonResponse<Notice>) result;
			// An empty reply leaves the views and n as they were.
			if (reponse.getContent() == null) {
				return;
			}
			// n is replaced by the server's copy, and edit and remove then use it.
			n = reponse.getContent();
			title.setText(n.getTitle());
			content.setText(n.getContent());
			type.setText(n.getType());
			creator.setText(n.getCreator());
			// Both dates show as year-month-day, with no time.
			createTime.setText(DateUtils.format(n.getCreateTime(),"yyyy-MM-dd"));
			endTime.setText(DateUtils.format(n.getEndTime(),"yyyy-MM-dd"));	
		}
		// Remove success closes the screen, and the list reloads in its own onResume.
		if (url.endsWith("app/express/open/v1/noticeagent/remove.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			finish();
		}

	}
    
    @Override  
    // onResume是Activity的接口函数，在onStart()函数执行后，执行该函数  
    protected void onResume() {  
       super.onResume();
       Bundle extras = getIntent().getExtras(); 
       // This needs noticeRequest and n, which initData sets up; it sends whatever n holds at that
       // point.
       noticeRequest.getNoticeDetail(n);
    }
	
}
