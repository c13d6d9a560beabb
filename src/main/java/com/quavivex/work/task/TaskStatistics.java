/*
 * count has a getter but no setter, so callers cannot change it.
 */
package com.quavivex.work.task;

import com.quavivex.base.model.Entity;

/**
 * 一个人在某月的任务数：name 为其姓名
 */
public class TaskStatistics extends Entity {

	private static final long serialVersionUID = 1L;

	private int count;

	public int getCount() {
		return count;
	}
}
