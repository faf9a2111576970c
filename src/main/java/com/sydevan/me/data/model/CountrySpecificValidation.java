/*
 * Holds one country's app settings as a single flat bean, filled from JSON by Gson and passed
 * between Android components as a Parcelable. Gson builds it through the public no-arg constructor
 * and then writes each field from the JSON key named in its @SerializedName. That key often
 * differs from the field name. writeToParcel flattens the fields into a Parcel in one fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The rest of the class is plain getters and setters with no checks and no derived
 * values.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.floating_menu.Floating;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.lightingpayvalidation.LightningPay;
import com.sydevan.me.data.model.qrPickUp.StoreQRPopupData;
import com.sydevan.me.data.model.search.TagAssetModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountrySpecificValidation implements Parcelable {
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("defaultCCode")
    private String defaultCCode;
    @Expose
    @SerializedName("phnLength")
    private int phnLength;
    @Expose
    @SerializedName("phnRegex")
    private String phnRegex;
    @Expose
    @SerializedName("customerCare")
    private String customerCare;
    @Expose
    @SerializedName("supportEmail")
    private String supportEmail;
    @Expose
    @SerializedName("cashondelivery")
    private int cashondelivery;
    @Expose
    @SerializedName("cardpaymentId")
    private int cardpaymentId;
    @Expose
    @SerializedName("minOrderAmount")
    private float minOrderAmount;
    /**
     * Written out with its full name, but it is the same Medium type as the import. The Parcel
     * constructor loads it with Medium's class loader.
     */
    @Expose
    @SerializedName("homeOverlay")
    private com.sydevan.me.data.model.homeresponse.Medium homeOverlay;
    /**
     * Filled from the JSON key "addressType". It is a list, so the Parcel code uses writeTypedList
     * and createTypedArrayList with AddressTypeConfig.CREATOR.
     */
    @Expose
    @SerializedName("addressType")
    private List<AddressTypeConfig> addressTypeConfigs;
    @Expose
    @SerializedName("cartPurge")
    private CartPurge cartPurge;
    @Expose
    @SerializedName("flagImage")
    private String flagImage;
    @SerializedName("defaultMenuId")
    private int defaultMenuId;
    @SerializedName("constants")
    private CountryConstants constants;
    @SerializedName("fullCountryName")
    private String fullCountryName;
    @Expose
    @SerializedName("bannerTimeInterval")
    private long bannerTimeInterval;
    @Expose
    @SerializedName("shortCountryName")
    private String shortCountryName;
    /**
     * Filled from the JSON key "defaultDlvryInst", not from a key matching the field name.
     */
    @Expose
    @SerializedName("defaultDlvryInst")
    private List<Instructions> deliveryInstructions;
    @Expose
    @SerializedName("specialCookingInstrPlaceholder")
    private String specialCookingInstrPlaceholder;
    @Expose
    @SerializedName("specialCookingInstrNote")
    private String specialCookingInstrNote;
    @Expose
    @SerializedName("blobResourceVersion")
    private String blobResourceVersion;
    @Expose
    @SerializedName("minOrderAmountPickup")
    private float minOrderAmountPickup;
    @Expose
    @SerializedName("showDeliveryInstructions")
    private boolean showDeliveryInstructions;
    @Expose
    @SerializedName("eidLottieStartTime")
    private long eidLottieStartTime;
    @Expose
    @SerializedName("eidLottieEndTime")
    private long eidLottieEndTime;
    @Expose
    @SerializedName("carHopInstrPlaceholder")
    private String carHopInstrPlaceholder;
    @Expose
    @SerializedName("carHopInstrNode")
    private String carHopInstrNode;

    @SerializedName("defaultLanguage")
    private String defaultLanguage;
    @SerializedName("enableReorder")
    private int enableReorder;

    /**
     * Filled from the JSON key "minOrderAmountCarhop". The getter and setter use the shorter field
     * name.
     */
    @SerializedName("minOrderAmountCarhop")
    private float minCarhopAmount;


    @SerializedName("enableOneClick")
    private int enableOneClick;

    @SerializedName("enableZeroClick")
    private int enableZeroClick;

    @SerializedName("reorderInterval")
    private int reorderInterval;

    public String getMakeMealTitle() {
        return makeMealTitle;
    }

    public void setMakeMealTitle(String makeMealTitle) {
        this.makeMealTitle = makeMealTitle;
    }

    public String getMakeMealMessage() {
        return makeMealMessage;
    }

    public void setMakeMealMessage(String makeMealMessage) {
        this.makeMealMessage = makeMealMessage;
    }

    public int getMakeMealStatus() {
        return makeMealStatus;
    }

    public void setMakeMealStatus(int makeMealStatus) {
        this.makeMealStatus = makeMealStatus;
    }

    /**
     * These fields are declared after their accessors above. Java allows this, so declaration
     * order in this class does not matter for Gson. Only the order of calls in the two Parcel
     * methods matters.
     */
    @SerializedName("makeMealTitle")
    private String makeMealTitle;
    @SerializedName("makeMealMessage")
    private String makeMealMessage;
    @SerializedName("makeMealStatus")
    private int makeMealStatus;

    /**
     * Primitive overload. A Boolean overload of the same setter sits further down, and both write
     * this one primitive field.
     */
    public void setEnableCountryGeoFence(boolean enableCountryGeoFence) {
        this.enableCountryGeoFence = enableCountryGeoFence;
    }

    public boolean isEnableCountryGeoFence() {
        return enableCountryGeoFence;
    }

    public int getReorderInterval() {
        return reorderInterval;
    }

    public void setReorderInterval(int reorderInterval) {
        this.reorderInterval = reorderInterval;
    }

    public int getEnableReorder() {
        return enableReorder;
    }

    public void setEnableReorder(int enableReorder) {
        this.enableReorder = enableReorder;
    }

    public int getEnableOneClick() {
        return enableOneClick;
    }

    public void setEnableOneClick(int enableOneClick) {
        this.enableOneClick = enableOneClick;
    }

    public int getEnableZeroClick() {
        return enableZeroClick;
    }

    public void setEnableZeroClick(int enableZeroClick) {
        this.enableZeroClick = enableZeroClick;
    }

    public int getGooglePayPaymentId() {
        return googlePayPaymentId;
    }

    public void setGooglePayPaymentId(int googlePayPaymentId) {
        this.googlePayPaymentId = googlePayPaymentId;
    }

    @SerializedName("googlePayPaymentId")
    private int googlePayPaymentId;
    @Expose
    @SerializedName("enableQRStore")
    private int enableQRStore;
    @Expose
    @SerializedName("storeQRPopupData")
    private StoreQRPopupData storeQRPopupData;

    /**
     * A primitive, so a JSON payload without this key leaves it false. The Parcel methods carry it
     * as one byte.
     */
    @SerializedName("enableCountryGeoFence")
    private boolean enableCountryGeoFence;
    @SerializedName("enableAddOnDrawer")
    private int enableAddOnDrawer;

    @SerializedName("defaultMenuTempId")
    private int defaultMenuTempId;

    public int getDefaultMenuTempId() {
        return defaultMenuTempId;
    }

    public void setDefaultMenuTempId(int defaultMenuTempId) {
        this.defaultMenuTempId = defaultMenuTempId;
    }

    /**
     * Filled from the JSON key "dineInInstr".
     */
    @Expose
    @SerializedName("dineInInstr")
    private DineInstruction dineInstruction;

    public DineInstruction getDineInstruction() {
        return dineInstruction;
    }

    public void setDineInstruction(DineInstruction dineInstruction) {
        this.dineInstruction = dineInstruction;
    }


    @Expose
    @SerializedName("minOrderAmountDineIn")
    private float minOrderAmountDineIn;


    /**
     * Starts as null and stays null if the JSON has no "countryGeoFenceCoords". Each inner list
     * holds the Double values of one point. After unparcelling it is never null, because the
     * Parcel constructor assigns a new ArrayList before reading.
     */
    @Expose
    @SerializedName("countryGeoFenceCoords")
    private List<List<Double>> countryGeoFenceCoords = null;


    @Expose
    @SerializedName("isLocationPassEnabled")
    private int isLocationPassEnabled;


    @Expose
    @SerializedName("countrySwitchInterval")
    private int countrySwitchInterval;


    @SerializedName("defaultLat")
    private double defaultLat;


    @SerializedName("defaultLng")
    private double defaultLng;


    @SerializedName("isVatEnabled")
    private int isVatEnabled;


    public int getIsLocationPassEnabled() {
        return isLocationPassEnabled;
    }

    public void setIsLocationPassEnabled(int isLocationPassEnabled) {
        this.isLocationPassEnabled = isLocationPassEnabled;
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds the object from a Parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CountrySpecificValidation> CREATOR = new Creator<CountrySpecificValidation>() {
        @Override
        public CountrySpecificValidation createFromParcel(Parcel in) {
            return new CountrySpecificValidation(in);
        }

        @Override
        public CountrySpecificValidation[] newArray(int size) {
            return new CountrySpecificValidation[size];
        }
    };



    /**
     * Reads fields in exactly the sequence writeToParcel writes them. A Parcel has no field names,
     * only a cursor. If one read is added, removed or moved without the matching write, every
     * later read shifts. For example, phnRegex would receive bytes written as an int, and the
     * values would be wrong or the read would fail. Any change here needs the same change, at the
     * same position, in writeToParcel.
     */
    public CountrySpecificValidation(Parcel in) {
        country = in.readString();
        defaultCCode = in.readString();
        phnLength = in.readInt();
        phnRegex = in.readString();
        customerCare = in.readString();
        supportEmail = in.readString();
        cashondelivery = in.readInt();
        cardpaymentId = in.readInt();
        minOrderAmount = in.readFloat();
        // readParcelable uses the given class loader to find the class recorded in the Parcel. A
        // null written by writeParcelable comes back as null.
        homeOverlay = in.readParcelable(Medium.class.getClassLoader());
        // Pairs with writeTypedList. A null list written there comes back as null here, not as an
        // empty list.
        addressTypeConfigs = in.createTypedArrayList(AddressTypeConfig.CREATOR);
        cartPurge = in.readParcelable(CartPurge.class.getClassLoader());
        flagImage = in.readString();
        defaultMenuId = in.readInt();
        constants = in.readParcelable(CountryConstants.class.getClassLoader());
        fullCountryName = in.readString();
        bannerTimeInterval = in.readLong();
        shortCountryName = in.readString();
        deliveryInstructions = in.createTypedArrayList(Instructions.CREATOR);
        specialCookingInstrPlaceholder = in.readString();
        specialCookingInstrNote = in.readString();
        blobResourceVersion = in.readString();
        minOrderAmountPickup = in.readFloat();
        // Booleans travel as a single byte. Any non-zero byte reads back as true, matching the 1
        // or 0 that writeToParcel writes.
        showDeliveryInstructions = in.readByte() != 0;
        eidLottieStartTime = in.readLong();
        eidLottieEndTime = in.readLong();
        carHopInstrPlaceholder = in.readString();
        carHopInstrNode = in.readString();
        defaultLanguage = in.readString();
        enableReorder = in.readInt();
        enableOneClick = in.readInt();
        enableZeroClick = in.readInt();
        reorderInterval = in.readInt();
        makeMealTitle = in.readString();
        makeMealMessage = in.readString();
        makeMealStatus = in.readInt();
        googlePayPaymentId = in.readInt();
        enableQRStore = in.readInt();
        storeQRPopupData = in.readParcelable(StoreQRPopupData.class.getClassLoader());
        enableCountryGeoFence = in.readByte() != 0;
        enableAddOnDrawer = in.readInt();
        dineInstruction = in.readParcelable(DineInstruction.class.getClassLoader());
        minCarhopAmount = in.readFloat();
        minOrderAmountDriveThru = in.readFloat();
        minOrderAmountDineIn = in.readFloat();
        // A fresh list must exist before readList, because readList appends into the list it is
        // given rather than returning a new one.
        countryGeoFenceCoords = new ArrayList<>();
        // The inner lists of Doubles were written by writeList as generic values. This loader is
        // only consulted for class-named entries, and plain lists and Doubles do not need it.
        in.readList(countryGeoFenceCoords, PolygonLatLng.class.getClassLoader());
        isLocationPassEnabled = in.readInt();
        countrySwitchInterval = in.readInt();


        // These two doubles come right after countrySwitchInterval. Their position must match the
        // two writeDouble calls in writeToParcel.
        defaultLat = in.readDouble();
        defaultLng = in.readDouble();

        isVatEnabled = in.readInt();
        buildingNameTextHint = in.readString();
        buildingNameNote = in.readString();
        currency = in.readString();
        decimal = in.readInt();
        defaultPickupScreen = in.readString();
        // Field initializers run before this constructor body, so the true defaults of
        // isCurbSideVisible and enableGoogleLogin are overwritten by the parcelled bytes here.
        isScanEnabledonHome = in.readByte() != 0;
        isQrenabledonlocation = in.readByte() != 0;
        lottieFileName = in.readString();
        lottieFrequencyInDays = in.readInt();
        mobilNumberHint = in.readString();
        defaultMenuTempId = in.readInt();
        floating = in.readParcelable(Floating.class.getClassLoader());
        ReorderPopUpText = in.readString();
        isCurbSideVisible = in.readByte() != 0;
        howToReachTextHint = in.readString();
        howToReachNote = in.readString();
        reorderExpirationTime = in.readInt();
        timezone = in.readString();
        advanceOrderVisibility = in.readByte() != 0;
        advanceOrder = in.readByte() != 0;
        advanceOrderServiceStatus = in.createTypedArrayList(AdvanceOrderServiceStatus.CREATOR);
        advanceOrderPrepairationString = in.readString();
        tagsVisibilityActiveStatus = in.readInt();
        popularSearchVisibilityActiveStatus = in.readInt();
        tagAssetModels = in.createTypedArrayList(TagAssetModel.CREATOR);
        lightningPayFaqId = in.readString();
        payondelivery = in.readInt();
        // readValue returns Object, so the result is cast. It reads the type tag that writeValue
        // stored ahead of the object, and it returns null if null was written.
        lightingPay = (LightningPay) in.readValue(LightningPay.class.getClassLoader());
        enableGoogleLogin = in.readByte() != 0;
        enableFacebookLogin = in.readByte() != 0;
    }

    public List<AddressTypeConfig> getAddressTypeConfigs() {
        return addressTypeConfigs;
    }

    /**
     * Filled from the JSON key "reorderExpirationTime". It is parcelled as an int just before
     * timezone.
     */
    @SerializedName("reorderExpirationTime")
    private int reorderExpirationTime;

    public int getReorderExpirationTime() {
        return reorderExpirationTime;
    }

    public void setReorderExpirationTime(int reorderExpirationTime) {
        this.reorderExpirationTime = reorderExpirationTime;
    }

    public void setAddressTypeConfigs(List<AddressTypeConfig> addressTypeConfigs) {
        this.addressTypeConfigs = addressTypeConfigs;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public long getBannerTimeInterval() {
        return bannerTimeInterval;
    }

    /**
     * Filled from "defaultPickupScreen" as a raw string. The Parcel methods keep it between
     * decimal and isScanEnabledonHome.
     */
    @SerializedName("defaultPickupScreen")
    private String defaultPickupScreen;

    @SerializedName("isScanEnabledonHome")
    private boolean isScanEnabledonHome;

    public boolean isQrenabledonlocation() {
        return isQrenabledonlocation;
    }

    public void setQrenabledonlocation(boolean qrenabledonlocation) {
        isQrenabledonlocation = qrenabledonlocation;
    }

    public void setScanEnabledonHome(boolean scanEnabledonHome) {
        isScanEnabledonHome = scanEnabledonHome;
    }

    /**
     * Filled from the JSON key "isScanEnabledonLocation", even though the field and its accessors
     * say Qrenabledonlocation.
     */
    @SerializedName("isScanEnabledonLocation")
    private boolean isQrenabledonlocation;


    public String getDefaultPickupScreen() {
        return defaultPickupScreen;
    }

    public void setDefaultPickupScreen(String defaultPickupScreen) {
        this.defaultPickupScreen = defaultPickupScreen;
    }

    public boolean isScanEnabledonHome() {
        return isScanEnabledonHome;
    }

    public void setBannerTimeInterval(long bannerTimeInterval) {
        this.bannerTimeInterval = bannerTimeInterval;
    }

    public CountryConstants getConstants() {
        return constants;
    }

    public void setConstants(CountryConstants constants) {
        this.constants = constants;
    }

    public int getDefaultMenuId() {
        return defaultMenuId;
    }

    public void setDefaultMenuId(int defaultMenuId) {
        this.defaultMenuId = defaultMenuId;
    }

    public String getFullCountryName() {
        return fullCountryName;
    }

    public void setFullCountryName(String fullCountryName) {
        this.fullCountryName = fullCountryName;
    }

    public String getMobilNumberHint() {
        return mobilNumberHint;
    }

    public void setMobilNumberHint(String mobilNumberHint) {
        this.mobilNumberHint = mobilNumberHint;
    }

    /**
     * Filled from the JSON key "numberHint". The field and accessors spell it mobilNumberHint.
     */
    @SerializedName("numberHint")
    private String mobilNumberHint;


    public int getIsVatEnabled() {
        return isVatEnabled;
    }

    public void setIsVatEnabled(int isVatEnabled) {
        this.isVatEnabled = isVatEnabled;
    }

    public double getDefaultLat() {
        return defaultLat;
    }

    public void setDefaultLat(double defaultLat) {
        this.defaultLat = defaultLat;
    }

    public double getDefaultLng() {
        return defaultLng;
    }

    public void setDefaultLng(double defaultLng) {
        this.defaultLng = defaultLng;
    }

    public int getCountrySwitchInterval() {
        return countrySwitchInterval;
    }

    public void setCountrySwitchInterval(int countrySwitchInterval) {
        this.countrySwitchInterval = countrySwitchInterval;
    }

    @SerializedName("timezone")
    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Gson calls this public no-arg constructor before it applies the JSON. When the payload lacks
     * "enableGoogleLogin" or "isChopVisible", those flags therefore stay true instead of falling
     * to false. Every other primitive keeps its zero or false default.
     */
    public CountrySpecificValidation() {
        enableGoogleLogin = Boolean.TRUE;
        isCurbSideVisible = Boolean.TRUE;
    }

    /**
     * Returns the same static CREATOR instance. This is only a getter-style route to that field.
     */
    public static Creator<CountrySpecificValidation> getCREATOR() {
        return CREATOR;
    }


    public String getShortCountryName() {
        return shortCountryName;
    }

    public void setShortCountryName(String shortCountryName) {
        this.shortCountryName = shortCountryName;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it or its inner lists
     * are visible through this object.
     */
    public List<List<Double>> getCountryGeoFenceCoords() {
        return countryGeoFenceCoords;
    }

    public void setCountryGeoFenceCoords(List<List<Double>> countryGeoFenceCoords) {
        this.countryGeoFenceCoords = countryGeoFenceCoords;
    }

    /**
     * Boxes the primitive field, so the result is never null even though the type is Boolean.
     */
    public Boolean getEnableCountryGeoFence() {
        return enableCountryGeoFence;
    }

    /**
     * The argument must be non-null. It is unboxed into a primitive field, and a null here throws
     * NullPointerException at the assignment.
     */
    public void setEnableCountryGeoFence(Boolean enableCountryGeoFence) {
         this.enableCountryGeoFence = enableCountryGeoFence;
    }


    public int getEnableAddOnDrawer() {
        return enableAddOnDrawer;
    }

    public void setEnableAddOnDrawer(int enableAddOnDrawer) {
        this.enableAddOnDrawer = enableAddOnDrawer;
    }

    public int getEnableQRStore() {
        return enableQRStore;
    }

    public void setEnableQRStore(int enableQRStore) {
        this.enableQRStore = enableQRStore;
    }

    public StoreQRPopupData getStoreQRPopupData() {
        return storeQRPopupData;
    }

    public void setStoreQRPopupData(StoreQRPopupData storeQRPopupData) {
        this.storeQRPopupData = storeQRPopupData;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDefaultCCode() {
        return defaultCCode;
    }

    public void setDefaultCCode(String defaultCCode) {
        this.defaultCCode = defaultCCode;
    }

    public int getPhnLength() {
        return phnLength;
    }

    public void setPhnLength(int phnLength) {
        this.phnLength = phnLength;
    }

    public String getPhnRegex() {
        return phnRegex;
    }

    public void setPhnRegex(String phnRegex) {
        this.phnRegex = phnRegex;
    }

    public String getCustomerCare() {
        return customerCare;
    }

    public void setCustomerCare(String customerCare) {
        this.customerCare = customerCare;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public int getCashondelivery() {
        return cashondelivery;
    }

    public void setCashondelivery(int cashondelivery) {
        this.cashondelivery = cashondelivery;
    }

    public int getCardpaymentId() {
        return cardpaymentId;
    }

    public void setCardpaymentId(int cardpaymentId) {
        this.cardpaymentId = cardpaymentId;
    }

    public float getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(float minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public float getMinOrderAmountDineIn() {
        return minOrderAmountDineIn;
    }

    public void setMinOrderAmountDineIn(float minOrderAmountDineIn) {
        this.minOrderAmountDineIn = minOrderAmountDineIn;
    }

    public float getMinCarhopAmount() {
        return minCarhopAmount;
    }

    public void setMinCarhopAmount(float minCarhopAmount) {
        this.minCarhopAmount = minCarhopAmount;
    }

    public float getMinOrderAmountDriveThru() {
        return minOrderAmountDriveThru;
    }

    public void setMinOrderAmountDriveThru(float minOrderAmountDriveThru) {
        this.minOrderAmountDriveThru = minOrderAmountDriveThru;
    }

    /**
     * Filled from "minOrderAmountDriveThru". It is parcelled between minCarhopAmount and
     * minOrderAmountDineIn.
     */
    @SerializedName("minOrderAmountDriveThru")
    private float minOrderAmountDriveThru;

    public void setHomeOverlay(Medium homeOverlay) {
        this.homeOverlay = homeOverlay;
    }

    public Medium getHomeOverlay() {
        return homeOverlay;
    }

    /**
     * Filled from the JSON key "isChopVisible" and defaults to true. A payload without that key
     * leaves the value visible, while an explicit false turns it off.
     */
    @SerializedName("isChopVisible")
    private boolean isCurbSideVisible = Boolean.TRUE;

    public boolean isCurbSideVisible() {
        return isCurbSideVisible;
    }

    public void setCurbSideVisible(boolean curbSideVisible) {
        isCurbSideVisible = curbSideVisible;
    }


    public CartPurge getCartPurge() {
        return cartPurge;
    }

    public void setCartPurge(CartPurge cartPurge) {
        this.cartPurge = cartPurge;
    }

    public String getFlagImage() {
        return flagImage;
    }

    public void setFlagImage(String flagImage) {
        this.flagImage = flagImage;
    }


    public String getBlobResourceVersion() {
        return blobResourceVersion;
    }

    public void setBlobResourceVersion(String blobResourceVersion) {
        this.blobResourceVersion = blobResourceVersion;
    }


    /**
     * Returns 0 because none of the parcelled values carry a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<Instructions> getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public void setDeliveryInstructions(List<Instructions> deliveryInstructions) {
        this.deliveryInstructions = deliveryInstructions;
    }

    public float getMinOrderAmountPickup() {
        return minOrderAmountPickup;
    }

    public void setMinOrderAmountPickup(float minOrderAmountPickup) {
        this.minOrderAmountPickup = minOrderAmountPickup;
    }

    public boolean isShowDeliveryInstructions() {
        return showDeliveryInstructions;
    }

    public void setShowDeliveryInstructions(boolean showDeliveryInstructions) {
        this.showDeliveryInstructions = showDeliveryInstructions;
    }

    public long getEidLottieStartTime() {
        return eidLottieStartTime;
    }

    public void setEidLottieStartTime(long eidLottieStartTime) {
        this.eidLottieStartTime = eidLottieStartTime;
    }

    public long getEidLottieEndTime() {
        return eidLottieEndTime;
    }

    public void setEidLottieEndTime(long eidLottieEndTime) {
        this.eidLottieEndTime = eidLottieEndTime;
    }

    public String getSpecialCookingInstrPlaceholder() {
        return specialCookingInstrPlaceholder;
    }

    /**
     * A second name for the same field. It returns exactly what getSpecialCookingInstrPlaceholder
     * returns.
     */
    public String getSpecialInstructionPlaceholder() {
        return specialCookingInstrPlaceholder;
    }

    public void setSpecialCookingInstrPlaceholder(String specialCookingInstrPlaceholder) {
        this.specialCookingInstrPlaceholder = specialCookingInstrPlaceholder;
    }

    public String getSpecialCookingInstrNote() {
        return specialCookingInstrNote;
    }

    public void setSpecialCookingInstrNote(String specialCookingInstrNote) {
        this.specialCookingInstrNote = specialCookingInstrNote;
    }

    public String getCarHopInstrPlaceholder() {
        return carHopInstrPlaceholder;
    }

    public void setCarHopInstrPlaceholder(String carHopInstrPlaceholder) {
        this.carHopInstrPlaceholder = carHopInstrPlaceholder;
    }

    public String getCarHopInstrNode() {
        return carHopInstrNode;
    }

    public void setCarHopInstrNode(String carHopInstrNode) {
        this.carHopInstrNode = carHopInstrNode;
    }

    public String getBuildingNameNote() {
        return buildingNameNote;
    }

    public void setBuildingNameNote(String buildingNameNote) {
        this.buildingNameNote = buildingNameNote;
    }

    public String getBuildingNameTextHint() {
        return buildingNameTextHint;
    }

    public String getHowToReachNote() {
        return howToReachNote;
    }

    public void setHowToReachNote(String howToReachNote) {
        this.howToReachNote = howToReachNote;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setBuildingNameTextHint(String buildingNameTextHint) {
        this.buildingNameTextHint = buildingNameTextHint;
    }

    public String getHowToReachTextHint() {
        return howToReachTextHint;
    }

    public void setHowToReachTextHint(String howToReachTextHint) {
        this.howToReachTextHint = howToReachTextHint;
    }

    /**
     * Filled from "payondelivery". It is parcelled as an int just before the lightning pay value
     * near the end of the sequence.
     */
    @Expose
    @SerializedName("payondelivery")private int payondelivery;


    public int getPayondelivery() {
        return payondelivery;
    }

    public void setPayondelivery(int payondelivery) {
        this.payondelivery = payondelivery;
    }

    @SerializedName("buildingNameTextHint")
    private String buildingNameTextHint;

    @SerializedName("buildingNameNote")
    private String buildingNameNote;

    @SerializedName("howToReachTextHint")
    private String howToReachTextHint;

    @SerializedName("howToReachNote")
    private String howToReachNote;

    @SerializedName("currency")
    private String currency;

    /**
     * A plain int taken from JSON "decimal". Nothing in this class applies it to minOrderAmount or
     * the other amounts.
     */
    @SerializedName("decimal")
    private int decimal;


    @SerializedName("lottieFileName")
    private String lottieFileName;

    @SerializedName("lottieFrequencyInDays")
    private int lottieFrequencyInDays;

    public void setLottieFileName(String lottieFileName) {
        this.lottieFileName = lottieFileName;
    }

    public void setLottieFrequencyInDays(int lottieFrequencyInDays) {
        this.lottieFrequencyInDays = lottieFrequencyInDays;
    }

    public String getLottieFileName() {
        return lottieFileName;
    }

    public int getLottieFrequencyInDays() {
        return lottieFrequencyInDays;
    }

    /**
     * Writes fields in the one sequence the Parcel constructor reads. Keep both lists identical in
     * order and in primitive type. For example, a float written with writeFloat must be read with
     * readFloat at the same index. Booleans go out as 1 or 0 bytes, and flags is passed unchanged
     * to the nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(defaultCCode);
        dest.writeInt(phnLength);
        dest.writeString(phnRegex);
        dest.writeString(customerCare);
        dest.writeString(supportEmail);
        dest.writeInt(cashondelivery);
        dest.writeInt(cardpaymentId);
        dest.writeFloat(minOrderAmount);
        // writeParcelable records the class name before the object's own data, or a null marker.
        // That is why the reading side supplies a class loader and can get null back.
        dest.writeParcelable(homeOverlay, flags);
        // writeTypedList writes a count and then each element through its own writeToParcel. The
        // element type must match the CREATOR used on the reading side.
        dest.writeTypedList(addressTypeConfigs);
        dest.writeParcelable(cartPurge, flags);
        dest.writeString(flagImage);
        dest.writeInt(defaultMenuId);
        dest.writeParcelable(constants, flags);
        dest.writeString(fullCountryName);
        dest.writeLong(bannerTimeInterval);
        dest.writeString(shortCountryName);
        dest.writeTypedList(deliveryInstructions);
        dest.writeString(specialCookingInstrPlaceholder);
        dest.writeString(specialCookingInstrNote);
        dest.writeString(blobResourceVersion);
        dest.writeFloat(minOrderAmountPickup);
        dest.writeByte((byte) (showDeliveryInstructions ? 1 : 0));
        dest.writeLong(eidLottieStartTime);
        dest.writeLong(eidLottieEndTime);
        dest.writeString(carHopInstrPlaceholder);
        dest.writeString(carHopInstrNode);
        dest.writeString(defaultLanguage);
        dest.writeInt(enableReorder);
        dest.writeInt(enableOneClick);
        dest.writeInt(enableZeroClick);
        dest.writeInt(reorderInterval);
        dest.writeString(makeMealTitle);
        dest.writeString(makeMealMessage);
        dest.writeInt(makeMealStatus);
        dest.writeInt(googlePayPaymentId);
        dest.writeInt(enableQRStore);
        dest.writeParcelable(storeQRPopupData, flags);
        dest.writeByte((byte) (enableCountryGeoFence ? 1 : 0));
        dest.writeInt(enableAddOnDrawer);
        dest.writeParcelable(dineInstruction, flags);
        dest.writeFloat(minCarhopAmount);
        dest.writeFloat(minOrderAmountDriveThru);
        dest.writeFloat(minOrderAmountDineIn);
        // writeList writes each inner List<Double> as a tagged generic value. The constructor
        // reads these back into its fresh ArrayList.
        dest.writeList(countryGeoFenceCoords);
        dest.writeInt(isLocationPassEnabled);
        dest.writeInt(countrySwitchInterval);
        dest.writeDouble(defaultLat);
        dest.writeDouble(defaultLng);
        dest.writeInt(isVatEnabled);
        dest.writeString(buildingNameTextHint);
        dest.writeString(buildingNameNote);
        dest.writeString(currency);
        dest.writeInt(decimal);
        dest.writeString(defaultPickupScreen);
        dest.writeByte((byte) (isScanEnabledonHome ? 1 : 0));
        dest.writeByte((byte) (isQrenabledonlocation ? 1 : 0));
        dest.writeString(lottieFileName);
        dest.writeInt(lottieFrequencyInDays);
        dest.writeString(mobilNumberHint);
        dest.writeInt(defaultMenuTempId);
        dest.writeParcelable(floating, flags);
        dest.writeString(ReorderPopUpText);
        dest.writeByte((byte) (isCurbSideVisible ? 1 : 0));
        dest.writeString(howToReachTextHint);
        dest.writeString(howToReachNote);
        dest.writeInt(reorderExpirationTime);
        dest.writeString(timezone);
        dest.writeByte((byte) (advanceOrderVisibility ? 1 : 0));
        dest.writeByte((byte) (advanceOrder ? 1 : 0));
        dest.writeTypedList(advanceOrderServiceStatus);
        dest.writeString(advanceOrderPrepairationString);
        dest.writeInt(tagsVisibilityActiveStatus);
        dest.writeInt(popularSearchVisibilityActiveStatus);
        dest.writeTypedList(tagAssetModels);
        dest.writeString(lightningPayFaqId);
        dest.writeInt(payondelivery);
        // writeValue stores a type tag before the object, which is what lets readValue restore it
        // without a CREATOR argument.
        dest.writeValue(lightingPay);
        dest.writeByte((byte) (enableGoogleLogin ? 1 : 0));
        dest.writeByte((byte) (enableFacebookLogin ? 1 : 0));
    }


    public boolean isAdvanceOrderVisibility() {
        return advanceOrderVisibility;
    }

    public void setAdvanceOrderVisibility(boolean advanceOrderVisibility) {
        this.advanceOrderVisibility = advanceOrderVisibility;
    }

    /**
     * Filled from the snake_case JSON key "advance_order_visibility", while the neighbouring
     * advanceOrder uses camelCase "advanceOrder".
     */
    @SerializedName("advance_order_visibility")
    private boolean advanceOrderVisibility;
@SerializedName("advanceOrder")
    private boolean advanceOrder;

    public List<AdvanceOrderServiceStatus> getAdvanceOrderServiceStatus() {
        return advanceOrderServiceStatus;
    }

    public void setAdvanceOrderServiceStatus(List<AdvanceOrderServiceStatus> advanceOrderServiceStatus) {
        this.advanceOrderServiceStatus = advanceOrderServiceStatus;
    }

    @SerializedName("advanceOrderServiceStatus")
    private List<AdvanceOrderServiceStatus> advanceOrderServiceStatus;

    public boolean isAdvanceOrder() {
        return advanceOrder;
    }

    public void setAdvanceOrder(boolean advanceOrder) {
        this.advanceOrder = advanceOrder;
    }

    public String getAdvanceOrderPrepairationString() {
        return advanceOrderPrepairationString;
    }

    public void setAdvanceOrderPrepairationString(String advanceOrderPrepairationString) {
        this.advanceOrderPrepairationString = advanceOrderPrepairationString;
    }

    @SerializedName("advanceOrderPrepairationString")
    private String advanceOrderPrepairationString;

    public int getTagsVisibilityActiveStatus() {
        return tagsVisibilityActiveStatus;
    }

    public void setTagsVisibilityActiveStatus(int tagsVisibilityActiveStatus) {
        this.tagsVisibilityActiveStatus = tagsVisibilityActiveStatus;
    }

    /**
     * Filled from "tags_visibility_activeStatus". Like the next status, it is an int and not a
     * boolean.
     */
    @SerializedName("tags_visibility_activeStatus")
    private int tagsVisibilityActiveStatus;

    public int getPopularSearchVisibilityActiveStatus() {
        return popularSearchVisibilityActiveStatus;
    }

    public void setPopularSearchVisibilityActiveStatus(int popularSearchVisibilityActiveStatus) {
        this.popularSearchVisibilityActiveStatus = popularSearchVisibilityActiveStatus;
    }

    /**
     * Filled from "popularSearch_visibility_activeStatus". It is parcelled right after
     * tagsVisibilityActiveStatus.
     */
    @SerializedName("popularSearch_visibility_activeStatus")
    private int popularSearchVisibilityActiveStatus;

    public List<TagAssetModel> getTagAssetModels() {
        return tagAssetModels;
    }

    public void setTagAssetModels(List<TagAssetModel> tagAssetModels) {
        this.tagAssetModels = tagAssetModels;
    }

    /**
     * Filled from the JSON key "tags_assets". It is parcelled as a typed list using
     * TagAssetModel.CREATOR.
     */
    @SerializedName("tags_assets")
    private List<TagAssetModel> tagAssetModels;

 @SerializedName("lightningPayFaqId")
    private String lightningPayFaqId;

    public String getLightningPayFaqId() {
        return lightningPayFaqId;
    }

    public void setLightningPayFaqId(String lightningPayFaqId) {
        this.lightningPayFaqId = lightningPayFaqId;
    }

    public LightningPay getLightingPay() {
        return lightingPay;
    }

    public void setLightingPay(LightningPay lightingPay) {
        this.lightingPay = lightingPay;
    }

    /**
     * Filled from the JSON key "lightningPayConfig". The field and accessors spell it lightingPay.
     */
    @SerializedName("lightningPayConfig")
    private LightningPay lightingPay;

    public Floating getFloating() {
        return floating;
    }

    public void setFloating(Floating floating) {
        this.floating = floating;
    }

    /**
     * Filled from "floating". It is parcelled with writeParcelable and read back with Floating's
     * class loader.
     */
    @SerializedName("floating")
    private Floating floating;


    public String getReorderPopUpText() {
        return ReorderPopUpText;
    }

    public void setReorderPopUpText(String reorderPopUpText) {
        ReorderPopUpText = reorderPopUpText;
    }

    /**
     * The field name starts with a capital letter and matches the JSON key "ReorderPopUpText"
     * exactly. The setter assigns it without this.
     */
    @SerializedName("ReorderPopUpText")
    private String ReorderPopUpText;

/**
 * Defaults to true through both this initializer and the no-arg constructor, so a missing JSON key
 * leaves Google login enabled.
 */
@SerializedName("enableGoogleLogin")
private boolean enableGoogleLogin= Boolean.TRUE;
/**
 * No initializer, so a missing JSON key leaves Facebook login false. This is the opposite of the
 * Google flag above.
 */
@SerializedName("enableFacebookLogin")
private boolean enableFacebookLogin;

    public boolean isEnableGoogleLogin() {
        return enableGoogleLogin;
    }

    public void setEnableGoogleLogin(boolean enableGoogleLogin) {
        this.enableGoogleLogin = enableGoogleLogin;
    }

    public boolean isEnableFacebookLogin() {
        return enableFacebookLogin;
    }

    public void setEnableFacebookLogin(boolean enableFacebookLogin) {
        this.enableFacebookLogin = enableFacebookLogin;
    }
}
