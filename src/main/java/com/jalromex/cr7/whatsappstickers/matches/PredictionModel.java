/*
 * Holds one prediction: match key, user id, and the predicted goals and assists as strings.
 * PredictDialog fills it through the setters, and Firebase writes it through the public getters,
 * so each getter name fixes a stored child key such as match_key.
 */
package com.jalromex.cr7.whatsappstickers.matches;

public class PredictionModel {
	String user_id;
	String cr_goal;
	String cr_assist;
	String match_key;

	public PredictionModel(String match_key, String user_id, String cr_goal, String cr_assist) {
		this.match_key = match_key;
		this.user_id = user_id;
		this.cr_goal = cr_goal;
		this.cr_assist = cr_assist;
	}

	/**
	 * Firebase's object mapping needs this no-argument constructor to build instances when
	 * reading.
	 */
	public PredictionModel() {
	}


	public String getMatch_key() {
		return match_key;
	}

	public void setMatch_key(String match_key) {
		this.match_key = match_key;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCr_goal() {
		return cr_goal;
	}

	public void setCr_goal(String cr_goal) {
		this.cr_goal = cr_goal;
	}

	public String getCr_assist() {
		return cr_assist;
	}

	public void setCr_assist(String cr_assist) {
		this.cr_assist = cr_assist;
	}
}
