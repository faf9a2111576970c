/*
 * Carries the checkout request for validating a cart: cart, coupon, address, payment method and
 * its source, order type, delivery, food and store instructions, timing and payment data. Gson
 * maps each field to the JSON key in its @SerializedName, and the class is Parcelable so Android
 * can hand it between components. writeToParcel and the Parcel constructor move all nineteen
 * fields in one fixed order. Neither the field declarations nor the full constructor follow that
 * order, so the two parcel methods must always be changed together.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.googlepayment.PaymentDataModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartValidateForCheckoutModel implements Parcelable {

    @SerializedName("cartId")
    @Expose
    public String cartId;
    /**
     * paymentMethodId is a primitive int, so a request built without one sends 0 rather than
     * leaving the key out.
     */
    @SerializedName("paymentMethodId")
    @Expose
    public int paymentMethodId;
    @SerializedName("couponCode")
    @Expose
    public String couponCode;
    @SerializedName("addressId")
    @Expose
    public String addressId;
    @SerializedName("orderType")
    @Expose
    public String orderType;

    /**
     * The JSON key comes only from the annotation, so renaming this field keeps the short key
     * dlvryInstr unchanged.
     */
    @SerializedName("dlvryInstr")
    @Expose
    private String deliveryInstructions;
    /**
     * The default of 1 holds only for objects made with the no-arg constructor; the full
     * constructor and the Parcel constructor both overwrite it.
     */
    @SerializedName("contactlessDlvry")
    @Expose
    private int contactLessDelivery = 1;
    @SerializedName("foodInstr")
    @Expose
    private String foodInstruction;
    @SerializedName("paymentMethodSource")
    @Expose
    private String paymentMethodSource;
    @SerializedName("makeDefaultPaymentMethod")
    @Expose
    private boolean makeDefaultPaymentMethod;
    @SerializedName("storeInstr")
    @Expose
    private String storeInstr;

    @SerializedName("createNewOrder")
    private int createNewOrder;

    @SerializedName("hash")
    private String hash;

    /**
     * Sent under the key advanceTime, not under a key matching the field name.
     */
    @SerializedName("advanceTime")
    private String advanceOrderDate;

    @SerializedName("enableLightningPay")
    private String enableLightningPay;

    @SerializedName("version")
    private String version;

    /**
     * Sent under clusterId, although the field and the constructor parameter are both named
     * cluster.
     */
    @SerializedName("clusterId")
    private String cluster;

    /**
     * Written with writeParcelable, so PaymentDataModel must itself implement Parcelable; a null
     * value goes into the parcel as null and reads back as null.
     */
    @SerializedName("paymentData")
    @Expose
    private PaymentDataModel paymentData;

    public String getPaymentMethodSubscriptionSource() {
        return paymentMethodSubscriptionSource;
    }

    public void setPaymentMethodSubscriptionSource(String paymentMethodSubscriptionSource) {
        this.paymentMethodSubscriptionSource = paymentMethodSubscriptionSource;
    }

    /**
     * Declared after its accessors. Its place in the source has no effect on the parcel layout,
     * where it is written just before cluster and version.
     */
    @SerializedName("paymentMethodSubscriptionSource")
    private String paymentMethodSubscriptionSource;

    /**
     * Parameter order differs from field order: couponCode and addressId come before
     * paymentMethodId. Several String parameters sit side by side, such as cluster and version, or
     * hash and advanceOrderDate, so swapped arguments still compile. Every field is assigned here,
     * including contactLessDelivery, which replaces the default of 1.
     */
    public CartValidateForCheckoutModel(String cartId, String couponCode, String addressId, int paymentMethodId, String orderType,
                                        String deliveryInstructions, int contactlessDelivery,
                                        String foodInstruction, String paymentMethodSource,
                                        boolean makeDefaultPaymentMethod, PaymentDataModel paymentDataModel, String storeInstr,
                                        String cluster, String version, int createNewOrder, String hash, String advanceOrderDate,
                                        String paymentMethodSubscriptionSource, String enableLightningPay) {
        this.cartId = cartId;
        this.couponCode = couponCode;
        this.addressId = addressId;
        this.paymentMethodId = paymentMethodId;
        this.orderType = orderType;
        this.deliveryInstructions = deliveryInstructions;
        this.contactLessDelivery = contactlessDelivery;
        this.foodInstruction = foodInstruction;
        this.paymentMethodSource = paymentMethodSource;
        this.makeDefaultPaymentMethod = makeDefaultPaymentMethod;
        this.paymentData = paymentDataModel;
        this.storeInstr = storeInstr;
        this.cluster = cluster;
        this.version = version;
        this.createNewOrder = createNewOrder;
        this.hash = hash;
        this.advanceOrderDate = advanceOrderDate;
        this.enableLightningPay = enableLightningPay;
        this.paymentMethodSubscriptionSource = paymentMethodSubscriptionSource;
    }

    /**
     * Returns the stored int flag, not a boolean, despite the is- prefix.
     */
    public int isContactLessDelivery() {
        return contactLessDelivery;
    }

    public void setContactLessDelivery(int contactLessDelivery) {
        this.contactLessDelivery = contactLessDelivery;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The order here is the parcel contract. contactLessDelivery goes out sixth, between orderType
     * and deliveryInstructions, although it is declared after deliveryInstructions. Adding or
     * moving a write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cartId);
        dest.writeInt(this.paymentMethodId);
        dest.writeString(this.couponCode);
        dest.writeString(this.addressId);
        dest.writeString(this.orderType);
        dest.writeInt(this.contactLessDelivery);
        dest.writeString(this.deliveryInstructions);
        dest.writeString(this.paymentMethodSource);
        // true becomes byte 1 and false byte 0; the reader turns any non-zero byte back into true.
        dest.writeByte(this.makeDefaultPaymentMethod ? (byte) 1 : (byte) 0);
        dest.writeString(this.foodInstruction);
        dest.writeParcelable(this.paymentData, flags);
        dest.writeString(this.storeInstr);
        dest.writeInt(this.createNewOrder);
        dest.writeString(this.hash);
        dest.writeString(this.advanceOrderDate);
        dest.writeString(this.enableLightningPay);
        dest.writeString(this.paymentMethodSubscriptionSource);
        dest.writeString(this.cluster);
        dest.writeString(this.version);
    }

    /**
     * Leaves the strings and paymentData null, the ints at 0 except contactLessDelivery at 1, and
     * makeDefaultPaymentMethod false, for the setters to fill in afterwards.
     */
    public CartValidateForCheckoutModel() {
    }

    /**
     * Reads the nineteen values in exactly the order writeToParcel wrote them, so each read lines
     * up with its matching write.
     */
    public CartValidateForCheckoutModel(Parcel in) {
        this.cartId = in.readString();
        this.paymentMethodId = in.readInt();
        this.couponCode = in.readString();
        this.addressId = in.readString();
        this.orderType = in.readString();
        this.contactLessDelivery = in.readInt();
        this.deliveryInstructions = in.readString();
        this.paymentMethodSource = in.readString();
        this.makeDefaultPaymentMethod = in.readByte() != 0;
        this.foodInstruction = in.readString();
        // The PaymentDataModel class loader lets Parcel find that class when rebuilding the nested
        // object.
        this.paymentData = in.readParcelable(PaymentDataModel.class.getClassLoader());
        this.storeInstr = in.readString();
        this.createNewOrder = in.readInt();
        this.hash = in.readString();
        this.advanceOrderDate = in.readString();
        this.enableLightningPay = in.readString();
        this.paymentMethodSubscriptionSource = in.readString();
        this.cluster = in.readString();
        this.version = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<com.sydevan.me.data.cartModel.CartValidateForCheckoutModel> CREATOR = new Creator<com.sydevan.me.data.cartModel.CartValidateForCheckoutModel>() {
        @Override
        public com.sydevan.me.data.cartModel.CartValidateForCheckoutModel createFromParcel(Parcel source) {
            return new com.sydevan.me.data.cartModel.CartValidateForCheckoutModel(source);
        }

        @Override
        public com.sydevan.me.data.cartModel.CartValidateForCheckoutModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects for typed arrays.
            return new CartValidateForCheckoutModel[size];
        }
    };

    public int getCreateNewOrder() {
        return createNewOrder;
    }

    public void setCreateNewOrder(int createNewOrder) {
        this.createNewOrder = createNewOrder;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        this.deliveryInstructions = deliveryInstructions;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFoodInstruction() {
        return foodInstruction;
    }

    public void setFoodInstruction(String foodInstruction) {
        this.foodInstruction = foodInstruction;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodSource(String paymentMethodSource) {
        this.paymentMethodSource = paymentMethodSource;
    }

    public String getPaymentMethodSource() {
        return paymentMethodSource;
    }

    public boolean isMakeDefaultPaymentMethod() {
        return makeDefaultPaymentMethod;
    }

    public void setMakeDefaultPaymentMethod(boolean makeDefaultPaymentMethod) {
        this.makeDefaultPaymentMethod = makeDefaultPaymentMethod;
    }

    public String getStoreInstr() {
        return storeInstr;
    }

    public void setStoreInstr(String storeInstr) {
        this.storeInstr = storeInstr;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getAdvanceOrderDate() {
        return advanceOrderDate;
    }

    public void setAdvanceOrderDate(String advanceOrderDate) {
        this.advanceOrderDate = advanceOrderDate;
    }

    public String getEnableLightningPay() {
        return enableLightningPay;
    }

    public void setEnableLightningPay(String enableLightningPay) {
        this.enableLightningPay = enableLightningPay;
    }
}
