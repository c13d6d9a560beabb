/*
 * Posts project calls: a page of projects filtered by a PageTypeParameter, all projects, one
 * project's detail, save, update, finish and remove. Each method sends one JSON body to its own
 * API path. Each also names the reply type the result is parsed into: a list for the two list
 * calls and a single Project for the rest.
 */
package com.quavivex.project.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.project.model.Project;
import com.quavivex.project.model.ProjectUserListParameter;

import java.util.ArrayList;

/**
 * 项目请求
 */
public class ProjectRequest extends BaseRequest {

	public ProjectRequest(Context ctx) {
		super(ctx);
	}

	public void getProjectList(PageTypeParameter p) {
		post(ApiConst.PROJECT_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<Project>>>() {
		});
	}

	/**
	 * ZtProjectChooseDialog calls this with an empty Project to fetch every project.
	 */
	public void getProjectAll(Project project) {
		post(ApiConst.PROJECT_ALL, project.toJson(), new Reply<JsonResponse<ArrayList<Project>>>() {
		});
	}

	public void getProjectDetail(Project project) {
		post(ApiConst.PROJECT_DETAIL, project.toJson(), new Reply<JsonResponse<Project>>() {
		});
	}

	/**
	 * Save and update send the project together with its users in one body, built by
	 * ProjectUserListParameter.toJson.
	 */
	public void getProjectSave(ProjectUserListParameter p) {
		post(ApiConst.PROJECT_SAVE, p.toJson(), new Reply<JsonResponse<Project>>() {
		});
	}

	public void getProjectUpdate(ProjectUserListParameter p) {
		post(ApiConst.PROJECT_UPDATE, p.toJson(), new Reply<JsonResponse<Project>>() {
		});
	}

	public void getProjectFinish(Project project) {
		post(ApiConst.PROJECT_FINISH, project.toJson(), new Reply<JsonResponse<Project>>() {
		});
	}

	public void getProjectRemove(Project project) {
		post(ApiConst.PROJECT_REMOVE, project.toJson(), new Reply<JsonResponse<Project>>() {
		});
	}
}
