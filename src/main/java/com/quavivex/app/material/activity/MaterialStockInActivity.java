/*
 * Registers incoming stock. The user picks a category, taps the add button on a material row and
 * enters a quantity, and the picks collect in chosen. onSave asks for confirmation, then save
 * turns each chosen material into a log item and posts one log. kind supplies the wording of the
 * title and messages, and a subclass swaps the list request and save to reuse the flow.
 */
package com.quavivex.app.material.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialAndCategoryParameter;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.model.MaterialStockInLogItem;
import com.quavivex.app.material.request.MaterialStockInLogRequest;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.common.widget.ZtInputNumberDialog;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 入库登记：选类别，点物资的“添加”填数量，保存为一张入库单。出库登记照此办理（kind 为“出库”）
 */
public class MaterialStockInActivity extends MaterialStockActivity {

	@ViewInject(R.id.tvNumber)
	private TextView tvNumber;

	protected String kind = "入库";
	/** 已选的物资，number 为数量 */
	protected ArrayList<Material> chosen = new ArrayList<Material>();
	private MaterialStockInLogRequest materialStockInLogRequest;

	@Override
	public void initWidget() {
		setWindowOperateType(3);
		super.initWidget();
		// Set after super.initWidget, because MaterialStockActivity sets its own title there and
		// this one has to win.
		setWindowTitle(kind + "登记");
	}

	@Override
	public void initData() {
		super.initData();
		materialStockInLogRequest = new MaterialStockInLogRequest(this);
		materialStockInLogRequest.addResponseListener(this);
	}

	@Override
	protected QuaviVexAdapter.Callback getCallback() {
		return new QuaviVexAdapter.Callback() {
			@Override
			public void click(View v, final Object obj) {
				// The row object itself goes into chosen, with its number set on it.
				final Material m = (Material) obj;
				ZtInputNumberDialog ztInputNumberDialog = new ZtInputNumberDialog(MaterialStockInActivity.this);
				ztInputNumberDialog.setTitle(m.getName() + "(" + m.getUnit() + ")");
				ztInputNumberDialog.setSubTitle(m.getModel());
				ztInputNumberDialog.setOkListener(new ZtInputNumberDialog.OkListener() {
					@Override
					public void onOK(EditText v) {
						String text = v.getText().toString().trim();
						if (StringUtils.isNullOrEmpty(text)) {
							// Empty input adds nothing; any other text is parsed as an int.
							return;
						}
						// 同一物资再选时数量相加
						for (Material c : chosen) {
							if (c.getId().equals(m.getId())) {
								// E.g. 5 and then 3 for the same id leaves 8; tvNumber keeps its
								// count because no new entry is added.
								c.setNumber(c.getNumber() + Integer.valueOf(text));
								return;
							}
						}
						m.setNumber(Integer.valueOf(text));
						chosen.add(m);
						tvNumber.setText("已选物资：" + chosen.size() + "项");
					}
				});
				ztInputNumberDialog.show();
			}
		};
	}

	@Override
	protected void getListByCategory(MaterialAndCategoryParameter p) {
		materialRequest.getMaterialInListByCategory(p);
	}

	@Override
	public void onSave(Object result) {
		super.onSave(result);
		if (chosen.size() == 0) {
			org.kymjs.kjframe.ui.ViewInject.toast("请添加" + kind + "物资");
			return;
		}
		ZtConfirmDialog ztConfirmDialog = new ZtConfirmDialog(this);
		ztConfirmDialog.setTitle("您确定这些物资" + kind + "吗？");
		ztConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				// Runs only after confirmation; save is the step subclasses override.
				save();
			}
		});
		ztConfirmDialog.show();
	}

	protected void save() {
		ArrayList<MaterialStockInLogItem> list = new ArrayList<MaterialStockInLogItem>();
		for (Material m : chosen) {
			// One item per entry of chosen, so merged quantities become a single item.
			list.add(new MaterialStockInLogItem().of(m));
		}
		MaterialStockInLog log = new MaterialStockInLog();
		log.setItems(list);
		materialStockInLogRequest.getMaterialStockInLogSave(log);
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Matched by a substring rather than a full ApiConst value; on a match the screen closes,
		// so chosen is never cleared.
		if (url.contains("saveMaterialStock")) {
			org.kymjs.kjframe.ui.ViewInject.toast(kind + "成功");
			finish();
		}
	}
}
