/*
 * Holds the logistics notes as free text, one string per topic: kitchen rules, meal standard,
 * sanitation, dorm, safety and league. It has only accessors and no logic.
 */
package com.quavivex.app.logistics.model;

import com.quavivex.base.model.Entity;

/**
 * 后勤信息：厨房制度、伙食标准、卫生、宿舍、安全与团建
 */
public class Logistics extends Entity {

	private static final long serialVersionUID = 1L;

	private String kitchenRules;
	private String mealStandard;
	private String sanitation;
	private String dorm;
	private String safety;
	private String league;

	public String getKitchenRules() {
		return kitchenRules;
	}

	public void setKitchenRules(String kitchenRules) {
		this.kitchenRules = kitchenRules;
	}

	public String getMealStandard() {
		return mealStandard;
	}

	public void setMealStandard(String mealStandard) {
		this.mealStandard = mealStandard;
	}

	public String getSanitation() {
		return sanitation;
	}

	public void setSanitation(String sanitation) {
		this.sanitation = sanitation;
	}

	public String getDorm() {
		return dorm;
	}

	public void setDorm(String dorm) {
		this.dorm = dorm;
	}

	public String getSafety() {
		return safety;
	}

	public void setSafety(String safety) {
		this.safety = safety;
	}

	public String getLeague() {
		return league;
	}

	public void setLeague(String league) {
		this.league = league;
	}
}
