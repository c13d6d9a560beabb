/*
 * Local holder for one grid cell, with a name, a count, an icon resource id, a remark string and a
 * url string. Unlike the server models, it does not extend Entity.
 */
package com.quavivex.app.schedule;

/**
 * 本地格子：名称、图标、背景色（#RRGGBB）、数量与要打开的画面类名
 */
public class Channel {

	private String name;
	/**
	 * A primitive int, so an unset count reads as 0 rather than null.
	 */
	private int totalCount;
	/**
	 * An int resource id, not a drawable object.
	 */
	private int icon;
	private String remark;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
