/*
 * Loads one preparation plan detail line by the "materialPreparationPlanDetailId" extra and shows
 * its name. initData sends a request with a detail object that carries only that id.
 * OnMessageResponse fills tvName when the reply with the matching URL arrives.
 */
package com.quavivex.app.material.activity;

import android.widget.TextView;

import com.quavivex.app.material.model.MaterialPreparationPlanDetail;
import com.quavivex.app.material.request.MaterialPreparationPlanDetailRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialpreparationplandetail_detail)
public class MaterialPreparationPlanDetailInfoActivity extends QuaviVexActivity {
	
	private MaterialPreparationPlanDetailRequest materialPreparationPlanDetailRequest;
	@ViewInject(R.id.tvName)
	private TextView tvName;

	@Override
	public void initData() {
		materialPreparationPlanDetailRequest = new MaterialPreparationPlanDetailRequest(this);
		materialPreparationPlanDetailRequest.addResponseListener(this);
		// Extras must be present. A missing key gives id 0, and the request is still sent with it.
		long materialPreparationPlanDetailId = this.getIntent().getExtras().getLong("materialPreparationPlanDetailId",0);
		MaterialPreparationPlanDetail materialPreparationPlanDetail = new MaterialPreparationPlanDetail();
		materialPreparationPlanDetail.setId(materialPreparationPlanDetailId);
		materialPreparationPlanDetailRequest.getMaterialPreparationPlanDetailInfo(materialPreparationPlanDetail);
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

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);

		// Matched by URL suffix; any other reply is handled only by the base class.
		if (url.endsWith("app/express/open/v1/materialagent/detailMaterialPreparationPlanDetail.do")) {
			JsonResponse<MaterialPreparationPlanDetail> reponse = (JsonResponse<MaterialPreparationPlanDetail>) result;
			MaterialPreparationPlanDetail materialPreparationPlanDetail = reponse.getContent();
			// A reply without content returns early, so tvName keeps its layout text.
			if (materialPreparationPlanDetail == null) {
				return;
			}
			
			tvName.setText(materialPreparationPlanDetail.getName());
		}
	}
}
