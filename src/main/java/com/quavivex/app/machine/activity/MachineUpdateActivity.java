/*
 * Two responses are told apart by URL suffix. The detail response fills the model and supplier
 * fields. The update response opens the machine list screen, and shows a success toast only when
 * that response carries content.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.widget.EditText;

import com.quavivex.app.machine.model.Machine;
import com.quavivex.app.machine.request.MachineRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Loads one machine by the "machineid" extra (0 if absent), shows its model and supplier and saves
 * them.
 */
@ContentView(R.layout.activity_app_machine_update)
public class MachineUpdateActivity extends QuaviVexActivity {

	@ViewInject(R.id.etModel)
	private EditText etModel; // 型号

	@ViewInject(R.id.etSuppler)
	private EditText etSuppler; // 供应商


	/**
	 * Created in initData with this activity as its listener. onSave uses it, so initData must run
	 * first.
	 */
	private MachineRequest machineRequest;
	
	@Override
	public void initData() {		
		machineRequest = new MachineRequest(this);
		machineRequest.addResponseListener(this);

		long machineid = getIntent().getExtras().getLong("machineid", 0);
		Machine machine = new Machine();
		machine.setId(machineid);
		machineRequest.getMachineDetail(machine);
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
		setWindowTitle("编辑机械");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		// A new Machine carrying only the id, model and supplier is sent, not the loaded object.
		// The id is read again from the same "machineid" extra.
		Machine machine = new Machine();
		machine.setId(getIntent().getExtras().getLong("machineid", 0));
		// Appending "" makes a String from the editor text, so an empty field is sent as an empty
		// string.
		machine.setModel(etModel.getText() + "");
		machine.setSuppler(etSuppler.getText() + "");
		machineRequest.getMachineUpdate(machine);
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);

		if (url.endsWith("app/express/open/v1/machineagent/detail.do")) {
			JsonResponse<Machine> reponse = (JsonResponse<Machine>) result;
			Machine machine = reponse.getContent();
			// Without content, the fields keep whatever text they already have.
			if (machine == null) {
				return;
			}
			etModel.setText(machine.getModel());
			etSuppler.setText(machine.getSuppler());

		}
		
		if (url.endsWith("app/express/open/v1/machineagent/update.do")) {
			JsonResponse<Machine> reponse = (JsonResponse<Machine>) result;
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("编辑人员成功");
			}
			// The list screen is started even when the response had no content. This activity is
			// not finished here.
			Intent intent = new Intent(getApplicationContext(),
					MachineActivity.class);
			startActivity(intent);
		}
	}
}
