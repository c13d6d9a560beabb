/*
 * Lets the user pick materials for a stock count and collect them, with quantities, into a list
 * before moving on to a confirmation screen. A category list is filled once by a fetch-all
 * request. Tapping a category stores it and loads page 1 of that category's materials into the
 * second list. Tapping a material's add control opens a number dialog; the entered count is merged
 * into materialList by material id, and tvNumber shows how many distinct materials the list holds.
 * The submit button and the cart popup's OK both require a non-empty materialList and pass it to
 * MaterialStockInventoryConfirmActivity as the "materialList" extra.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.app.material.adapter.Material1Adapter;
import com.quavivex.app.material.adapter.MaterialCategory1Adapter;
import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialAndCategoryParameter;
import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.request.MaterialCategoryRequest;
import com.quavivex.app.material.request.MaterialRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.SelectShoppingCartPopupWindow;
import com.quavivex.common.widget.ZtInputNumberDialog;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>
 * Title:MaterialStockInventoryActivity.java
 * </p>
 * <p>
 * Description:物资盘点
 * </p>
 */
@ContentView(R.layout.activity_app_materialstock_inventory_list)
public class MaterialStockInventoryActivity extends QuaviVexActivity
        implements XListView.IXListViewListener {
    /**
     * Category list; it is filled in one request, so load-more is turned off for it in initData.
     */
    @ViewInject(R.id.xListView)
    private XListView xlistView;

    /**
     * Materials of the selected category, paged through currentPage and loadedPageIndex.
     */
    @ViewInject(R.id.xListView1)
    private XListView xlistView1;

    @ViewInject(R.id.ivShoppingCart)
    private ImageView ivShoppingCart;

    /**
     * Shows the number of distinct entries in materialList, not the sum of their quantities.
     */
    @ViewInject(R.id.tvNumber)
    private TextView tvNumber;

    @ViewInject(R.id.tvOk)
    private TextView tvOk;

    private MaterialRequest materialRequest;
    private MaterialCategoryRequest materialCategoryRequest;

    private Material1Adapter mAdapter;
    private MaterialCategory1Adapter mcAdapter;

    /**
     * Categories shown in xlistView; they are replaced as a whole on each category reply.
     */
    private ArrayList<MaterialCategory> itemsMc = new ArrayList<MaterialCategory>();

    /**
     * Paging state for the material list only.
     */
    private Page currentPage = new Page();
    private int loadedPageIndex = 0;

    /**
     * Materials of the current category as shown in xlistView1; page 1 replaces them, and later
     * pages append.
     */
    private ArrayList<Material> items = new ArrayList<Material>();
    /**
     * Category last tapped, copied with just its id and name; refresh and load-more reuse it. Null
     * until a category is tapped.
     */
    private MaterialCategory materialCategory;
    /**
     * Materials chosen for the count, each with its entered number. getMaterialList creates it on
     * first use, and it is handed to the cart popup and the confirm screen.
     */
    private ArrayList<Material> materialList;

    /**
     * Passed to Material1Adapter, which calls click with the tapped view and a Material object.
     * Only the ivAdd view is handled; any other view falls through the switch with no effect.
     */
    private QuaviVexAdapter.Callback callback = new QuaviVexAdapter.Callback() {
        @Override
        public void click(View v, Object obj) {
            switch (v.getId()) {
                case R.id.ivAdd:
                    // The dialog title is name plus unit in brackets, e.g. name "Cable" and unit
                    // "m" give "Cable(m)"; the model is shown as the subtitle.
                    ZtInputNumberDialog ztInputNumberDialog = new ZtInputNumberDialog(MaterialStockInventoryActivity.this);
                    ztInputNumberDialog.setTitle(((Material) obj).getName() + "("+ ((Material) obj).getUnit() + ")");
                    ztInputNumberDialog.setSubTitle(((Material) obj).getModel());
                    ztInputNumberDialog.setOkListener(new ZtInputNumberDialog.OkListener() {
                        @Override
                        public void onOK(EditText v) {
                            // 如果列表中不存在值相同的，就添加到后面
                            boolean isHave = false;
                            int number;
                            try {
                                // The text is trimmed before parsing, so " 12 " counts as 12.
                                number = Integer.valueOf(v.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Entries are merged by id: adding 3 and then 5 of the same material
                            // leaves one entry of 8.
                            for(Material mat : getMaterialList()) {
                                // Ids are compared with equals, so entries match when their id
                                // values are equal, even if they are different objects.
                                if (mat.getId().equals(((Material) obj).getId())) {
                                    // The input has to parse as an int. Empty or non-numeric text
                                    // is ignored above and nothing is changed.
                                    mat.setNumber(number + mat.getNumber());
                                    isHave = true;
                                    break;
                                }
                            }

                            // With no entry for this id yet, a new Material is built from the
                            // row's fields rather than adding the row itself, so later merges
                            // change this copy and not the row object.
                            if (!isHave) {
                                Material material = new Material();
                                material.setId(((Material) obj).getId());
                                material.setName(((Material) obj).getName());
                                material.setUnit(((Material) obj).getUnit());
                                material.setModel(((Material) obj).getModel());
                                material.setPrice(((Material) obj).getPrice());
                                material.setProject(((Material) obj).getProject());

                                material.setNumber(number);
                                getMaterialList().add(material);
                            }

                            // Example: adding 3 of one material, then 5 of it, then 2 of another
                            // leaves two entries and shows "2".
                            tvNumber.setText(""+ getMaterialList().size());
                        }
                    });
                    ztInputNumberDialog.show();
                    break;
            }
        }
    };

    /**
     * 提交
     * @param view
     */
    @Event(R.id.tvOk)
    private void getTvOk(View view) {
        // 判断是否为空
        if (this.getMaterialList() == null || this.getMaterialList().size() == 0) {
            // getMaterialList never returns null, so in practice this guard stops only on an empty
            // list, showing a toast.
            org.kymjs.kjframe.ui.ViewInject.toast("请添加盘点物资");
            return;
        }

        Intent intent = new Intent(this, MaterialStockInventoryConfirmActivity.class);

        // The chosen entries go in as the "materialList" extra for the confirm screen.
        intent.putExtra("materialList", this.getMaterialList());

        startActivity(intent);
    }

    /**
     * 购物车
     * @param view
     */
    @Event(R.id.ivShoppingCart)
    private void getShoppingCart(View view) {
        // The popup is given the list returned by getMaterialList.
        SelectShoppingCartPopupWindow shoppingCartPopupWindow = new SelectShoppingCartPopupWindow(this.getMaterialList(), this);

        shoppingCartPopupWindow.setCallBack(new SelectShoppingCartPopupWindow.SelectShoppingCartCallBack() {
            @Override
            public void callBack(View v, Object obj) {
                // The popup reports a new count through obj, and its string form replaces the
                // tvNumber text.
                tvNumber.setText(obj.toString());
            }

            @Override
            public void onOkListener(View v) {
                // 判断是否为空
                if (getMaterialList() == null || getMaterialList().size() == 0) {
                    org.kymjs.kjframe.ui.ViewInject.toast("请添加盘点物资");
                    return;
                }

                Intent intent = new Intent(MaterialStockInventoryActivity.this, MaterialStockInventoryConfirmActivity.class);

                intent.putExtra("materialList", getMaterialList());

                startActivity(intent);
            }

            @Override
            public void onCancelListener(View v) {

            }
        });

        // Anchored to the height_top view with zero offsets, at the bottom and centred
        // horizontally.
        shoppingCartPopupWindow.showAtLocation((View) findViewById(R.id.height_top), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initWidget() {
        setWindowOperateType(2);
        setWindowTitle("盘点：物资选择");

        super.initWidget();
    }

    @Override
    public void initData() {
        materialCategoryRequest = new MaterialCategoryRequest(this);
        materialCategoryRequest.addResponseListener(this);
        mcAdapter = new MaterialCategory1Adapter(this, itemsMc);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(false);
        // Both lists register this activity with the same id 1, so onRefresh and onLoadMore cannot
        // tell them apart and always act on the material list.
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mcAdapter);

        materialRequest = new MaterialRequest(this);
        materialRequest.addResponseListener(this);
        mAdapter = new Material1Adapter(this, items, this.callback);
        xlistView1.setEmptyView(null);
        xlistView1.setPullLoadEnable(true);
        xlistView1.setXListViewListener(this, 1);
        xlistView1.setAdapter(mAdapter);

        // Only categories are loaded at start; materials are requested only once a category is
        // tapped.
        materialCategoryRequest.getMaterialCategoryListAll();

        this.xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (xlistView.getAdapter() != null) {
                    // The adapter records the tapped position, and invalidating the data makes the
                    // list rebuild its rows so the selection shown follows the tap.
                    mcAdapter.setSelectItem(position);
                    mcAdapter.notifyDataSetInvalidated();

                    MaterialCategory materialCategory = (MaterialCategory) xlistView
                            .getAdapter().getItem(position);
                    if (materialCategory != null) {
                        MaterialAndCategoryParameter materialAndCategoryParameter = new MaterialAndCategoryParameter();
                        // A new category starts again at page 1, with load-more on.
                        currentPage.setCurrentPageIndex(1);
                        xlistView1.setPullLoadEnable(true);
                        materialAndCategoryParameter.setPage(currentPage);
                        // A new category holding only the id and name is sent and kept, rather
                        // than the row object itself.
                        MaterialCategory mc = new MaterialCategory();
                        mc.setId(materialCategory.getId());
                        mc.setName(materialCategory.getName());
                        materialAndCategoryParameter.setMaterialCategory(mc);

                        setMaterialCategory(mc);

                        materialRequest.getMaterialInventoryListByCategory(materialAndCategoryParameter);
                    }
                }
            }
        });
    }

    @Override
    public void initDataFromThread() {
        super.initDataFromThread();
    }

    @Override
    protected void threadDataInited() {
        super.threadDataInited();

    }

    @SuppressWarnings("unchecked")
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

        // The category request returns all categories at once, so the list is cleared and refilled
        // each time; the PAGE_COUNT check only keeps load-more off.
        if (url.endsWith("app/express/open/v1/materialagent/listMaterialCategoryAll.do")) {
            JsonResponse<ArrayList<MaterialCategory>> reponse = (JsonResponse<ArrayList<MaterialCategory>>) result;
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent()
                    .size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }

            itemsMc.clear();
            if (reponse.getContent() != null) {
                for(MaterialCategory mc : reponse.getContent()) {
                    itemsMc.add(mc);
                }
            }
            mcAdapter.notifyDataSetChanged();
        }

        // Same paging rule as the category reply: a null page, or one under AppConst.PAGE_COUNT,
        // turns load-more off; page 1 clears items before appending; loadedPageIndex moves only
        // when content came back.
        if (url.endsWith("app/express/open/v1/materialagent/listInventoryByCategory.do")) {
            JsonResponse<ArrayList<Material>> reponse = (JsonResponse<ArrayList<Material>>) result;
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent()
                    .size() < AppConst.PAGE_COUNT)) {
                xlistView1.setPullLoadEnable(false);
            }
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (Material m : reponse.getContent()) {
                    items.add(m);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Overrides the base class add hook: after the base handling, it opens MaterialAddActivity
     * with no extras.
     */
    @Override
    public void onAdd(Object result) {
        super.onAdd(result);
        Intent intent = new Intent(getApplicationContext(),
                MaterialAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh(int id) {
        // Restarts the stored category at page 1. If no category has been tapped yet, the
        // parameter carries a null category.
        currentPage.setCurrentPageIndex(1);
        xlistView1.setPullLoadEnable(true);
        MaterialAndCategoryParameter materialAndCategoryParameter = new MaterialAndCategoryParameter();
        materialAndCategoryParameter.setPage(currentPage);
        materialAndCategoryParameter.setMaterialCategory(this.getMaterialCategory());

        materialRequest.getMaterialInventoryListByCategory(materialAndCategoryParameter);
    }

    @Override
    public void onLoadMore(int id) {
        // Example: with pages 1 to 3 loaded, loadedPageIndex is 3, so page 4 is requested for the
        // same stored category.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        MaterialAndCategoryParameter materialAndCategoryParameter = new MaterialAndCategoryParameter();
        materialAndCategoryParameter.setPage(currentPage);
        materialAndCategoryParameter.setMaterialCategory(this.getMaterialCategory());

        materialRequest.getMaterialInventoryListByCategory(materialAndCategoryParameter);
    }

    public MaterialCategory getMaterialCategory() {
        return materialCategory;
    }

    public void setMaterialCategory(MaterialCategory materialCategory) {
        this.materialCategory = materialCategory;
    }

    public ArrayList<Material> getMaterialList() {
        // Created on first use, so callers always get a list, and entries added through it stay in
        // this field.
        if (materialList == null) materialList = new ArrayList<Material>();
        return materialList;
    }

    public void setMaterialList(ArrayList<Material> materialList) {
        // Replaces the list; passing null makes the next getMaterialList call start a new, empty
        // one.
        this.materialList = materialList;
    }
}
