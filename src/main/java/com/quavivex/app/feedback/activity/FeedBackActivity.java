/*
 * Screen for submitting user feedback. initData creates the feedback request and registers this
 * activity as its listener, and initWidget sets the window title before calling the base setup.
 * onSave builds a FeedBack titled with the current time, whose content is the text field's text.
 * It posts it and closes the screen at once. OnMessageResponse shows a success toast only when the
 * save endpoint replies with the exact message "保存成功".
 */
package com.quavivex.app.feedback.activity;

import android.widget.EditText;

import com.quavivex.app.feedback.model.FeedBack;
import com.quavivex.app.feedback.request.FeedBackRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_feedback_add)
public class FeedBackActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.etFeedback)
    private EditText content;
    
    private FeedBackRequest feedBackRequest;

    @Override
    public void initData() {
        // 意见反馈请求
        feedBackRequest = new FeedBackRequest(FeedBackActivity.this);
        // Without this registration the save result is never passed to OnMessageResponse.
        feedBackRequest.addResponseListener(this);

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
        setWindowTitle("意见反馈");
        setWindowOperateType(3);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // The request passes the endpoint path as url, and endsWith matches it whether or not a
        // server prefix is present.
        if (url.endsWith("app/express/open/v1/feedbackagent/save.do"))
        {
            JsonResponse<FeedBack> reponse = (JsonResponse<FeedBack>) result;

            // An exact string comparison: any other message, even on a successful save, shows no
            // toast.
            if (reponse.getMessage().equals("保存成功"))
            {
                org.kymjs.kjframe.ui.ViewInject.toast("意见反馈成功");
            }
        }        
    }

    /**
     * Left empty because this screen has no list to refresh; it exists only to satisfy
     * XListView.IXListViewListener.
     */
    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {
        
    }
    
    @Override
    public void onSave(Object result)
    {
        FeedBack feedBack = new FeedBack();
        
        // The title is the current time to the second in the pattern year.month.day
        // hour:minute:second.
        feedBack.setTitle(DateUtils.format(new Date(), "yyyy.MM.dd HH:mm:ss"));
        feedBack.setContent(content.getText().toString());
        
        feedBackRequest.getFeedBackSave(feedBack);
        
        // The post is asynchronous, so the activity closes before the server reply reaches
        // OnMessageResponse.
        this.finish();
    }
}
