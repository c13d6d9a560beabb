/*
 * Adds no fields to ProjectTime, so it renders as an ordinary tile.
 */
package com.quavivex.work.projecttime;

/**
 * 财务报表，项目时况的一格；其字段见 FinancialFiled
 */
public class FinancialStatements extends ProjectTime {

	private static final long serialVersionUID = 1L;
}
