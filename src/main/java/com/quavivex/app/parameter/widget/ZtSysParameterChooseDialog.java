package com.quavivex.app.parameter.widget;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.mine.financetype.model.SysParameter;

import java.util.ArrayList;

/**
 * 计划等级选择对话框：自己向 sysParameteragent 取计划参数
 */
public class ZtSysParameterChooseDialog extends ZtChooseDialog<SysParameter> implements BusinessCallBack {

	public ZtSysParameterChooseDialog(Context context) {
		super(context);
		SysParameterRequest request = new SysParameterRequest(getContext());
		request.addResponseListener(this);
		request.getPlanList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		if (url.endsWith(ApiConst.LIST_SYSPARAMETER_PLAN)) {
			ArrayList<SysParameter> list = ((JsonResponse<ArrayList<SysParameter>>) result).getContent();
			if (list != null) {
				setData(list);
			}
			super.reflush();
		}
	}

	static class SysParameterRequest extends BaseRequest {

		SysParameterRequest(Context ctx) {
			super(ctx);
		}

		void getPlanList() {
			post(ApiConst.LIST_SYSPARAMETER_PLAN, new SysParameter().toJson(),
					new Reply<JsonResponse<ArrayList<SysParameter>>>() {});
		}
	}
}
