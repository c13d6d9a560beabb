/*
 * Supplier record as posted and received by SupplierRequest: contact person, supplier type,
 * telephone, address, email and two messaging ids, all stored as Strings on top of Entity.
 */
package com.quavivex.app.supplier.model;

import com.quavivex.base.model.Entity;

/**
 * 供应商
 */
public class Supplier extends Entity {

	private static final long serialVersionUID = 1L;

	private String contacts;
	private String sType;
	private String sTel;
	private String address;
	private String email;
	private String qqId;
	private String wxId;

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	/**
	 * The accessor names getsType and setsType keep the field's lowercase s, and SupplierAdapter
	 * calls them by these exact names.
	 */
	public String getsType() {
		return sType;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}

	public String getsTel() {
		return sTel;
	}

	public void setsTel(String sTel) {
		this.sTel = sTel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQqId() {
		return qqId;
	}

	public void setQqId(String qqId) {
		this.qqId = qqId;
	}

	public String getWxId() {
		return wxId;
	}

	public void setWxId(String wxId) {
		this.wxId = wxId;
	}
}
