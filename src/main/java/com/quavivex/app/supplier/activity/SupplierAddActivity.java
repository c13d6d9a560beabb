/*
 * Form for creating a supplier. Its eight text fields are read into a new Supplier and sent as a
 * save request, and the screen closes once the save response arrives. The type field is filled
 * from a choice dialog built over a fixed list of three type names.
 */
package com.quavivex.app.supplier.activity;

import android.view.View;
import android.widget.EditText;

import com.quavivex.app.supplier.model.Supplier;
import com.quavivex.app.supplier.request.SupplierRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_supplier_add)
public class SupplierAddActivity extends QuaviVexActivity {

	/**
	 * 请求实例
	 */
	private SupplierRequest supplierRequest;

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
	 * Tapping the type field opens a choice dialog over typeList. The chosen entry's name, not the
	 * entry itself, is written into the field.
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
	 * Filled in initData with three Supplier objects that carry only a name; they serve purely as
	 * labels for the type dialog.
	 */
	ArrayList<Supplier> typeList = new ArrayList<>();

	@Override
	public void initData() {
		supplierRequest = new SupplierRequest(this);
		// Needed so the save response reaches OnMessageResponse.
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
		// Any response whose URL ends with the save path is treated as success: it shows a toast
		// and closes the screen. The list screen then reloads page 1 in its onResume.
		if (url.endsWith("app/express/open/v1/supplieragent/save.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("保存成功");
			finish();
		}
	}

	@Override
	public void onSave(Object result) {
		// A fresh Supplier is built on every save, so no id is set. Each field is sent exactly as
		// typed, and empty fields go as empty strings.
		Supplier s = new Supplier();
		s.setName(etName.getText().toString());
		s.setContacts(etContacts.getText().toString());
		s.setsType(etsType.getText().toString());
		s.setsTel(etsTel.getText().toString());
		s.setAddress(etAddress.getText().toString());
		s.setEmail(etEmail.getText().toString());
		s.setQqId(etQqId.getText().toString());
		s.setWxId(etWxId.getText().toString());
		supplierRequest.getSupplierSave(s);
	}
}
