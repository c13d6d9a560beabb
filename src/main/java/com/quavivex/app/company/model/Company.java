/*
 * Carries a company's attestation, field of business, address, email and phone; the id it is sent
 * with comes from Entity.
 */
package com.quavivex.app.company.model;

import com.quavivex.base.model.Entity;

/**
 * 公司
 */
public class Company extends Entity {

	private static final long serialVersionUID = 1L;

	private String attestation;
	/**
	 * Shown as the second line of each row in CompanyAdapter.
	 */
	private String field;
	private String address;
	private String email;
	private String phone;

	public String getAttestation() {
		return attestation;
	}

	public void setAttestation(String attestation) {
		this.attestation = attestation;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
