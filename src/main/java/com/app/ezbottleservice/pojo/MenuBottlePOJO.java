package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of GetUserBottle: the venue's bottle menu grouped by type of alcohol.
 */
public class MenuBottlePOJO {

	private String Status;
	private ArrayList<Result> Result = new ArrayList<Result>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<Result> getResult() {
		return Result;
	}

	/**
	 * The bottles of one type of alcohol.
	 */
	public static class Result {

		private String TypeOfAlcohol;
		private ArrayList<Data> Data = new ArrayList<Data>();

		public String getTypeOfAlcohol() {
			return TypeOfAlcohol;
		}

		public ArrayList<Data> getData() {
			return Data;
		}

		/**
		 * One bottle of the menu.
		 */
		public static class Data {

			private String ID;
			private String Name;
			private String Price;

			public String getID() {
				return ID;
			}

			public String getName() {
				return Name;
			}

			public String getPrice() {
				return Price;
			}

		}

	}

}
