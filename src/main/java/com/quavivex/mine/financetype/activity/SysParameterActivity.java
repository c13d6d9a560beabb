/*
 * Lists financial categories on the shared list screen, fetched through the system parameter
 * request with the finance list path; each row shows the entity's name, as in the base class.
 */
package com.quavivex.mine.financetype.activity;

import com.quavivex.app.parameter.request.SysParameterRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.mine.info.activity.MyFileActivity;

/**
 * 财务分类：列出财务分类（系统参数）的名称
 */
public class SysParameterActivity extends MyFileActivity {

	@Override
	protected void load() {
		listen(new SysParameterRequest(this)).getSysParameterList(ApiConst.SYSPARAMETER_FINANCE_LIST);
	}

	@Override
	protected String title() {
		return "财务分类";
	}
}
