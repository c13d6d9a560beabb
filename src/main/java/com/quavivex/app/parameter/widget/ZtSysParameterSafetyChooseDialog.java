/*
 * Same choose dialog pointed at the safety parameter path instead of the plan path.
 */
package com.quavivex.app.parameter.widget;

import android.content.Context;

import com.quavivex.base.ApiConst;

/**
 * 安全检查类型选择对话框
 */
public class ZtSysParameterSafetyChooseDialog extends ZtSysParameterChooseDialog {

	public ZtSysParameterSafetyChooseDialog(Context context) {
		super(context, ApiConst.LIST_SYSPARAMETER_SAFETY);
	}
}
