/*
 * Shows one supplier read-only and offers edit and delete. The supplier id arrives as the
 * "supplierId" extra, and initData and onResume both request the detail. The detail response
 * replaces the supplier field with the server's object and fills the text views. Edit passes the
 * id on to SupplierUpdateActivity. Delete asks for confirmation, sends a remove request and closes
 * the screen when the remove response arrives.
 */
package com.quavivex.app.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.supplier.model.Supplier;
import com.quavivex.app.supplier.request.SupplierRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_supplier_detail)
public class SupplierDetailActivity extends QuaviVexActivity {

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
	private TextView etName;
	/**
	 * 编辑框 联系人
	 */
	@ViewInject(R.id.etContacts)
	private TextView etContacts;
	/**
	 * 编辑框 类型
	 */
	@ViewInject(R.id.etsType)
	private TextView etsType;
	/**
	 * 编辑框 固定电话
	 */
	@ViewInject(R.id.etsTel)
	private TextView etsTel;
	/**
	 * 编辑框 地址
	 */
	@ViewInject(R.id.etAddress)
	private TextView etAddress;
	/**
	 * 编辑框 邮箱
	 */
	@ViewInject(R.id.etEmail)
	private TextView etEmail;
	/**
	 * 编辑框 QQ
	 */
	@ViewInject(R.id.etQqId)
	private TextView etQqId;
	/**
	 * 编辑框 微信
	 */
	@ViewInject(R.id.etWxId)
	private TextView etWxId;

	/**
	 * 编辑按钮
	 */
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	/**
	 * 删除按钮
	 */
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;

	/**
	 * On confirmation the id is taken from an "id" extra if one is present; otherwise it falls
	 * back to the current supplier's id. The supplier is then sent for removal.
	 */
	@Event(R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				Bundle bundle = getIntent().getExtras();
				Long id = bundle.getLong("id", Long.valueOf(supplier.getId()
						+ ""));
				supplier.setId(id);
				supplierRequest.getSupplierRemove(supplier);
			}
		});
		atConfirmDialog.show();
	}

	/**
	 * Uses the same "supplierId" extra key that the update screen reads, so it loads this
	 * supplier.
	 */
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(),
				SupplierUpdateActivity.class);
		Bundle b = new Bundle();
		b.putLong("supplierId", Long.valueOf(supplier.getId() + ""));
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	public void initData() {
		supplierRequest = new SupplierRequest(this);
		supplierRequest.addResponseListener(this);
		// A missing extra gives id 0. The request object carries only the id.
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
		setWindowTitle("供应商详情");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Detail and remove responses are checked as separate ifs, each by URL suffix.
		if (url.endsWith("app/express/open/v1/supplieragent/detail.do")) {
			JsonResponse<Supplier> reponse = (JsonResponse<Supplier>) result;
			// A response without content leaves the views and the supplier field as they were.
			if (reponse.getContent() == null) {
				return;
			}
			// From here on, edit and delete use the server's object, including its id.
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
		if (url.endsWith("app/express/open/v1/supplieragent/remove.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the id and requests the detail again, so changes saved in the update screen show
		// when this screen returns to the front. It relies on the supplier object already created
		// in initData.
		long supplierId = getIntent().getExtras().getLong("supplierId", 0l);
		supplier.setId(supplierId);
		supplierRequest.getSupplierDetail(supplier);
	}
}
