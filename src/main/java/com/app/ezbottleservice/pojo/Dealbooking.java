/*
 * Holds one booking record as string fields with paired getters and setters and no logic. All
 * fields are null until set.
 */
package com.app.ezbottleservice.pojo;

public class Dealbooking {

	/**
	 * CretedDate keeps this spelling, and its accessors use the same spelling.
	 */
	private String CretedDate, VenueName, DealDate, Duration, Price, TotalAmount;
	/**
	 * ID and id are separate fields behind getID and getId. isLiveDeal and IsDealAccepted are
	 * strings, not booleans, so callers must compare their text.
	 */
	private String ContactAddress, TypeOfAlcohol, BrandName,ID,VoucherCode,id,isLiveDeal,IsDealAccepted;
	private String PurchaseDate, Description,TableType,NoOfBottles,NoOfFreeCompBottles;
    /**
     * Guest, NoOfDeal, ServiceCharge and Taxes hold numbers as text and must be parsed before
     * arithmetic.
     */
    private String Guest,NoOfDeal,Status,ServiceCharge,Taxes;
    
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getContactAddress() {
		return ContactAddress;
	}
	public void setContactAddress(String contactAddress) {
		ContactAddress = contactAddress;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getVenueName() {
		return VenueName;
	}
	public void setVenueName(String venueName) {
		VenueName = venueName;
	}
	public String getVoucherCode() {
		return VoucherCode;
	}
	public void setVoucherCode(String voucherCode) {
		VoucherCode = voucherCode;
	}
	public String getTableType() {
		return TableType;
	}
	public void setTableType(String tableType) {
		TableType = tableType;
	}
	public String getNoOfBottles() {
		return NoOfBottles;
	}
	public void setNoOfBottles(String noOfBottles) {
		NoOfBottles = noOfBottles;
	}
	public String getNoOfFreeCompBottles() {
		return NoOfFreeCompBottles;
	}
	public void setNoOfFreeCompBottles(String noOfFreeCompBottles) {
		NoOfFreeCompBottles = noOfFreeCompBottles;
	}
	public String getTaxes() {
		return Taxes;
	}
	public void setTaxes(String taxes) {
		Taxes = taxes;
	}
	public String getServiceCharge() {
		return ServiceCharge;
	}
	public void setServiceCharge(String serviceCharge) {
		ServiceCharge = serviceCharge;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	public String getDealDate() {
		return DealDate;
	}
	public void setDealDate(String dealDate) {
		DealDate =  dealDate;
	}
	public String getTypeOfAlcohol() {
		return TypeOfAlcohol;
	}
	public void setTypeOfAlcohol(String typeOfAlcohol) {
		TypeOfAlcohol = typeOfAlcohol;
	}
	public String getBrandName() {
		return BrandName;
	}
	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
	public String getGuest() {
		return Guest;
	}
	public void setGuest(String guest) {
		Guest = guest;
	}
	public String getNoOfDeal() {
		return NoOfDeal;
	}
	public void setNoOfDeal(String noOfDeal) {
		NoOfDeal = noOfDeal;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getCretedDate() {
		return CretedDate;
	}
	public void setCretedDate(String cretedDate) {
		CretedDate = cretedDate;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getPurchaseDate() {
		return PurchaseDate;
	}
	public void setPurchaseDate(String purchaseDate) {
		PurchaseDate = purchaseDate;
	}
	/**
	 * Returns the raw string with no conversion to a boolean.
	 */
	public String getIsLiveDeal() {
		return isLiveDeal;
	}
	public void setIsLiveDeal(String isLiveDeal) {
		this.isLiveDeal = isLiveDeal;
	}
	public String getIsDealAccepted() {
		return IsDealAccepted;
	}
	public void setIsDealAccepted(String isDealAccepted) {
		IsDealAccepted = isDealAccepted;
	}
	
	
	
	
}
