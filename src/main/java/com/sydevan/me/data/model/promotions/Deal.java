/*
 * Represents one promotion or coupon as it arrives in JSON, and passes it between Android
 * components through a Parcel. Gson fills the annotated fields by their serialized keys, including
 * the nested DaySlots. getRuleName, getShortDesc and getTemsAndConds pick the Arabic or English
 * variant from the language in AppPreferences on every call rather than returning one stored
 * value. writeToParcel and the Parcel constructor must list fields in the same order with the same
 * null markers. equals and hashCode use those language-dependent getters, so comparing deals
 * follows the language setting at the moment of comparison.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;

public class Deal implements Parcelable {

    @Expose
    @SerializedName("couponId")
    private String couponId;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    @Expose
    @SerializedName("promotionType")
    private String promotionType;
    /**
     * Boxed numeric fields like this one stay null when their key is absent from the JSON; the
     * parcel code writes a presence byte before each one so that null survives the round trip.
     */
    @Expose
    @SerializedName("discountAmount")
    private Double discountAmount;
    @Expose
    @SerializedName("maxDiscountQty")
    private Double maxDiscountQty;
    @Expose
    @SerializedName("usesPerCoupon")
    private Integer usesPerCoupon;
    @Expose
    @SerializedName("usesPerCust")
    private Integer usesPerCust;
    @Expose
    @SerializedName("timesUsed")
    private Integer timesUsed;
    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;
    @Expose
    @SerializedName("dateTo")
    private String dateTo;
    /**
     * ruleName is read from JSON and parceled, while getRuleName returns ruleNameAr or ruleNameEn.
     */
    @Expose
    @SerializedName("ruleName")
    private String ruleName;

    /**
     * Leaves every field at its Java default: the boxed and String fields start null and
     * minCartAmount starts at 0.0.
     */
    public Deal() {}

    public String getShortDescEn() {
        return shortDescEn;
    }

    public void setShortDescEn(String shortDescEn) {
        this.shortDescEn = shortDescEn;
    }

    public String getShortDescAr() {
        return shortDescAr;
    }

    public void setShortDescAr(String shortDescAr) {
        this.shortDescAr = shortDescAr;
    }

    public String getRuleNameEn() {
        return ruleNameEn;
    }

    public void setRuleNameEn(String ruleNameEn) {
        this.ruleNameEn = ruleNameEn;
    }

    public String getRuleNameAr() {
        return ruleNameAr;
    }

    public void setRuleNameAr(String ruleNameAr) {
        this.ruleNameAr = ruleNameAr;
    }

    /**
     * shortDesc is read from JSON and parceled, while getShortDesc returns shortDescAr or
     * shortDescEn.
     */
    @Expose
    @SerializedName("shortDesc")
    private String shortDesc;

    public String getTncEn() {
        return tncEn;
    }

    public void setTncEn(String tncEn) {
        this.tncEn = tncEn;
    }

    public String getTncAr() {
        return tncAr;
    }

    public void setTncAr(String tncAr) {
        this.tncAr = tncAr;
    }

    public double getMinCartAmount() {
        return minCartAmount;
    }

    public void setMinCartAmount(double minCartAmount) {
        this.minCartAmount = minCartAmount;
    }

    public DaySlots getDaySlots() {
        return daySlots;
    }

    public void setDaySlots(DaySlots daySlots) {
        this.daySlots = daySlots;
    }

    @Expose
    @SerializedName("activeFlag")
    private Integer activeFlag;
    @Expose
    @SerializedName("posId")
    private String posId;
    @Expose
    @SerializedName("maxDiscountAmt")
    private Double maxDiscountAmt;
    @Expose
    @SerializedName("isVisible")
    private Integer isVisible;
    /**
     * temsAndConds is read from the termsAndConds key and parceled, while getTemsAndConds returns
     * tncAr or tncEn.
     */
    @Expose
    @SerializedName("termsAndConds")
    private String temsAndConds;

    @Expose
    @SerializedName("tnc_en")
    private String tncEn;

    @Expose
    @SerializedName("tnc_ar")
    private String tncAr;

    @Expose
    @SerializedName("shortDesc_en")
    private String shortDescEn;

    @Expose
    @SerializedName("shortDesc_ar")
    private String shortDescAr;

    @Expose
    @SerializedName("ruleName_en")
    private String ruleNameEn;

    @Expose
    @SerializedName("ruleName_ar")
    private String ruleNameAr;

    /**
     * viewType and isDisable carry no Gson annotations; they are set through their setters and
     * still travel through the parcel.
     */
    private int viewType;

    private boolean isDisable;

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    public boolean isDisable() {
        return isDisable;
    }

    /**
     * A primitive double, so a missing minCartAmt key leaves 0.0 rather than null, and the parcel
     * writes it with no presence byte.
     */
    @Expose
    @SerializedName("minCartAmt")
    private double minCartAmount;

    @Expose
    @SerializedName("shippingMethod")
    private String shippingMethod;

    @Expose
    @SerializedName("couponType")
    private String couponType;

    /**
     * Nested object parsed from day_slots; it is parceled with writeParcelable, which records the
     * class so that readParcelable can rebuild it with the DaySlots class loader.
     */
    @Expose @SerializedName("day_slots")
    private DaySlots daySlots;

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getMaxDiscountQty() {
        return maxDiscountQty;
    }

    public void setMaxDiscountQty(Double maxDiscountQty) {
        this.maxDiscountQty = maxDiscountQty;
    }

    public Integer getUsesPerCoupon() {
        return usesPerCoupon;
    }

    public void setUsesPerCoupon(Integer usesPerCoupon) {
        this.usesPerCoupon = usesPerCoupon;
    }

    public Integer getUsesPerCust() {
        return usesPerCust;
    }

    public void setUsesPerCust(Integer usesPerCust) {
        this.usesPerCust = usesPerCust;
    }

    public Integer getTimesUsed() {
        return timesUsed;
    }

    public void setTimesUsed(Integer timesUsed) {
        this.timesUsed = timesUsed;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * Returns ruleNameAr when the stored language equals "Ar" in any letter case, such as "ar" or
     * "AR"; any other value, for example "en", returns ruleNameEn. The AppSession check only
     * creates the shared instance when it is absent and does not change the result.
     */
    public String getRuleName() {

        String currentLanguage = AppPreferences.getInstance().getLanguage();
        if(AppSession.instance == null){
            AppSession.instance = new AppSession();
        }

        if (currentLanguage.equalsIgnoreCase("Ar")) {
            return ruleNameAr;
        } else {

            return ruleNameEn;
        }
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Uses the same language rule as getRuleName to choose between shortDescAr and shortDescEn.
     */
    public String getShortDesc() {
        String currentLanguage = AppPreferences.getInstance().getLanguage();
        if(AppSession.instance == null){
            AppSession.instance = new AppSession();
        }

        if (currentLanguage.equalsIgnoreCase("Ar")) {
            return shortDescAr;
        } else {
            return shortDescEn;
        }
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public Double getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public void setMaxDiscountAmt(Double maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Uses the same language rule as getRuleName: "Ar" in any case returns tncAr, and any other
     * language returns tncEn.
     */
    public String getTemsAndConds() {
        String currentLanguage = AppPreferences.getInstance().getLanguage();
        if(AppSession.instance == null){
            AppSession.instance = new AppSession();
        }

        if (currentLanguage.equalsIgnoreCase("Ar")) {
            return tncAr;
        } else {
            return tncEn;
        }
    }

    public void setTemsAndConds(String temsAndConds) {
        this.temsAndConds = temsAndConds;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. For each boxed number, a
     * leading byte of 0 means null and nothing else follows; any other byte means the value comes
     * next. A new field has to go in at the same position in both methods.
     */
    public Deal(Parcel in) {
        couponId = in.readString();
        couponCode = in.readString();
        promotionType = in.readString();
        // Example: a discountAmount of 12.5 was written as byte 1 followed by 12.5, so this branch
        // reads 12.5; a null was written as byte 0 alone and nothing more is read for it.
        if (in.readByte() == 0) {
            discountAmount = null;
        } else {
            discountAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            maxDiscountQty = null;
        } else {
            maxDiscountQty = in.readDouble();
        }
        if (in.readByte() == 0) {
            usesPerCoupon = null;
        } else {
            usesPerCoupon = in.readInt();
        }
        if (in.readByte() == 0) {
            usesPerCust = null;
        } else {
            usesPerCust = in.readInt();
        }
        if (in.readByte() == 0) {
            timesUsed = null;
        } else {
            timesUsed = in.readInt();
        }
        dateFrom = in.readString();
        dateTo = in.readString();
        ruleName = in.readString();
        shortDesc = in.readString();
        if (in.readByte() == 0) {
            activeFlag = null;
        } else {
            activeFlag = in.readInt();
        }
        posId = in.readString();
        if (in.readByte() == 0) {
            maxDiscountAmt = null;
        } else {
            maxDiscountAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            isVisible = null;
        } else {
            isVisible = in.readInt();
        }
        temsAndConds = in.readString();
        tncEn = in.readString();
        tncAr = in.readString();
        shortDescEn = in.readString();
        shortDescAr = in.readString();
        ruleNameEn = in.readString();
        ruleNameAr = in.readString();
        viewType = in.readInt();
        minCartAmount = in.readDouble();
        shippingMethod = in.readString();
        couponType = in.readString();
        // Passes the DaySlots class loader so the nested Parcelable written by writeParcelable can
        // be found and rebuilt.
        daySlots = in.readParcelable(DaySlots.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isDisable = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a Deal, or an array of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel in) {
            return new Deal(in);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };

    /**
     * Returns 0, declaring that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponCode);
        dest.writeString(promotionType);
        // Presence marker: 0 alone for null, or 1 followed by the value. This keeps a null from
        // being unboxed and tells the reader whether a value follows.
        if (discountAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountAmount);
        }
        if (maxDiscountQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(maxDiscountQty);
        }
        if (usesPerCoupon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(usesPerCoupon);
        }
        if (usesPerCust == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(usesPerCust);
        }
        if (timesUsed == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(timesUsed);
        }
        dest.writeString(dateFrom);
        dest.writeString(dateTo);
        dest.writeString(ruleName);
        dest.writeString(shortDesc);
        if (activeFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(activeFlag);
        }
        dest.writeString(posId);
        if (maxDiscountAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(maxDiscountAmt);
        }
        if (isVisible == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isVisible);
        }
        dest.writeString(temsAndConds);
        dest.writeString(tncEn);
        dest.writeString(tncAr);
        dest.writeString(shortDescEn);
        dest.writeString(shortDescAr);
        dest.writeString(ruleNameEn);
        dest.writeString(ruleNameAr);
        // viewType and minCartAmount are primitives, so they are always written with no marker;
        // the constructor reads them with readInt and readDouble at the same position.
        dest.writeInt(viewType);
        dest.writeDouble(minCartAmount);
        dest.writeString(shippingMethod);
        dest.writeString(couponType);
        dest.writeParcelable(daySlots, flags);
        // Stored as 1 for true and 0 for false, which the constructor's nonzero test reads back.
        dest.writeByte( (byte) (isDisable ? 1 : 0));
    }

    /**
     * Two deals are equal when couponId and the language-selected short description and rule name
     * match, ignoring case; two null values count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Deal))
            return false;
        Deal deal = (Deal) obj;

        // getShortDesc and getRuleName return the language-selected variants, so two deals can be
        // equal under one language setting and unequal under another. For example, deals with the
        // same couponId and the same English texts but different Arabic texts are equal only while
        // the language is not "Ar".
        return (sameIgnoreCase(this.getCouponId(), deal.getCouponId())
                && sameIgnoreCase(this.getShortDesc(), deal.getShortDesc()))
                && sameIgnoreCase(this.getRuleName(), deal.getRuleName());

    }

    /**
     * Example: "SAVE10" and "save10" match, and null with null matches, but null with "SAVE10"
     * does not; the null check on the left runs first, so equalsIgnoreCase is never called on
     * null.
     */
    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public int hashCode() {
        // Hashes the same three getter values that equals compares, so the hash also depends on
        // the current language setting.
        return Objects.hash(getCouponId(), getShortDesc(), getRuleName());
    }
}
