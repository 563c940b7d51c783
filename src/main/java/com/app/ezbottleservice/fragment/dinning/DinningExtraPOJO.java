/*
 * Holds the state of one dining reservation as the user builds it: city, guest name and phone,
 * guest counts, chosen date and arrival time, amount due, referral, and the selected restaurant
 * and event type. PaymentFragmentDinning reads this object when its pay button is clicked and
 * forwards the values to the payment listener. Each field has a plain getter and setter, and
 * nothing is checked or derived here.
 */
package com.app.ezbottleservice.fragment.dinning;

public class DinningExtraPOJO {
	private String cityName;
	private String cityId;
	private String ReservationName;
	private String phoneNumber;
	/**
	 * Added to girlsCount by the payment fragment to give the total head count, so 4 guys and 3
	 * girls are sent as 7.
	 */
	private int guysCount;
	private int girlsCount;
	private long selectedDate;
	private String ArrivalTime;
	/**
	 * Package-private; the payment fragment turns it into text by string concatenation, so 120.5f
	 * is sent as "120.5".
	 */
	float totalAmountToPay;
	/**
	 * Unlike the other String fields, this one starts non-null, so getReferralName returns a
	 * string even before setReferralName is called.
	 */
	String referralName = "";
	/**
	 * Must be set before payment starts, because the payment fragment reads the event menu ID,
	 * price per person and party size from it directly in both branches.
	 */
	private GetRestuarantByCityPOJO.RestuarantByCityObj restuarantByCityObj;
	/**
	 * Optional: when this is null, the payment fragment sends an empty event name instead of
	 * reading one from it.
	 */
	private GetResEventTypePojo.ResultObj eventtypeResultObj;

	public String getReferralName() {
		return referralName;
	}

	public void setReferralName(String referralName) {
		this.referralName = referralName;
	}

	public GetRestuarantByCityPOJO.RestuarantByCityObj getRestuarantByCityObj() {
		return restuarantByCityObj;
	}

	public void setRestuarantByCityObj(GetRestuarantByCityPOJO.RestuarantByCityObj restuarantByCityObj) {
		this.restuarantByCityObj = restuarantByCityObj;
	}

	public float getTotalAmountToPay() {
		return totalAmountToPay;
	}

	public void setTotalAmountToPay(float totalAmountToPay) {
		this.totalAmountToPay = totalAmountToPay;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getReservationName() {
		return ReservationName;
	}

	public void setReservationName(String reservationName) {
		ReservationName = reservationName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public int getGuysCount() {
		return guysCount;
	}

	public void setGuysCount(int guysCount) {
		this.guysCount = guysCount;
	}

	public int getGirlsCount() {
		return girlsCount;
	}

	public void setGirlsCount(int girlsCount) {
		this.girlsCount = girlsCount;
	}

	public long getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(long selectedDate) {
		this.selectedDate = selectedDate;
	}

	public String getArrivalTime() {
		return ArrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		ArrivalTime = arrivalTime;
	}

	public GetResEventTypePojo.ResultObj getEventtypeResultObj() {
		return eventtypeResultObj;
	}

	public void setEventtypeResultObj(GetResEventTypePojo.ResultObj eventtypeResultObj) {
		this.eventtypeResultObj = eventtypeResultObj;
	}
}
