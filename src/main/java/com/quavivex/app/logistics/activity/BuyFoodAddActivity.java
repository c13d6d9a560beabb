/*
 * Form for creating a food purchase. onSave checks the name, parses both prices, copies the other
 * fields into the buyFood object and sends it through BuyFoodRequest.getBuyFoodSave. When the
 * reply for the saveBuy.do path reaches OnMessageResponse, the screen shows a toast and finishes.
 * The screen underneath is then resumed.
 */
package com.quavivex.app.logistics.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.logistics.model.BuyFood;
import com.quavivex.app.logistics.request.BuyFoodRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_buyfood_add)
public class BuyFoodAddActivity extends QuaviVexActivity{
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
	 * One object is reused across save attempts. Each attempt overwrites its fields before
	 * sending.
	 */
	private BuyFood buyFood = new BuyFood();
	@Override
	public void initData() {
		buyFoodRequest = new BuyFoodRequest(this);
		buyFoodRequest.addResponseListener(this);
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
		setWindowTitle("新建购菜清单");
		setWindowOperateType(3);
		super.initWidget();
	}
	@Override
	public void onSave(Object result) {
		// The name, price and unit price are required. An empty name stops the save and shows a toast.
		if (StringUtils.isNullOrEmpty(etName.getText() + "")) {
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		} else {
			buyFood.setName(etName.getText().toString());
			// Price and unit price go through Double.valueOf. An empty or non-numeric entry stops
			// the save and shows a toast.
			try {
				buyFood.setPrice(Double.valueOf(etPrice.getText().toString()));
				buyFood.setUnitPrice(Double.valueOf(etUnitPrice.getText().toString()));
			} catch (NumberFormatException e) {
				org.kymjs.kjframe.ui.ViewInject.toast("价格格式不正确");
				// Returning here means the save request is never sent. The name has already been
				// copied into buyFood and is overwritten on the next attempt.
				return;
			}
			// Quantity, unit and remark are sent as typed, empty strings included, with no check.
			buyFood.setQuantity(etQuantity.getText()+"");
			buyFood.setUnit(etUnit.getText()+"");
			buyFood.setRemark(etRemark.getText()+"");
			buyFoodRequest.getBuyFoodSave(buyFood);
		}
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only the save endpoint is handled. The base class sees the reply first through the super
		// call.
		if (url.endsWith("app/express/open/v1/logisticsagent/saveBuy.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			finish();
		}
	}
}
