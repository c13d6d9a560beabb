/*
 * Screen titled for scanning nearby doors. Its only action is the scan-code row, which opens
 * ScanQRCodeOpenDoorActivity. It loads no data, and its lifecycle overrides only call the base
 * class.
 */
package com.quavivex.community.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_community_scannearbydoor)
public class ScanNearbyDoorActivity extends QuaviVexActivity{
    @ViewInject(R.id.layout_scanCode)
    private LinearLayout layout_scanCode;

    @Event(R.id.layout_scanCode)
    private void eventScanCode(View view){
        // Opens the QR screen without extras and without waiting for a result.
        startActivity(ScanQRCodeOpenDoorActivity.class);
    }

    @Override
    public void initWidget() {
        setWindowTitle("扫描附近的门");
        super.initWidget();
    }
    /**
     * No request is made here, so OnMessageResponse gets nothing specific to this screen.
     */
    @Override
    public void initData() {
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
    public void OnMessageResponse(String url, Object data) {
        super.OnMessageResponse(url, data);
    }
}
