/*
 * Holds a large set of settings values that Gson fills from the JSON keys named in each
 * @SerializedName, and that Android can pass between components as a Parcelable. Data enters
 * either through Gson, which uses the no-argument constructor and then sets fields, or through
 * CREATOR, which calls the Parcel constructor. writeToParcel and the Parcel constructor form a
 * pair that must visit the same fields in the same order with matching types, because a Parcel
 * carries no field names. Nested types such as ErrorMessages, Constants and PizzaBundle are
 * written and read through their own Parcelable code.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.lightningpaypopup.LighningPayPopup;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.data.model.storeclose.StoreClosingMessage;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigModel implements Parcelable {
    /**
     * Boxed Integer rather than int, so a missing JSON key leaves it null instead of 0; callers
     * that unbox getOtpDigits must handle that null.
     */
    @Expose
    @SerializedName("otpDigits")
    private Integer otpDigits;
    /**
     * The JSON key is spelled differently from the field name; Gson matches the annotation string,
     * so the field can be renamed freely but the string must stay equal to the key in the payload.
     */
    @Expose
    @SerializedName("contrySpecificValidation")
    private List<CountrySpecificValidation> countrySpecificValidation = null;
    @Expose
    @SerializedName("errorMessages")
    private ErrorMessages errorMessages;
    @Expose
    @SerializedName("blobBaseUrl")
    private BlobBaseUrl blobBaseUrl;
    /**
     * Primitive longs and ints like this one stay 0 when their key is absent, because Gson leaves
     * fields it does not find at their constructor defaults.
     */
    @Expose
    @SerializedName("locationVicinity")
    private long locationVicinity;
    @Expose
    @SerializedName("nutritionalInfo")
    private String nutritionalInfo;
    @Expose
    @SerializedName("paymentSuccessUrl")
    private String paymentSuccessUrl;
    @Expose
    @SerializedName("paymentFailureUrl")
    private String paymentFailureUrl;
    @Expose
    @SerializedName("supportEmail")
    private String supportEmail;
    @Expose
    @SerializedName("cashondelivery")
    private int cashondelivery;
    @Expose
    @SerializedName("addressShownTime")
    private int addressShownTime;
    @Expose
    @SerializedName("imgEtagThreshold")
    private long imgEtagThreshold;
    @Expose
    @SerializedName("tncUrl")
    private String tncUrl;
    @Expose
    @SerializedName("constants")
    private Constants constants;
    @Expose
    @SerializedName("splashExpireTime")
    private long splashExpireTime;
    /**
     * Both contactless flags default to false when their keys are absent and are parcelled as
     * single bytes.
     */
    @Expose
    @SerializedName("contactlessVisble")
    private boolean contactlessVisble;
    @Expose
    @SerializedName("contactlessClikable")
    private boolean contactlessClikable;
    @Expose
    @SerializedName("couponReasons")
    private CouponReasons couponReasons;
    @SerializedName("nonServicableCountryError")
    private String nonServicableCountryError;
    @SerializedName("googleApiKey")
    private String googleApiKey;
    /**
     * Unlike most keys here, this one is snake_case in the JSON while the field is camelCase; the
     * annotation bridges the two.
     */
    @Expose
    @SerializedName("qr_alignment_delay")
    private long qrAlignmentDelay;
    @SerializedName("variantConfig")
    private List<PizzaBundle> variantConfig;
    @SerializedName("liveTrackLottie")
    private LiveTrackLottie liveTrackLottie;
    @Expose
    @SerializedName("lightningPayPopUp")
    private LighningPayPopup lightningPayPopUp;
    @Expose
    @SerializedName("storeClosingMessage")
    private StoreClosingMessage storeClosingMessage;
    @SerializedName("verifyYourNumberToEnable")
    private String verifyYourNumberToEnable;
    @SerializedName("feedbackKeyAreas")
    private List<FeedbackKeyArea> feedbackKeyAreas;

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; it delegates to the
     * Parcel constructor and allocates typed arrays for bulk unparcelling.
     */
    public static final Parcelable.Creator<ConfigModel> CREATOR = new Parcelable.Creator<ConfigModel>() {
        public ConfigModel createFromParcel(Parcel in) {
            return new ConfigModel(in);
        }

        public ConfigModel[] newArray(int size) {
            return new ConfigModel[size];
        }
    };

    public int getAddressShownTime() {
        return addressShownTime;
    }

    public BlobBaseUrl getBlobBaseUrl() {
        return blobBaseUrl;
    }

    public int getCashondelivery() {
        return cashondelivery;
    }

    public Constants getConstants() {
        return constants;
    }

    public List<CountrySpecificValidation> getCountrySpecificValidation() {
        return countrySpecificValidation;
    }

    public CouponReasons getCouponReasons() {
        return couponReasons;
    }

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }

    public List<FeedbackKeyArea> getFeedbackKeyAreas() {
        return feedbackKeyAreas;
    }

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public long getImgEtagThreshold() {
        return imgEtagThreshold;
    }

    public LighningPayPopup getLightningPayPopUp() {
        return lightningPayPopUp;
    }

    public LiveTrackLottie getLiveTrackLottie() {
        return liveTrackLottie;
    }

    public long getLocationVicinity() {
        return locationVicinity;
    }

    public String getNonServicableCountryError() {
        return nonServicableCountryError;
    }

    public String getNutritionalInfo() {
        return nutritionalInfo;
    }

    public Integer getOtpDigits() {
        return otpDigits;
    }

    public String getPaymentFailureUrl() {
        return paymentFailureUrl;
    }

    public String getPaymentSuccessUrl() {
        return paymentSuccessUrl;
    }

    public long getQrAlignmentDelay() {
        return qrAlignmentDelay;
    }

    public long getSplashExpireTime() {
        return splashExpireTime;
    }

    public StoreClosingMessage getStoreClosingMessage() {
        return storeClosingMessage;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public List<PizzaBundle> getVariantConfig() {
        return variantConfig;
    }

    public String getVerifyYourNumberToEnable() {
        return verifyYourNumberToEnable;
    }

    public boolean isContactlessClikable() {
        return contactlessClikable;
    }

    public boolean isContactlessVisble() {
        return contactlessVisble;
    }

    public void setAddressShownTime(int addressShownTime) {
        this.addressShownTime = addressShownTime;
    }

    public void setBlobBaseUrl(BlobBaseUrl blobBaseUrl) {
        this.blobBaseUrl = blobBaseUrl;
    }

    public void setCashondelivery(int cashondelivery) {
        this.cashondelivery = cashondelivery;
    }

    public void setConstants(Constants constants) {
        this.constants = constants;
    }

    public void setContactlessClikable(boolean contactlessClikable) {
        this.contactlessClikable = contactlessClikable;
    }

    public void setContactlessVisble(boolean contactlessVisble) {
        this.contactlessVisble = contactlessVisble;
    }

    public void setCountrySpecificValidation(List<CountrySpecificValidation> countrySpecificValidation) {
        this.countrySpecificValidation = countrySpecificValidation;
    }

    public void setCouponReasons(CouponReasons couponReasons) {
        this.couponReasons = couponReasons;
    }

    public void setErrorMessages(ErrorMessages errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setFeedbackKeyAreas(List<FeedbackKeyArea> feedbackKeyAreas) {
        this.feedbackKeyAreas = feedbackKeyAreas;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    public void setImgEtagThreshold(long imgEtagThreshold) {
        this.imgEtagThreshold = imgEtagThreshold;
    }

    public void setLightningPayPopUp(LighningPayPopup lightningPayPopUp) {
        this.lightningPayPopUp = lightningPayPopUp;
    }

    public void setLiveTrackLottie(LiveTrackLottie liveTrackLottie) {
        this.liveTrackLottie = liveTrackLottie;
    }

    public void setLocationVicinity(long locationVicinity) {
        this.locationVicinity = locationVicinity;
    }

    public void setNonServicableCountryError(String nonServicableCountryError) {
        this.nonServicableCountryError = nonServicableCountryError;
    }

    public void setNutritionalInfo(String nutritionalInfo) {
        this.nutritionalInfo = nutritionalInfo;
    }

    public void setOtpDigits(Integer otpDigits) {
        this.otpDigits = otpDigits;
    }

    public void setPaymentFailureUrl(String paymentFailureUrl) {
        this.paymentFailureUrl = paymentFailureUrl;
    }

    public void setPaymentSuccessUrl(String paymentSuccessUrl) {
        this.paymentSuccessUrl = paymentSuccessUrl;
    }

    public void setQrAlignmentDelay(long qrAlignmentDelay) {
        this.qrAlignmentDelay = qrAlignmentDelay;
    }

    public void setSplashExpireTime(long splashExpireTime) {
        this.splashExpireTime = splashExpireTime;
    }

    public void setStoreClosingMessage(StoreClosingMessage storeClosingMessage) {
        this.storeClosingMessage = storeClosingMessage;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setTncUrl(String tncUrl) {
        this.tncUrl = tncUrl;
    }

    public void setVariantConfig(List<PizzaBundle> variantConfig) {
        this.variantConfig = variantConfig;
    }

    public void setVerifyYourNumberToEnable(String verifyYourNumberToEnable) {
        this.verifyYourNumberToEnable = verifyYourNumberToEnable;
    }

    /**
     * Gson instantiates through this constructor and then assigns only the keys present, so
     * unmatched fields keep their Java defaults of null, 0 or false.
     */
    public ConfigModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null otpDigits survives the round trip and
        // readValue hands back null.
        dest.writeValue(this.otpDigits);
        // A typed list goes out as a count followed by each element's own parcel data; a null list
        // round-trips as null through createTypedArrayList.
        dest.writeTypedList(this.countrySpecificValidation);
        // flags is passed on so each nested Parcelable writes itself with the same flags; a null
        // nested object is read back as null.
        dest.writeParcelable(this.errorMessages, flags);
        dest.writeParcelable(this.blobBaseUrl, flags);
        dest.writeLong(this.locationVicinity);
        dest.writeString(this.nutritionalInfo);
        dest.writeString(this.paymentSuccessUrl);
        dest.writeString(this.paymentFailureUrl);
        dest.writeString(this.supportEmail);
        dest.writeInt(this.cashondelivery);
        dest.writeInt(this.addressShownTime);
        dest.writeLong(this.imgEtagThreshold);
        dest.writeString(this.tncUrl);
        dest.writeParcelable(this.constants, flags);
        dest.writeLong(this.splashExpireTime);
        // Booleans travel as one byte each: 1 for true, 0 for false.
        dest.writeByte(this.contactlessVisble ? (byte) 1 : (byte) 0);
        dest.writeByte(this.contactlessClikable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.couponReasons, flags);
        dest.writeString(this.nonServicableCountryError);
        dest.writeString(this.googleApiKey);
        dest.writeLong(this.qrAlignmentDelay);
        dest.writeTypedList(this.variantConfig);
        dest.writeParcelable(this.liveTrackLottie, flags);
        dest.writeParcelable(this.lightningPayPopUp, flags);
        dest.writeParcelable(this.storeClosingMessage, flags);
        dest.writeString(this.verifyYourNumberToEnable);
        dest.writeTypedList(this.feedbackKeyAreas);
    }

    /**
     * Reads fields strictly in writeToParcel's order; each nested Parcelable is loaded with its
     * own class's ClassLoader so its CREATOR can be found.
     */
    public ConfigModel(Parcel in) {
        // The cast is needed because readValue returns Object.
        this.otpDigits = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countrySpecificValidation = in.createTypedArrayList(CountrySpecificValidation.CREATOR);
        this.errorMessages = in.readParcelable(ErrorMessages.class.getClassLoader());
        this.blobBaseUrl = in.readParcelable(BlobBaseUrl.class.getClassLoader());
        this.locationVicinity = in.readLong();
        this.nutritionalInfo = in.readString();
        this.paymentSuccessUrl = in.readString();
        this.paymentFailureUrl = in.readString();
        this.supportEmail = in.readString();
        this.cashondelivery = in.readInt();
        this.addressShownTime = in.readInt();
        this.imgEtagThreshold = in.readLong();
        this.tncUrl = in.readString();
        this.constants = in.readParcelable(Constants.class.getClassLoader());
        this.splashExpireTime = in.readLong();
        // Any nonzero byte counts as true, matching the 1 or 0 written for each flag.
        this.contactlessVisble = in.readByte() != 0;
        this.contactlessClikable = in.readByte() != 0;
        this.couponReasons = in.readParcelable(CouponReasons.class.getClassLoader());
        this.nonServicableCountryError = in.readString();
        this.googleApiKey = in.readString();
        this.qrAlignmentDelay = in.readLong();
        this.variantConfig = in.createTypedArrayList(PizzaBundle.CREATOR);
        this.liveTrackLottie = in.readParcelable(LiveTrackLottie.class.getClassLoader());
        this.lightningPayPopUp = in.readParcelable(LighningPayPopup.class.getClassLoader());
        this.storeClosingMessage = in.readParcelable(StoreClosingMessage.class.getClassLoader());
        this.verifyYourNumberToEnable = in.readString();
        // A field appended after this last read must also be appended after the last write in
        // writeToParcel so both sides stay aligned.
        this.feedbackKeyAreas = in.createTypedArrayList(FeedbackKeyArea.CREATOR);
    }
}
