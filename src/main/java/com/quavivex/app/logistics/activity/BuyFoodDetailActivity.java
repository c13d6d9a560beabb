/*
 * Shows one food purchase, fetched by the "id" extra, and offers edit and delete. initData creates
 * a BuyFoodRequest, registers this activity and asks for the detail. onResume runs initData again,
 * so the fields refresh after returning from BuyFoodUpdateActivity. Delete first asks for
 * confirmation in ZtConfirmDialog, then calls getBuyFoodRemove. OnMessageResponse tells the two
 * replies apart by endpoint path: the detail reply fills the text views, and the remove reply
 * finishes the screen.
 */
package com.quavivex.app.logistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.logistics.model.BuyFood;
import com.quavivex.app.logistics.request.BuyFoodRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_buyfood_detail)
public class BuyFoodDetailActivity extends QuaviVexActivity {
	private BuyFoodRequest buyFoodRequest;
	@ViewInject(R.id.tvName)
	private TextView tvName;
	@ViewInject(R.id.tvQuantity)
	private TextView tvQuantity;
	@ViewInject(R.id.tvPrice)
	private TextView tvPrice;
	@ViewInject(R.id.tvUnitPrice)
	private TextView tvUnitPrice;
	@ViewInject(R.id.tvUnit)
	private TextView tvUnit;
	@ViewInject(R.id.tvRemark)
	private TextView tvRemark;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	@Override
	public void initData() {
		buyFoodRequest = new BuyFoodRequest(this);
		buyFoodRequest.addResponseListener(this);
		// A missing "id" extra gives 0, and that id is still requested.
		Long id = getIntent().getExtras().getLong("id",0);
		BuyFood eng = new BuyFood();
		eng.setId(id);
		buyFoodRequest.getBuyFoodDetail(eng);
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
		setWindowTitle("购菜详情");
		super.initWidget();
	}
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(), BuyFoodUpdateActivity.class);
		// The same id extra is passed on to the edit screen under the same key.
		Long id = getIntent().getExtras().getLong("id",0);
		Bundle b = new Bundle();  
        b.putLong("id", id);
        intent.putExtras(b);
		startActivity(intent);
	}
	@Event(R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				// The id is read from the intent again when OK is pressed. Only the id is set on
				// the object sent for removal.
				Long id = getIntent().getExtras().getLong("id",0);
				BuyFood buyFood = new BuyFood();
				buyFood.setId(id);
				buyFoodRequest.getBuyFoodRemove(buyFood);
			}
		});
		atConfirmDialog.show();
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/logisticsagent/detailBuy.do")) {
			JsonResponse<BuyFood> reponse = (JsonResponse<BuyFood>) result;
			BuyFood buyFood = reponse.getContent();
			// A reply with no content leaves the views as they were.
			if (buyFood == null) {
				return;
			}
			tvName.setText(buyFood.getName());
			tvQuantity.setText(buyFood.getQuantity());
			// The price is shown through Double's toString, so 12.5 shows as "12.5" and 3 shows as
			// "3.0".
			tvPrice.setText(Double.valueOf(buyFood.getPrice()).toString());
			tvUnitPrice.setText(Double.valueOf(buyFood.getUnitPrice()).toString());
			tvUnit.setText(buyFood.getUnit());
			tvRemark.setText(buyFood.getRemark());
		}
		if(url.endsWith("app/express/open/v1/logisticsagent/removeBuy.do")){
			JsonResponse<BuyFood> reponse = (JsonResponse<BuyFood>) result;
			// Removal counts as done when the reply carries no content. The screen then shows a
			// toast and closes; otherwise it stays open silently.
			if(reponse.getContent()==null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				finish();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
}
