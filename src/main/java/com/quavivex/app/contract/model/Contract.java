/*
 * Holds one contract with its project, number, amount, the two parties with their contacts,
 * category, type, date and remark. ContractUpdateActivity fills it from the detail reply and
 * writes the form back into it before an update. It has no logic beyond its accessors.
 */
package com.quavivex.app.contract.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

import java.util.Date;

/**
 * 合同
 */
public class Contract extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * The edit screen shows this project's name, so a loaded contract must carry a project.
	 */
	private Project project;
	private String number;
	/**
	 * Kept as text exactly as typed in the form; nothing here parses it as a number.
	 */
	private String contractMoney;
	/**
	 * The owner side's company and contact, paired with the party B fields below.
	 */
	private String ownerCompany;
	private String ownerLinkman;
	private String partyBCompany;
	private String partyBLinkman;
	/**
	 * The category is shown in the list rows and edited on the form; contractType can only be read
	 * here.
	 */
	private String contractCategory;
	private String contractType;
	/**
	 * Travels as a Date; the edit screen turns it into text and back with DateUtils.
	 */
	private Date date;
	private String remark;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContractMoney() {
		return contractMoney;
	}

	public void setContractMoney(String contractMoney) {
		this.contractMoney = contractMoney;
	}

	public String getOwnerCompany() {
		return ownerCompany;
	}

	public void setOwnerCompany(String ownerCompany) {
		this.ownerCompany = ownerCompany;
	}

	public String getOwnerLinkman() {
		return ownerLinkman;
	}

	public void setOwnerLinkman(String ownerLinkman) {
		this.ownerLinkman = ownerLinkman;
	}

	public String getPartyBCompany() {
		return partyBCompany;
	}

	public void setPartyBCompany(String partyBCompany) {
		this.partyBCompany = partyBCompany;
	}

	public String getPartyBLinkman() {
		return partyBLinkman;
	}

	public void setPartyBLinkman(String partyBLinkman) {
		this.partyBLinkman = partyBLinkman;
	}

	public String getContractCategory() {
		return contractCategory;
	}

	public void setContractCategory(String contractCategory) {
		this.contractCategory = contractCategory;
	}

	public String getContractType() {
		return contractType;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
