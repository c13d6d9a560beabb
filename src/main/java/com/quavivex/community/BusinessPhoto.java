package com.quavivex.community;

import com.quavivex.base.model.Entity;

/**
 * Photo record linked to one Business. setBusiness only sets this field and does not add the photo
 * to anything on the Business side.
 */
public class BusinessPhoto extends Entity {
	
	private static final long serialVersionUID = 1L;

	
	private String path;
	
	private String fileExtends;
	
	private Business business;
	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the fileExtends
	 */
	public String getFileExtends() {
		return fileExtends;
	}

	/**
	 * @param fileExtends the fileExtends to set
	 */
	public void setFileExtends(String fileExtends) {
		this.fileExtends = fileExtends;
	}

	/**
	 * @return the business
	 */
	public Business getBusiness() {
		return business;
	}

	/**
	 * @param business the business to set
	 */
	public void setBusiness(Business business) {
		this.business = business;
	}
	
}
