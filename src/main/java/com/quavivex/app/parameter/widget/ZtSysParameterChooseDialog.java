/*
 * Choose dialog that loads its own system parameters. The constructor stores the path, registers
 * the dialog as the listener and sends the request. A reply is handled only when its URL ends with
 * that stored path. Subclasses reuse the flow by passing another path to the protected
 * constructor.
 */
package com.quavivex.app.parameter.widget;

import android.content.Context;

import com.quavivex.app.parameter.request.SysParameterRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.mine.financetype.model.SysParameter;

import java.util.ArrayList;

/**
 * 系统参数选择对话框（计划等级）：自己向服务器取参数
 */
public class ZtSysParameterChooseDialog extends ZtChooseDialog<SysParameter> implements BusinessCallBack {

	/**
	 * Read in OnMessageResponse to pick out this dialog's reply, so it is set before the request
	 * goes out.
	 */
	private String path;

	public ZtSysParameterChooseDialog(Context context) {
		// The public constructor uses the plan path.
		this(context, ApiConst.LIST_SYSPARAMETER_PLAN);
	}

	/** Lists the parameters the server gives under path. */
	protected ZtSysParameterChooseDialog(Context context, String path) {
		super(context);
		this.path = path;
		SysParameterRequest request = new SysParameterRequest(getContext());
		request.addResponseListener(this);
		request.getSysParameterList(path);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		if (url.endsWith(path)) {
			ArrayList<SysParameter> list = ((JsonResponse<ArrayList<SysParameter>>) result).getContent();
			// A null content keeps whatever data the dialog already had, and the refresh below
			// still runs.
			if (list != null) {
				setData(list);
			}
			super.reflush();
		}
	}
}
