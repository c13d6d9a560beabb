/*
 * Lets the user fill in a finance report upload: a report name, a project and a category picked
 * from dialogs, and a file picked through the system content chooser. initData asks ReportRequest
 * for the category list, which comes back through OnMessageResponse and feeds the category dialog.
 * onSave checks the four inputs in turn and hands a Report to ReportRequest.uploadFile. When a
 * response for the upload path arrives, the form and the stored selections are cleared so the next
 * report starts from empty.
 */
package com.quavivex.app.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.finance.model.Report;
import com.quavivex.app.finance.model.ReportCategory;
import com.quavivex.app.finance.request.ReportRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.FileUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_finance_importreport)
public class ImportReportActivity extends QuaviVexActivity {
	
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etProject)
	private EditText etProject;
	@ViewInject(R.id.etCategory)
	private EditText etCategory;
	@ViewInject(R.id.etReportName)
	private EditText etReportName;
	/**
	 * The selected project and category are kept in fields rather than read back from the text
	 * boxes, because onSave and the upload need their ids, not only the displayed names.
	 */
	private Project project;
	private ReportRequest reportRequest;
	
	@Event(value=R.id.chooseProject)
	private void getProjectChoose(View v){
		ZtProjectChooseDialog dlg = new ZtProjectChooseDialog(ImportReportActivity.this);
		dlg.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// Only the id and name are copied into a fresh Project; uploadFile sends just the
				// id, and the name is what the text box shows.
				Project u=new Project();
				u.setId(obj.getId());
				u.setName(obj.getName());
				setProject(u);
			}
		});
		dlg.show();
	}
	
	@Event(value=R.id.chooseCategory)
	private void getParent(View v){
		ZtChooseDialog<ReportCategory> dlg = new ZtChooseDialog<ReportCategory>(ImportReportActivity.this);
		// categoryList stays null until the listReportCategory response is handled in
		// OnMessageResponse, so a tap before then passes null to the dialog.
		dlg.setData(getCategoryList());
		dlg.setSelectListener(new ZtChooseDialog.SelectListener<ReportCategory>() {

			@Override
			public void onSelect(ReportCategory obj) {
				etCategory.setText(obj.getName());
				ReportCategory u=new ReportCategory();
				u.setId(obj.getId());
				u.setName(obj.getName());
				setCategory(u);
			}
		});
		dlg.show();
	}
	
	/**
	 * Matched in onActivityResult to tell the file chooser's result apart from other results this
	 * activity receives.
	 */
	private static int REQUEST_CODE_DIR = 2;

	@Event(value=R.id.btnReportPath)
	private void getReportPath(View v){
		Intent intent = new Intent(); 
        intent.setAction(Intent.ACTION_GET_CONTENT); 
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the chooser to items that can be
        // opened as a stream.
        intent.setType("*/*"); 
        intent.addCategory(Intent.CATEGORY_OPENABLE); 
        startActivityForResult(intent, REQUEST_CODE_DIR);
	}
	
	@Override
	public void initData() {
		reportRequest=new ReportRequest(this);
		reportRequest.addResponseListener(this);
		// Starts the category fetch when the screen initialises; the list arrives later, in
		// OnMessageResponse.
		reportRequest.getReportCategoryList();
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
		setWindowTitle("财务报表导入");
		setWindowOperateType(3);
		super.initWidget();
	}
	
	ArrayList<ReportCategory> categoryList;
	
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// The activity receives responses for two paths and tells them apart by URL suffix, using
		// the same relative paths that ReportRequest passes.
		if(url.endsWith("app/express/open/v1/reportagent/listReportCategory.do")){
			JsonResponse<ArrayList<ReportCategory>> reponse=(JsonResponse<ArrayList<ReportCategory>>)result;
			if(reponse.getContent()!=null){
				// The returned items are copied into a new list, so categoryList does not hold the
				// response's own list object.
				ArrayList<ReportCategory> ps=new ArrayList<ReportCategory>();
				for(ReportCategory p:reponse.getContent()){
					ps.add(p);
				}
				setCategoryList(ps);
			}
		}
		// Reached after an upload attempt: every text field and the stored path, project and
		// category are reset, so saving again requires fresh choices.
		if(url.endsWith("app/express/open/v1/reportagent/uploadFile.do")){
			etName.setText("");
			etProject.setText("");
			etCategory.setText("");
			etReportName.setText("");
			setLocalPath(null);
			setProject(null);
			setCategory(null);
		}
	}
	
	private String localPath;

	@Override
	public void onSave(Object object) {
		super.onSave(object);
		// Checks run in a fixed order and only the first failure is shown; for example, an empty
		// name with no project shows only the name message. The name is trimmed for the check but
		// sent untrimmed.
		if(StringUtils.isNullOrEmpty(etName.getText().toString().trim())){
			org.kymjs.kjframe.ui.ViewInject.toast("报表名称必填");
		}else if(getCategory()==null){
			org.kymjs.kjframe.ui.ViewInject.toast("报表类别必选");
		}else if(getProject()==null){
			org.kymjs.kjframe.ui.ViewInject.toast("项目必选");
		}else if(StringUtils.isNullOrEmpty(getLocalPath())){
			org.kymjs.kjframe.ui.ViewInject.toast("请选择上传文件");
		}else{
			Report doc=new Report();
			doc.setLocalPath(getLocalPath());
			doc.setName(etName.getText().toString());
			doc.setProject(getProject());
			doc.setReportCategory(getCategory());
			reportRequest.uploadFile(doc);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; a cancelled chooser returns another code and leaves the
		// previously chosen path in place.
		if(resultCode==-1){
			if(requestCode == REQUEST_CODE_DIR){
				String mFilePath ;
				// KITKAT is API 19. Because the test is greater or equal, API 19 itself takes the
				// FileUtils branch.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  
					//4.4以上系统使用这个方法获取文件路径  
					mFilePath= FileUtils.getPath(ImportReportActivity.this, Uri.parse(data.getDataString()));
				} else {  
					//4.4以下系统调用这个方法  
					mFilePath= getRealPathFromUri(ImportReportActivity.this, Uri.parse(data.getDataString()));
				}
				// Only the last path segment is shown to the user, while the full path is what
				// onSave passes to the upload.
				File doc=new File(mFilePath);
				String name=doc.getName();
				
				setLocalPath(mFilePath);
				etReportName.setText(name);
			}
		}
	}

	private String getRealPathFromUri(Context context, Uri contentUri) {  
        Cursor cursor = null;  
        try {  
            String[] proj = {MediaStore.Files.FileColumns.DATA};  
            // Queries the content resolver for the DATA column of the chosen item and returns the
            // first row's value; the finally block closes the cursor after that value has been
            // read.
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);  
            cursor.moveToFirst();  
            return cursor.getString(column_index);  
        } finally {  
            if (cursor != null) {  
                cursor.close();  
            }  
        }  
    }  
	
	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}


	public ArrayList<ReportCategory> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(ArrayList<ReportCategory> categoryList) {
		this.categoryList = categoryList;
	}

	private ReportCategory category;

	public ReportCategory getCategory() {
		return category;
	}

	public void setCategory(ReportCategory category) {
		this.category = category;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

}
