/*
 * A set of 22 message strings that Gson fills from the settings' error messages and that is
 * carried between components as a Parcelable. There is no public constructor and no setter, so
 * every message is fixed once read; a key missing from the JSON leaves its field null, and its
 * getter then returns null. The parcel constructor and writeToParcel walk the 22 fields in one
 * shared order, which is the declaration order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The validation and QR messages of the settings' error messages, keyed as the settings send
 * them.
 */
public class VALIDATION implements Parcelable {

    @SerializedName("EMPTY_NAME")
    private String eMPTYNAME;
    @SerializedName("INAVLID_NAME")
    private String iNAVLIDNAME;
    @SerializedName("EMPTY_EMAIL")
    private String eMPTYEMAIL;
    @SerializedName("INVALID_EMAIL")
    private String iNVALIDEMAIL;
    @SerializedName("EMPTY_PHONE_NO")
    private String eMPTYPHONENO;
    @SerializedName("INVALID_PHONE_NO")
    private String iNVALIDPHONENO;
    @SerializedName("INVALID_COUNTRY_CODE")
    private String iNVALIDCOUNTRYCODE;
    /**
     * From here the keys change from upper case with underscores to camel case; each field keeps
     * its own key's spelling, capitals included.
     */
    @SerializedName("emptyOrderNo")
    private String emptyOrderNo;
    @SerializedName("emptyFlatName")
    private String emptyFlatName;
    @SerializedName("emptyMapLocation")
    private String emptyMapLocation;
    @SerializedName("emptyBayCarNo")
    private String emptyBayCarNo;
    /**
     * The remaining ten fields are read the same way as the ones above: plain strings with no
     * default, null when their key is missing.
     */
    @SerializedName("invalidQR")
    private String invalidQR;
    @SerializedName("qrAlignmentError")
    private String qrAlignmentError;
    @SerializedName("unableTOReadQR")
    private String unableTOReadQR;
    @SerializedName("alertUnableTOReadQRHeader")
    private String alertUnableTOReadQRHeader;
    @SerializedName("alertUnableToReadQRDes")
    private String alertUnableToReadQRDes;
    @SerializedName("alertUnableToReadQRPosBtn")
    private String alertUnableToReadQRPosBtn;
    @SerializedName("alertUnableToReadQRNegBtn")
    private String alertUnableToReadQRNegBtn;
    @SerializedName("alertInvalidStoreHeader")
    private String alertInvalidStoreHeader;
    @SerializedName("alertInvalidStoreDescription")
    private String alertInvalidStoreDescription;
    @SerializedName("alertInvalidStorePosBtn")
    private String alertInvalidStorePosBtn;
    @SerializedName("alertInvalidStoreNegBtn")
    private String alertInvalidStoreNegBtn;

    /**
     * Reads the 22 strings in declaration order, the same order writeToParcel writes; a field
     * added, removed or moved must change in both methods at the same place, or every later string
     * shifts by one.
     */
    protected VALIDATION(Parcel in) {
        eMPTYNAME = in.readString();
        iNAVLIDNAME = in.readString();
        eMPTYEMAIL = in.readString();
        iNVALIDEMAIL = in.readString();
        eMPTYPHONENO = in.readString();
        iNVALIDPHONENO = in.readString();
        iNVALIDCOUNTRYCODE = in.readString();
        emptyOrderNo = in.readString();
        emptyFlatName = in.readString();
        emptyMapLocation = in.readString();
        emptyBayCarNo = in.readString();
        invalidQR = in.readString();
        qrAlignmentError = in.readString();
        unableTOReadQR = in.readString();
        alertUnableTOReadQRHeader = in.readString();
        alertUnableToReadQRDes = in.readString();
        alertUnableToReadQRPosBtn = in.readString();
        alertUnableToReadQRNegBtn = in.readString();
        alertInvalidStoreHeader = in.readString();
        alertInvalidStoreDescription = in.readString();
        alertInvalidStorePosBtn = in.readString();
        alertInvalidStoreNegBtn = in.readString();
    }

    /**
     * Lets Android rebuild the messages from a parcel through the protected constructor; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<VALIDATION> CREATOR = new Creator<VALIDATION>() {
        @Override
        public VALIDATION createFromParcel(Parcel in) {
            return new VALIDATION(in);
        }

        @Override
        public VALIDATION[] newArray(int size) {
            return new VALIDATION[size];
        }
    };

    /**
     * Getter names copy the field capitals as they stand, so some start with get plus an
     * upper-case letter and others, such as getiNAVLIDNAME, with a lower-case one; callers must
     * use the exact spelling.
     */
    public String getEMPTYNAME() {
        return eMPTYNAME;
    }

    public String getiNAVLIDNAME() {
        return iNAVLIDNAME;
    }

    public String getEMPTYEMAIL() {
        return eMPTYEMAIL;
    }

    public String getINVALIDEMAIL() {
        return iNVALIDEMAIL;
    }

    public String getEMPTYPHONENO() {
        return eMPTYPHONENO;
    }

    public String getINVALIDPHONENO() {
        return iNVALIDPHONENO;
    }

    public String getiNVALIDCOUNTRYCODE() {
        return iNVALIDCOUNTRYCODE;
    }

    public String getEmptyOrderNo() {
        return emptyOrderNo;
    }

    public String getEmptyFlatName() {
        return emptyFlatName;
    }

    public String getEmptyMapLocation() {
        return emptyMapLocation;
    }

    public String getEmptyBayCarNo() {
        return emptyBayCarNo;
    }

    public String getInvalidQR() {
        return invalidQR;
    }

    public String getQrAlignmentError() {
        return qrAlignmentError;
    }

    public String getUnableTOReadQR() {
        return unableTOReadQR;
    }

    public String getAlertUnableTOReadQRHeader() {
        return alertUnableTOReadQRHeader;
    }

    public String getAlertUnableToReadQRDes() {
        return alertUnableToReadQRDes;
    }

    public String getAlertUnableToReadQRPosBtn() {
        return alertUnableToReadQRPosBtn;
    }

    public String getAlertUnableToReadQRNegBtn() {
        return alertUnableToReadQRNegBtn;
    }

    public String getAlertInvalidStoreHeader() {
        return alertInvalidStoreHeader;
    }

    public String getAlertInvalidStoreDescription() {
        return alertInvalidStoreDescription;
    }

    public String getAlertInvalidStorePosBtn() {
        return alertInvalidStorePosBtn;
    }

    public String getAlertInvalidStoreNegBtn() {
        return alertInvalidStoreNegBtn;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First of the 22 writes; the order here is the contract with the parcel constructor,
        // field for field.
        dest.writeString(eMPTYNAME);
        dest.writeString(iNAVLIDNAME);
        dest.writeString(eMPTYEMAIL);
        dest.writeString(iNVALIDEMAIL);
        dest.writeString(eMPTYPHONENO);
        dest.writeString(iNVALIDPHONENO);
        dest.writeString(iNVALIDCOUNTRYCODE);
        dest.writeString(emptyOrderNo);
        dest.writeString(emptyFlatName);
        dest.writeString(emptyMapLocation);
        dest.writeString(emptyBayCarNo);
        dest.writeString(invalidQR);
        dest.writeString(qrAlignmentError);
        dest.writeString(unableTOReadQR);
        dest.writeString(alertUnableTOReadQRHeader);
        dest.writeString(alertUnableToReadQRDes);
        dest.writeString(alertUnableToReadQRPosBtn);
        dest.writeString(alertUnableToReadQRNegBtn);
        dest.writeString(alertInvalidStoreHeader);
        dest.writeString(alertInvalidStoreDescription);
        dest.writeString(alertInvalidStorePosBtn);
        dest.writeString(alertInvalidStoreNegBtn);
    }
}
