/*
 * Adds no fields to ProjectTime; only its type and serialVersionUID differ.
 */
package com.quavivex.work.projecttime;

/**
 * 施工内容（知识库），项目时况的一格
 */
public class Construction extends ProjectTime {

	private static final long serialVersionUID = 1L;
}
