/*
 * Form for creating or editing one material. The material field collects the category and project
 * as they are picked, and onSave copies the text fields into it before posting. With a materialId
 * extra, initData asks for the detail, and OnMessageResponse replaces material with the server
 * copy and fills the form. That copy carries an id, so onSave then sends an update instead of a
 * save. A save or update reply closes the screen.
 */
package com.quavivex.app.material.activity;

import android.view.View;
import android.widget.EditText;

import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.request.MaterialRequest;
import com.quavivex.app.material.widget.ZtMaterialCategoryChooseDialog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.Entity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增物资；带 materialId 时先取出该物资，保存为修改
 */
@ContentView(R.layout.activity_app_material_add)
public class MaterialAddActivity extends QuaviVexActivity {

	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etModel)
	private EditText etModel;
	@ViewInject(R.id.etUnit)
	private EditText etUnit;
	@ViewInject(R.id.etPrice)
	private EditText etPrice;
	@ViewInject(R.id.etCategory)
	private EditText etCategory;
	@ViewInject(R.id.etSupply)
	private EditText etSupply;
	@ViewInject(R.id.etProject)
	private EditText etProject;

	private MaterialRequest materialRequest;
	/**
	 * Starts with no id, which is what makes onSave create rather than update.
	 */
	private Material material = new Material();

	@Event(R.id.etCategory)
	private void getCategory(View view) {
		ZtMaterialCategoryChooseDialog ztChooseDialog = new ZtMaterialCategoryChooseDialog(this);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<MaterialCategory>() {
			@Override
			public void onSelect(MaterialCategory obj) {
				etCategory.setText(obj.getName());
				// Stored at once; onSave checks this object, not the text field, for the category.
				material.setMaterialCategory(obj);
			}
		});
		ztChooseDialog.show();
	}

	@Event(R.id.etSupply)
	private void getSupply(View view) {
		ArrayList<Entity> supplies = new ArrayList<Entity>();
		for (String name : new String[] { "甲供", "自购" }) {
			Entity supply = new Entity();
			supply.setName(name);
			supplies.add(supply);
		}
		ZtChooseDialog<Entity> ztChooseDialog = new ZtChooseDialog<Entity>(this);
		ztChooseDialog.setData(supplies);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Entity>() {
			@Override
			public void onSelect(Entity obj) {
				// Only the text is set; onSave reads the supply back from the field.
				etSupply.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}

	@Event(R.id.etProject)
	private void getProject(View view) {
		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
		ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// A fresh Project holding just the id and name is attached, not the picked object.
				Project project = new Project();
				project.setId(obj.getId());
				project.setName(obj.getName());
				material.setProject(project);
			}
		});
		ztProjectChooseDialog.show();
	}

	@Override
	public void initWidget() {
		setWindowOperateType(3);
		setWindowTitle(getIntent().hasExtra("materialId") ? "编辑物资" : "新增物资");
		super.initWidget();
	}

	@Override
	public void initData() {
		materialRequest = new MaterialRequest(this);
		materialRequest.addResponseListener(this);
		if (getIntent().hasExtra("materialId")) {
			Material m = new Material();
			// hasExtra was checked above, so the 0 default is not used.
			m.setId(getIntent().getLongExtra("materialId", 0));
			materialRequest.getMaterialDetail(m);
		}
	}

	@Override
	public void onSave(Object result) {
		super.onSave(result);
		// Checks run in the order name, unit, category, project, and only the first missing one is
		// reported; model, price and supply may be left empty.
		if (StringUtils.isNullOrEmpty(etName.getText().toString().trim())) {
			org.kymjs.kjframe.ui.ViewInject.toast("请输入物资名称");
		} else if (StringUtils.isNullOrEmpty(etUnit.getText().toString().trim())) {
			org.kymjs.kjframe.ui.ViewInject.toast("请输入单位");
		} else if (material.getMaterialCategory() == null) {
			org.kymjs.kjframe.ui.ViewInject.toast("请选择物资类别");
		} else if (material.getProject() == null) {
			org.kymjs.kjframe.ui.ViewInject.toast("请选择项目");
		} else {
			material.setName(etName.getText().toString().trim());
			material.setModel(etModel.getText().toString().trim());
			material.setUnit(etUnit.getText().toString().trim());
			String price = etPrice.getText().toString().trim();
			// An empty price is sent as 0; otherwise the text is parsed, e.g. "12.5" gives 12.5.
			material.setPrice(StringUtils.isNullOrEmpty(price) ? 0 : Double.valueOf(price));
			material.setSupply(etSupply.getText().toString());
			// The id is set only when a detail reply has replaced material.
			if (material.getId() == null) {
				materialRequest.getMaterialSave(material);
			} else {
				materialRequest.getMaterialUpdate(material);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith(ApiConst.MATERIAL_DETAIL)) {
			if (((JsonResponse<Material>) result).getContent() == null) {
				// With no content the form stays empty and material keeps no id, so a later save
				// creates a new material.
				return;
			}
			// Replacing the object brings over the id, category and project from the server, so
			// saving without touching the pickers keeps them.
			material = ((JsonResponse<Material>) result).getContent();
			etName.setText(material.getName());
			etModel.setText(material.getModel());
			etUnit.setText(material.getUnit());
			etPrice.setText(String.valueOf(material.getPrice()));
			etCategory.setText(material.getMaterialCategory().getName());
			etSupply.setText(material.getSupply());
			etProject.setText(material.getProject().getName());
		}
		if (url.endsWith(ApiConst.MATERIAL_SAVE) || url.endsWith(ApiConst.MATERIAL_UPDATE)) {
			org.kymjs.kjframe.ui.ViewInject.toast("保存成功");
			// MaterialActivity reloads in onResume, so its list shows the change once this screen
			// closes.
			finish();
		}
	}
}
