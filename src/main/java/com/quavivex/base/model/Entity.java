/*
 * Serializable base model holding an id, a name, a creator, a creation time and a bit set of state
 * flags; toJson writes it with the shared Gson, so createTime goes out as milliseconds.
 */
package com.quavivex.base.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 实体基类：id、名称、状态位、创建人与创建时间
 */
public class Entity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	protected long state;
	private String creator;
	private Date createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getState() {
		return state;
	}

	public void setState(long state) {
		this.state = state;
	}

	/**
	 * True only when every bit of s is set: with state 5, s of 1 gives true and s of 3 gives
	 * false; s of 0 is always true.
	 */
	public boolean checkState(long s) {
		return (state & s) == s;
	}

	public void addState(long s) {
		state |= s;
	}

	public void removeState(long s) {
		state &= ~s;
	}

	public String getCreator() {
		return creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String toJson() {
		return JsonResponseParser.GSON.toJson(this);
	}
}
