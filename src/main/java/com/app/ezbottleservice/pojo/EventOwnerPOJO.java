/*
 * Models a response with a status, a message and a list of result entries, each holding category
 * fields and a list of service entries. The two lists start out empty rather than null. The nested
 * classes are inner, non-static classes, so each level is created through an instance of the level
 * that encloses it.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class EventOwnerPOJO {

	private String Status, Message;

	/**
	 * Starts out empty, so getResult returns a usable list unless setResult is given null.
	 */
	private ArrayList<ResultObj> Result = new ArrayList<EventOwnerPOJO.ResultObj>();

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public ArrayList<ResultObj> getResult() {
		return Result;
	}

	public void setResult(ArrayList<ResultObj> result) {
		Result = result;
	}

	/**
	 * Each entry groups service data under one category and owner.
	 */
	public class ResultObj {

		private String EventCatID, OwnerID, ServiceCategory, CreatedDate;

		/**
		 * Starts out empty in the same way as Result.
		 */
		private ArrayList<EventOwnerPOJOResultData> Data = new ArrayList<EventOwnerPOJOResultData>();

		public String getEventCatID() {
			return EventCatID;
		}

		public void setEventCatID(String eventCatID) {
			EventCatID = eventCatID;
		}

		public String getOwnerID() {
			return OwnerID;
		}

		public void setOwnerID(String ownerID) {
			OwnerID = ownerID;
		}

		public String getServiceCategory() {
			return ServiceCategory;
		}

		public void setServiceCategory(String serviceCategory) {
			ServiceCategory = serviceCategory;
		}

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}

		public ArrayList<EventOwnerPOJOResultData> getData() {
			return Data;
		}

		public void setData(ArrayList<EventOwnerPOJOResultData> data) {
			Data = data;
		}

		/**
		 * Besides the service strings, this class carries two locally kept values,
		 * ServiceCategoryLocal and userCountForLocal.
		 */
		public class EventOwnerPOJOResultData {
			private String EventServiceID, OwnerID, CategoryID, ServiceName, ServicePrice,ServiceCategoryLocal;

			/**
			 * The only numeric field in this file. It starts at 0 and changes only through its
			 * setter.
			 */
			int userCountForLocal = 0;

			public String getServiceCategoryLocal() {
				return ServiceCategoryLocal;
			}

			public void setServiceCategoryLocal(String serviceCategoryLocal) {
				ServiceCategoryLocal = serviceCategoryLocal;
			}

			public int getUserCountForLocal() {
				return userCountForLocal;
			}

			public void setUserCountForLocal(int userCountForLocal) {
				this.userCountForLocal = userCountForLocal;
			}

			public String getEventServiceID() {
				return EventServiceID;
			}

			public void setEventServiceID(String eventServiceID) {
				EventServiceID = eventServiceID;
			}

			public String getOwnerID() {
				return OwnerID;
			}

			public void setOwnerID(String ownerID) {
				OwnerID = ownerID;
			}

			public String getCategoryID() {
				return CategoryID;
			}

			public void setCategoryID(String categoryID) {
				CategoryID = categoryID;
			}

			public String getServiceName() {
				return ServiceName;
			}

			public void setServiceName(String serviceName) {
				ServiceName = serviceName;
			}

			public String getServicePrice() {
				return ServicePrice;
			}

			public void setServicePrice(String servicePrice) {
				ServicePrice = servicePrice;
			}

		}

	}

}
