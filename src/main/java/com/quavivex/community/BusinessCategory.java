package com.quavivex.community;

import com.quavivex.base.model.Entity;

import java.util.Collection;

/**
 * Category node in a tree. The setters store each link as given, so parent, children and level are
 * kept consistent only by the caller.
 */
public class BusinessCategory extends Entity{
	
	/**
	 * Changing this value stops instances serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 父类别
	 */
	private BusinessCategory parent;

	/**
	 * 子类别集合
	 */
	private Collection<BusinessCategory> children;
    /**
     * 类别层级
     */
	private int level;
	
	/**
	 * @return the parent
	 */
	public BusinessCategory getParent() {
		return parent;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(BusinessCategory parent) {
		this.parent = parent;
	}

	/**
	 * @return the children
	 */
	public Collection<BusinessCategory> getChildren() {
		// May return null: unlike Community, this getter never creates an empty collection.
		return children;
	}

	/**
	 * @param children the children to set
	 */
	public void setChildren(Collection<BusinessCategory> children) {
		this.children = children;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	
	
	
}
