/*
 * Loads one tender detail row by the "materialTenderDetailId" extra and shows its name. initData
 * sends the single request. OnMessageResponse matches its reply by URL suffix and fills tvName
 * only when content is present, so null content leaves the label unchanged.
 */
package com.quavivex.app.material.activity;

import android.widget.TextView;

import com.quavivex.app.material.model.MaterialTenderDetail;
import com.quavivex.app.material.request.MaterialTenderDetailRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialtenderdetail_detail)
public class MaterialTenderDetailInfoActivity extends QuaviVexActivity {
	private MaterialTenderDetailRequest materialTenderDetailRequest;
	@ViewInject(R.id.tvName)
	private TextView tvName;
	
	@Override
	public void initData() {
		materialTenderDetailRequest = new MaterialTenderDetailRequest(this);
		materialTenderDetailRequest.addResponseListener(this);
		
		// The launching intent must carry extras; a missing key falls back to id 0.
		long materialTenderDetailId = getIntent().getExtras().getLong("materialTenderDetailId", 0);
		MaterialTenderDetail materialTenderDetail = new MaterialTenderDetail();
		materialTenderDetail.setId(materialTenderDetailId);
		materialTenderDetailRequest.getMaterialTenderDetailInfo(materialTenderDetail);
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
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only the single-row endpoint is handled here; replies from any other URL are ignored.
		if (url.endsWith("app/express/open/v1/materialagent/detailMaterialTenderDetail.do")) {
			JsonResponse<MaterialTenderDetail> reponse = (JsonResponse<MaterialTenderDetail>) result;
			MaterialTenderDetail materialTenderDetail = reponse.getContent();
			// With no content, the label keeps whatever the layout gave it.
			if (materialTenderDetail != null) {
				tvName.setText(materialTenderDetail.getName());
			}
		}
	}

}
