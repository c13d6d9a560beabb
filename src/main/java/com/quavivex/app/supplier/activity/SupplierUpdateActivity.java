/*
 * Edits an existing supplier. initData builds the fixed type list and requests the detail for the
 * "supplierId" extra. The detail response fills the form, and the type field is chosen from a
 * dialog. onSave writes the form back into the held supplier and sends an update request, and the
 * screen closes when the update response arrives.
 */
package com.quavivex.app.supplier.activity;

import android.view.View;
import android.widget.EditText;

import com.quavivex.app.supplier.model.Supplier;
import com.quavivex.app.supplier.request.SupplierRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_supplier_uapdate)
public class SupplierUpdateActivity extends QuaviVexActivity {

	/**
	 * 请求实例
	 */
	private SupplierRequest supplierRequest;

	/**
	 * 实体
	 */
	private Supplier supplier;

	/**
	 * 编辑框 名称
	 */
	@ViewInject(R.id.etName)
	private EditText etName;
	/**
	 * 编辑框 联系人
	 */
	@ViewInject(R.id.etContacts)
	private EditText etContacts;
	/**
	 * 编辑框 类型
	 */
	@ViewInject(R.id.etsType)
	private EditText etsType;
	/**
	 * 编辑框 固定电话
	 */
	@ViewInject(R.id.etsTel)
	private EditText etsTel;
	/**
	 * 编辑框 地址
	 */
	@ViewInject(R.id.etAddress)
	private EditText etAddress;
	/**
	 * 编辑框 邮箱
	 */
	@ViewInject(R.id.etEmail)
	private EditText etEmail;
	/**
	 * 编辑框 QQ
	 */
	@ViewInject(R.id.etQqId)
	private EditText etQqId;
	/**
	 * 编辑框 微信
	 */
	@ViewInject(R.id.etWxId)
	private EditText etWxId;

	/**
	 * Same type chooser as the add screen: the chosen entry's name replaces the field text.
	 */
	@Event(R.id.etsType)
	private void getWeather(View view) {
		ZtChooseDialog<Supplier> ztChooseDialog = new ZtChooseDialog<Supplier>(
				this);
		ztChooseDialog.setData(typeList);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Supplier>() {
			@Override
			public void onSelect(Supplier obj) {
				etsType.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}

	/**
	 * Three name-only Supplier objects used as the type dialog's labels, filled in initData.
	 */
	ArrayList<Supplier> typeList = new ArrayList<>();

	@Override
	public void initData() {
		supplierRequest = new SupplierRequest(this);
		supplierRequest.addResponseListener(this);

		Supplier s1 = new Supplier();
		s1.setName("材料供应商");
		typeList.add(s1);
		Supplier s2 = new Supplier();
		s2.setName("机械供应商");
		typeList.add(s2);
		Supplier s3 = new Supplier();
		s3.setName("材料/机械供应商");
		typeList.add(s3);

		// A missing extra gives id 0. Until the detail response arrives, supplier holds only this
		// id.
		long supplierId = getIntent().getExtras().getLong("supplierId", 0l);
		supplier = new Supplier();
		supplier.setId(supplierId);
		supplierRequest.getSupplierDetail(supplier);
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
		setWindowTitle("新建供应商");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Success is taken from the URL alone: a toast is shown and the screen closes. The detail
		// screen then requests the record again in its onResume.
		if (url.endsWith("app/express/open/v1/supplieragent/update.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
			finish();
		}
		if (url.endsWith("app/express/open/v1/supplieragent/detail.do")) {
			JsonResponse<Supplier> reponse = (JsonResponse<Supplier>) result;
			// Without content, the form keeps whatever it shows and supplier stays as it was.
			if (reponse.getContent() == null) {
				return;
			}
			// Keeping the server's object means its id and any other values it holds are sent back
			// in the update request.
			supplier = reponse.getContent();
			etName.setText(supplier.getName().toString());
			etContacts.setText(supplier.getContacts().toString());
			etsType.setText(supplier.getsType().toString());
			etsTel.setText(supplier.getsTel().toString());
			etAddress.setText(supplier.getAddress().toString());
			etEmail.setText(supplier.getEmail().toString());
			etQqId.setText(supplier.getQqId().toString());
			etWxId.setText(supplier.getWxId().toString());
		}
	}

	@Override
	public void onSave(Object result) {
		// Writes into the supplier held at this moment. That is the server's copy once the detail
		// response has arrived, otherwise the id-only object from initData. Values are sent
		// exactly as typed.
		supplier.setName(etName.getText().toString());
		supplier.setContacts(etContacts.getText().toString());
		supplier.setsType(etsType.getText().toString());
		supplier.setsTel(etsTel.getText().toString());
		supplier.setAddress(etAddress.getText().toString());
		supplier.setEmail(etEmail.getText().toString());
		supplier.setQqId(etQqId.getText().toString());
		supplier.setWxId(etWxId.getText().toString());
		supplierRequest.getSupplierUpdate(supplier);
	}
}
