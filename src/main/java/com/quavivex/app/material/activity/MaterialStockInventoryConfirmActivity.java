/*
 * Shows the materials handed over in the "materialList" intent extra and lets the user pick 入库 or
 * 出库 from a two-entry dialog built on the spot. On save it turns every listed material into a
 * stock-in or stock-out log item and submits them all in one call through
 * MaterialStockInventoryLogRequest. initData must run before onSave, because it creates the
 * request object and fills items. The chosen category lives in the category field, and the server
 * reply is handled in OnMessageResponse by matching the URL suffix.
 */
package com.quavivex.app.material.activity;

import android.view.View;
import android.widget.EditText;

import com.quavivex.app.material.adapter.MaterialStcokInConfirmAdapter;
import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.model.MaterialStcokInLogItemParameter;
import com.quavivex.app.material.model.MaterialStcokOutLogItemParameter;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.model.MaterialStockInLogItem;
import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.app.material.model.MaterialStockOutLogItem;
import com.quavivex.app.material.request.MaterialStockInventoryLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 盘点物资确认
 */
@ContentView(R.layout.activity_app_materialstock_inventory_confirm_list)
public class MaterialStockInventoryConfirmActivity extends QuaviVexActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private MaterialStcokInConfirmAdapter mAdapter;

	private ArrayList<Material> items = new ArrayList<Material>();
	
	@ViewInject(R.id.etCategory)
	private EditText etCategory;

	private MaterialCategory category;
	
	private MaterialStockInventoryLogRequest materialStockInventoryLogRequest;
	/**
	 * Opens the category picker; the two choices are rebuilt on every tap rather than loaded from
	 * the server.
	 */
	@Event(R.id.etCategory)
	private void getParent(View view) {
		ZtChooseDialog<MaterialCategory> ztChooseDialog = new ZtChooseDialog<MaterialCategory>(
				this);
		/**
		 * 默认虚拟构造数据
		 */
		MaterialCategory mcIn = new MaterialCategory();
		mcIn.setId(1);
		mcIn.setName("入库");

		MaterialCategory mcOut = new MaterialCategory();
		mcOut.setId(2);
		mcOut.setName("出库");

		ArrayList<MaterialCategory> categoryList = new ArrayList<MaterialCategory>();
		categoryList.add(mcIn);
		categoryList.add(mcOut);
		ztChooseDialog.setData(categoryList);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<MaterialCategory>() {

			@Override
			public void onSelect(MaterialCategory obj) {
				etCategory.setText(obj.getName());
				// Stores a copy of the chosen id and name; onSave matches this name against the
				// literals "入库" and "出库", so the names set above must equal them exactly.
				MaterialCategory materialCategory = new MaterialCategory();
                materialCategory.setId(obj.getId());
                materialCategory.setName(obj.getName());
				setCategory(materialCategory);
			}
		});
		ztChooseDialog.show();
	}
	
	@Override
	public void initWidget() {
		setWindowTitle("盘点：确认信息");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void initData() {
		// Registering this activity as listener is what routes the save replies into
		// OnMessageResponse below.
		materialStockInventoryLogRequest = new MaterialStockInventoryLogRequest(this);
		materialStockInventoryLogRequest.addResponseListener(this);
		
		mAdapter = new MaterialStcokInConfirmAdapter(this, items);

		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		// The caller must supply this extra; if it is absent the cast yields null and the loop
		// throws.
		@SuppressWarnings("unchecked")
		ArrayList<Material> materialList = (ArrayList<Material>) getIntent().getSerializableExtra("materialList");
		for(Material m : materialList){
			items.add(m);
		}
		
		mAdapter.notifyDataSetInvalidated();
		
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
		// Replies are told apart by URL suffix; a reply with null content shows no message at all.
		if(url.endsWith("app/express/open/v1/materialagent/saveInventoryStockInLog.do")){
			JsonResponse<MaterialStockInLog> reponse = (JsonResponse<MaterialStockInLog>)result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("录入成功");
			}
		}
		if(url.endsWith("app/express/open/v1/materialagent/saveInventoryStockOutLog.do")){
			JsonResponse<MaterialStockOutLog> reponse = (JsonResponse<MaterialStockOutLog>)result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("录入成功");
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		
	}

	@Override
	public void onLoadMore(int id) {
	
	}

	@Override
	public void onSave(Object result) {
		super.onSave(result);
		// Validation runs in order: an empty list is reported first, then a missing category, and
		// the confirm dialog appears only when both pass.
		if(items==null || items.size()==0){
			org.kymjs.kjframe.ui.ViewInject.toast("请添加盘点物资");
		}else{
			if(this.getCategory()==null){
				org.kymjs.kjframe.ui.ViewInject.toast("请选择出/入库类型");
			}else{
				ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
				atConfirmDialog.setTitle("您确定这些物资录入吗？");
				atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
					@Override
					public void onOK(View v) {
						// items is non-empty here because of the check above; the first material's
						// project id and name are copied and attached to every item, so all items
						// are filed under one project.
						Project project = items.get(0).getProject();
						Project pro = new Project();
						pro.setId(project.getId());
						pro.setName(project.getName());
						// Any category name other than the two literals sends nothing.
						if(getCategory().getName().equals("入库")){
							ArrayList<MaterialStockInLogItem> MiList = new ArrayList<MaterialStockInLogItem>();
							for(Material m : items){
								MaterialStockInLogItem mi = new MaterialStockInLogItem();
								mi.setMaterial(m);
								mi.setName(m.getName());
								// The quantity written to the log comes from the material's number
								// field.
								mi.setQuantity(m.getNumber());
								mi.setPrice(m.getPrice());
								mi.setProject(pro);
								
								MiList.add(mi);
							}
							MaterialStcokInLogItemParameter materialStcokInLogItemParameter = new MaterialStcokInLogItemParameter();
							materialStcokInLogItemParameter.setItems(MiList);
							// Submits the whole batch as one parameter object; the result is
							// handled in OnMessageResponse.
							materialStockInventoryLogRequest.getInventoryStockInLogSave(materialStcokInLogItemParameter);
						}else if(getCategory().getName().equals("出库")){
							ArrayList<MaterialStockOutLogItem> MoList = new ArrayList<MaterialStockOutLogItem>();
							for(Material m : items){
								MaterialStockOutLogItem mi = new MaterialStockOutLogItem();
								mi.setMaterial(m);
								mi.setName(m.getName());
								mi.setQuantity(m.getNumber());
								mi.setPrice(m.getPrice());
								mi.setProject(pro);
								
								MoList.add(mi);
							}
							MaterialStcokOutLogItemParameter materialStcokOutLogItemParameter = new MaterialStcokOutLogItemParameter();
							materialStcokOutLogItemParameter.setItems(MoList);
							materialStockInventoryLogRequest.getInventoryStockOutLogSave(materialStcokOutLogItemParameter);
						}
					}
				});
				atConfirmDialog.show();
			
			}
		}
	}
	
	public MaterialCategory getCategory() {
		return category;
	}

	public void setCategory(MaterialCategory category) {
		this.category = category;
	}
}
