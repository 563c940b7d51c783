package com.app.ezbottleservice.fragment.dinning;

import java.util.ArrayList;

/**
 * Reply of GetResEventType: the dining event types under "Result".
 */
public class GetResEventTypePojo {

	private ArrayList<ResultObj> Result = new ArrayList<ResultObj>();

	public ArrayList<ResultObj> getResult() {
		return Result;
	}

	/**
	 * One event type.
	 */
	public static class ResultObj {

		private String EventName;

		public String getEventName() {
			return EventName;
		}

	}

}
