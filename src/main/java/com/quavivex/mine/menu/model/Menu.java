/*
 * Node of the menu tree: a named entity with a target url, display fields and child menus, ordered
 * by name. compareTo compares the names as plain strings, so the order is case sensitive, with
 * upper case before lower case.
 */
package com.quavivex.mine.menu.model;

import com.quavivex.base.model.Entity;

import java.util.Collection;

/**
 * 菜单：url 为打开的 Activity 类名或 .do 网页；按名称排序
 */
public class Menu extends Entity implements Comparable<Menu> {

	private static final long serialVersionUID = 1L;

	private String url;
	private String remark;
	private String imagePath;
	private String onClick;
	private String colour;
	private Collection<Menu> subMenus;

	public Menu() {
	}

	/**
	 * Builds a menu by hand from a name and a url; every other field stays null.
	 */
	public Menu(String name, String url) {
		setName(name);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getOnClick() {
		return onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public Collection<Menu> getSubMenus() {
		return subMenus;
	}

	public void setSubMenus(Collection<Menu> subMenus) {
		this.subMenus = subMenus;
	}

	@Override
	public int compareTo(Menu another) {
		// String.valueOf turns a null name into the text "null" instead of throwing; for example a
		// menu with no name sorts after one named "Apple", since 'n' comes after 'A'.
		return String.valueOf(getName()).compareTo(String.valueOf(another.getName()));
	}
}
