/*
 * Models a deal response as a status, a message and a list of DEAL entries, and each DEAL can
 * carry its own list of BottlePOJO entries. DEAL is an inner class of the response and BottlePOJO
 * an inner class of DEAL, so building them by hand takes an enclosing instance at each level, for
 * example response.new DEAL() and then deal.new BottlePOJO(...). Every value is kept as a String,
 * prices and counts included, so callers must parse numbers themselves and handle text that does
 * not parse. The outer Deal list starts empty, but the per-deal Bottle list has no default.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class GetDealResPOJO {

    private String Message;
    private String Status;
    /**
     * Starts empty, so getDeal yields an empty list on a fresh instance. setDeal stores the
     * caller's list object itself, so later changes to that list show through here.
     */
    private ArrayList<DEAL> Deal = new ArrayList<>();

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<DEAL> getDeal() {
        return Deal;
    }

    public void setDeal(ArrayList<DEAL> deal) {
        Deal = deal;
    }

    /**
     * One deal with its pricing, guest limits, table and bottle details. Because it is a
     * non-static inner class, each instance holds a reference to the GetDealResPOJO it was created
     * from.
     */
    public class DEAL {
        private String id;
        private String MinGuest;
        private String MinPrice;
        private String TaxPercentege;
        private String VenueChargePercentege;
        /**
         * IsFreeChampagne and NoOfLiveFreeChampagne are not among the full constructor's
         * parameters, so after that constructor they stay null until their setters are called.
         */
        private String IsFreeChampagne;
        private String NoOfLiveFreeChampagne;
        private String NoOfBottles;
        private String NoOfFreeCompBottles;
        private String TableType;
        private String Taxes;
        private String ServiceCharge;
        /**
         * Price, Taxes, ServiceCharge and TotalAmount are all strings. Nothing here computes them
         * or checks that TotalAmount agrees with the parts, so whoever builds the deal must set
         * them consistently.
         */
        private String Price;
        private String TotalAmount;
        private String Duration;
        private String DealDate;
        private String Guest;
        private String NoOfDeal;
        private String CretedDate;
        private String Description;
        private String VenueIcon;
        /**
         * Has no initializer, so Bottle is null after the no-argument constructor until setBottle
         * is called, and callers iterating getBottle must check for null.
         */
        private ArrayList<BottlePOJO> Bottle;

        /**
         * Copies each argument into the field of matching meaning, but the parameter order is not
         * the field order. venueIconstr comes right after dealDatestr and before gueststr, so
         * positional calls must follow this list, not the declarations above. The bottle list is
         * stored by reference, not copied.
         */
        public DEAL(String idstr, String minGueststr, String minPricestr, String taxPercentegestr, String venueChargePercentegestr,
                    String noOfBottlesstr, String noOfFreeCompBottlesstr, String tableTypestr, String taxesstr, String serviceChargestr, String pricestr, String totalAmountstr,
                    String durationstr, String dealDatestr, String venueIconstr, String gueststr, String noOfDealstr, String cretedDatestr, String descriptionstr,
                    ArrayList<BottlePOJO> mgetbotleARlist) {
            this.id = idstr;
            MinGuest = minGueststr;
            MinPrice = minPricestr;
            TaxPercentege = taxPercentegestr;
            VenueChargePercentege = venueChargePercentegestr;
            this.NoOfBottles = noOfBottlesstr;
            NoOfFreeCompBottles = noOfFreeCompBottlesstr;
            TableType = tableTypestr;
            Taxes = taxesstr;
            ServiceCharge = serviceChargestr;
            this.Price = pricestr;
            TotalAmount = totalAmountstr;
            Duration = durationstr;
            DealDate = dealDatestr;
            VenueIcon = venueIconstr;
            Guest = gueststr;
            NoOfDeal = noOfDealstr;
            CretedDate = cretedDatestr;
            Description = descriptionstr;
            Bottle = mgetbotleARlist;
        }
        /**
         * Leaves every field null, Bottle included, for code that fills the deal through setters.
         */
        public DEAL() {
        }

        public String getMinGuest() {
            return MinGuest;
        }

        public void setMinGuest(String minGuest) {
            MinGuest = minGuest;
        }

        public String getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(String minPrice) {
            MinPrice = minPrice;
        }

        public String getTaxPercentege() {
            return TaxPercentege;
        }

        public void setTaxPercentege(String taxPercentege) {
            TaxPercentege = taxPercentege;
        }

        public String getVenueChargePercentege() {
            return VenueChargePercentege;
        }

        public void setVenueChargePercentege(String venueChargePercentege) {
            VenueChargePercentege = venueChargePercentege;
        }

        public String getIsFreeChampagne() {
            return IsFreeChampagne;
        }

        public void setIsFreeChampagne(String isFreeChampagne) {
            IsFreeChampagne = isFreeChampagne;
        }

        public String getNoOfLiveFreeChampagne() {
            return NoOfLiveFreeChampagne;
        }

        public void setNoOfLiveFreeChampagne(String noOfLiveFreeChampagne) {
            NoOfLiveFreeChampagne = noOfLiveFreeChampagne;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getVenueIcon() {
            return VenueIcon;
        }

        public void setVenueIcon(String venueIcon) {
            VenueIcon = venueIcon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
            DealDate = dealDate;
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

        public String getCretedDate() {
            return CretedDate;
        }

        public void setCretedDate(String cretedDate) {
            CretedDate = cretedDate;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * deal's bottles. It may be null, as noted on the field.
         */
        public ArrayList<BottlePOJO> getBottle() {
            return Bottle;
        }

        public void setBottle(ArrayList<BottlePOJO> bottle) {
            Bottle = bottle;
        }

        /**
         * One bottle line of a deal, with brand, alcohol type, unit price and count, all as
         * strings. As an inner class of DEAL it is created through an existing DEAL instance, for
         * example deal.new BottlePOJO(...).
         */
        public class BottlePOJO {

            private String id;
            private String BrandName;
            private String TypeOfAlcohol;
            /**
             * BottlePrice and BottleCount are separate strings, so any line total is the caller's
             * job: "50" and "2" give 100 once both are parsed.
             */
            private String BottlePrice;
            private String BottleCount;

            /**
             * This five-argument constructor replaces the default one, so there is no no-argument
             * way to create a bottle. The arguments map in order to id, BrandName, TypeOfAlcohol,
             * BottlePrice and BottleCount.
             */
            public BottlePOJO(String idbotlestr, String bandbnamestr, String typeOfAlcoholstr,
                              String bottlePricestr, String bottleCountstr) {
                this.id = idbotlestr;
                BrandName = bandbnamestr;
                TypeOfAlcohol = typeOfAlcoholstr;
                BottlePrice = bottlePricestr;
                BottleCount = bottleCountstr;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String brandName) {
                BrandName = brandName;
            }

            public String getTypeOfAlcohol() {
                return TypeOfAlcohol;
            }

            public void setTypeOfAlcohol(String typeOfAlcohol) {
                TypeOfAlcohol = typeOfAlcohol;
            }

            public String getBottlePrice() {
                return BottlePrice;
            }

            public void setBottlePrice(String bottlePrice) {
                BottlePrice = bottlePrice;
            }

            public String getBottleCount() {
                return BottleCount;
            }

            public void setBottleCount(String bottleCount) {
                BottleCount = bottleCount;
            }
        }
    }
}
