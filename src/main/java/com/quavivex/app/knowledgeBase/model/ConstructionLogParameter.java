/*
 * Paging parameter for construction logs; it adds nothing to PageTypeParameter.
 */
package com.quavivex.app.knowledgeBase.model;

import com.quavivex.base.model.PageTypeParameter;

/**
 * 施工日志分页参数
 */
public class ConstructionLogParameter extends PageTypeParameter {

	private static final long serialVersionUID = 1L;
}
