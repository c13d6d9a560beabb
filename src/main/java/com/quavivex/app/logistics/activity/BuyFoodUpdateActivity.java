/*
 * Edits an existing food purchase. initData stores the "id" extra in the buyFood field and
 * requests its detail, and the detail reply fills the form. onSave copies the form back into that
 * same object, which still holds the id, and sends it through getBuyFoodUpdate. The update reply
 * closes the screen only when its message equals the exact success text.
 */
package com.quavivex.app.logistics.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.logistics.model.BuyFood;
import com.quavivex.app.logistics.request.BuyFoodRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_buyfood_update)
public class BuyFoodUpdateActivity extends QuaviVexActivity{
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etQuantity)
	private TextView etQuantity;
	@ViewInject(R.id.etPrice)
	private TextView etPrice;
	@ViewInject(R.id.etUnitPrice)
	private TextView etUnitPrice;
	@ViewInject(R.id.etUnit)
	private TextView etUnit;
	@ViewInject(R.id.etRemark)
	private TextView etRemark;
	private BuyFoodRequest buyFoodRequest;
	/**
	 * Carries the id from initData to the update call, since onSave never sets the id itself.
	 */
	private BuyFood buyFood = new BuyFood();
	@Override
	public void initData() {
		buyFoodRequest = new BuyFoodRequest(this);
		buyFoodRequest.addResponseListener(this);
		Long id = getIntent().getExtras().getLong("id",0);
		buyFood.setId(id);
		buyFoodRequest.getBuyFoodDetail(buyFood);
	}
	@Override
	public void initWidget() {
		setWindowTitle("编辑");
		setWindowOperateType(3);
		super.initWidget();
	}
	@Override
	public void onSave(Object result) {
		// Same checks as the add screen: an empty name or a bad price stops the update.
		if (StringUtils.isNullOrEmpty(etName.getText() + "")) {
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		} else {
			buyFood.setName(etName.getText().toString());
			// Both prices are parsed with Double.valueOf. An empty or non-numeric entry is
			// reported and nothing is sent.
			try {
				buyFood.setPrice(Double.valueOf(etPrice.getText().toString()));
				buyFood.setUnitPrice(Double.valueOf(etUnitPrice.getText().toString()));
			} catch (NumberFormatException e) {
				org.kymjs.kjframe.ui.ViewInject.toast("价格格式不正确");
				return;
			}
			buyFood.setQuantity(etQuantity.getText()+"");
			buyFood.setUnit(etUnit.getText()+"");
			buyFood.setRemark(etRemark.getText()+"");
			buyFoodRequest.getBuyFoodUpdate(buyFood);
		}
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
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/logisticsagent/detailBuy.do")) {
			JsonResponse<BuyFood> reponse = (JsonResponse<BuyFood>) result;
			// This local variable hides the field. The form is filled from the reply, while the
			// field keeps only the id until onSave.
			BuyFood buyFood = reponse.getContent();
			if (buyFood == null) {
				return;
			}
			etName.setText(buyFood.getName());
			etQuantity.setText(buyFood.getQuantity());
			// Prices are shown via Double's toString, for example "3.0". Saving without changes
			// parses that back to 3.0.
			etPrice.setText(Double.valueOf(buyFood.getPrice()).toString());
			etUnitPrice.setText(Double.valueOf(buyFood.getUnitPrice()).toString());
			etUnit.setText(buyFood.getUnit());
			etRemark.setText(buyFood.getRemark());
		}
		if (url.endsWith("app/express/open/v1/logisticsagent/updateBuy.do")) {
			JsonResponse<BuyFood> reponse = (JsonResponse<BuyFood>) result;
			// Success is recognised only by this exact message text. Any other message leaves the
			// screen open with no toast here.
			if(reponse.getMessage().equals("更新成功")){
				org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
				finish();
			}
		}
	}
}
