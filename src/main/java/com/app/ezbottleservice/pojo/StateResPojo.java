/*
 * Maps the city list reply: Status and a list of cities, each with id, city name, state name and
 * image.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of the GetCity actions: Status and the cities under "States".
 */
public class StateResPojo {

	private String Status;
	private ArrayList<StatesPojo> States = new ArrayList<StatesPojo>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<StatesPojo> getStates() {
		return States;
	}

	/**
	 * One city.
	 */
	public static class StatesPojo {

		/**
		 * EventListActivity rebuilds one of these from JSON with Gson, so these field names must
		 * match that JSON's keys.
		 */
		private String CityID;
		private String CityName;
		private String StateName;
		private String CityImage;

		public String getCityID() {
			return CityID;
		}

		public String getCityName() {
			return CityName;
		}

		public String getStateName() {
			return StateName;
		}

		public String getCityImage() {
			return CityImage;
		}

	}

}
