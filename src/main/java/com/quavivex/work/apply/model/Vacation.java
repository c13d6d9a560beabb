package com.quavivex.work.apply.model;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 请假申请：起止日期（申请人为 creator）
 */
public class Vacation extends Entity {

	private static final long serialVersionUID = 1L;

	private Date beginDate;
	private Date endDate;

	public Date getBeginDate() {
		return beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}
}
