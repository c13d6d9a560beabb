/*
 * Expense application entity that holds the project, a description, the amount and the approving
 * user. The creator and state shown in ExpenseAccountAdapter are inherited from Entity.
 */
package com.quavivex.work.apply.model;

import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;

/**
 * 通用申请（报销）：标题（name）、项目、说明、金额与审批人；state 0 待审批，1 已批准，2 已驳回
 */
public class ExpenseAccount extends Entity {

	private static final long serialVersionUID = 1L;

	private Project project;
	private String dscp;
	/**
	 * The amount is a Double object, so it is null when no amount was set.
	 */
	private Double money;
	private User approver;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public String getDscp() {
		return dscp;
	}

	public void setDscp(String dscp) {
		this.dscp = dscp;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public User getApprover() {
		return approver;
	}

	public void setApprover(User approver) {
		this.approver = approver;
	}
}
