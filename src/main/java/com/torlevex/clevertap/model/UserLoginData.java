/*
 * Holds ten final String values, including email, name, phone number, status, identity, language,
 * method, country code, country and id, as an immutable value that can be written into an Android
 * Parcel and rebuilt through CREATOR. The constructor passes each argument to Intrinsics.e before
 * storing it. equals, hashCode and toString all use the same declared field order. writeToParcel
 * and createFromParcel must agree on that order, because the parcel carries values only by
 * position and not by name.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class UserLoginData implements Parcelable {
    /**
     * Public static field that Android looks up by name when unparcelling a UserLoginData;
     * assigned once in the static block.
     */
    public static final Parcelable.Creator<UserLoginData> CREATOR;
    public final String email;
    public final String name;
    public final String phoneNumber;
    public final String status;
    public final String identity;
    public final String language;
    public final String method;
    public final String countryCode;
    public final String country;
    public final String id;

    /**
     * Parameter order is the contract with createFromParcel. Each argument goes to Intrinsics.e
     * with its name as the label, and all ten calls run before the first field is assigned.
     */
    public UserLoginData(String email, String name, String phoneNumber, String status, String identity, String language, String method, String countryCode, String country, String id) {
        Intrinsics.e(email, "email");
        Intrinsics.e(name, "name");
        Intrinsics.e(phoneNumber, "phoneNumber");
        Intrinsics.e(status, "status");
        Intrinsics.e(identity, "identity");
        Intrinsics.e(language, "language");
        Intrinsics.e(method, "method");
        Intrinsics.e(countryCode, "countryCode");
        Intrinsics.e(country, "country");
        Intrinsics.e(id, "id");
        this.email = email;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.identity = identity;
        this.language = language;
        this.method = method;
        this.countryCode = countryCode;
        this.country = country;
        this.id = id;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The identity shortcut returns true, and instanceof returns false for null or a different
     * class. The ten fields are then compared with Intrinsics.a from email to id, and the method
     * returns false at the first rejected pair.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserLoginData)) {
            return false;
        }
        UserLoginData userLoginData = (UserLoginData) obj;
        if (!Intrinsics.a(this.email, userLoginData.email)) {
            return false;
        }
        if (!Intrinsics.a(this.name, userLoginData.name)) {
            return false;
        }
        if (!Intrinsics.a(this.phoneNumber, userLoginData.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.a(this.status, userLoginData.status)) {
            return false;
        }
        if (!Intrinsics.a(this.identity, userLoginData.identity)) {
            return false;
        }
        if (!Intrinsics.a(this.language, userLoginData.language)) {
            return false;
        }
        if (!Intrinsics.a(this.method, userLoginData.method)) {
            return false;
        }
        if (!Intrinsics.a(this.countryCode, userLoginData.countryCode)) {
            return false;
        }
        if (!Intrinsics.a(this.country, userLoginData.country)) {
            return false;
        }
        return Intrinsics.a(this.id, userLoginData.id);
    }

    public int hashCode() {
        // Seeds with email.hashCode() times 31, then folds name, phoneNumber, status, identity,
        // language, method, countryCode and country through eight nested ViewUtils.x calls with
        // 31. name is innermost and country outermost. id.hashCode() is added last, so each
        // compared field contributes.
        return this.id.hashCode() + ViewUtils.x(this.country, ViewUtils.x(this.countryCode, ViewUtils.x(this.method, ViewUtils.x(this.language, ViewUtils.x(this.identity, ViewUtils.x(this.status, ViewUtils.x(this.phoneNumber, ViewUtils.x(this.name, this.email.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        // Appends every field as name=value after the "UserLoginData(" prefix in declaration
        // order; id and ')' go to ViewUtils.G, whose result is returned. The output includes email
        // and phone number values in full.
        StringBuilder N = ViewUtils.N("UserLoginData(email=");
        N.append(this.email);
        N.append(", name=");
        N.append(this.name);
        N.append(", phoneNumber=");
        N.append(this.phoneNumber);
        N.append(", status=");
        N.append(this.status);
        N.append(", identity=");
        N.append(this.identity);
        N.append(", language=");
        N.append(this.language);
        N.append(", method=");
        N.append(this.method);
        N.append(", countryCode=");
        N.append(this.countryCode);
        N.append(", country=");
        N.append(this.country);
        N.append(", id=");
        return ViewUtils.G(N, this.id, ')');
    }

    /**
     * Writes the ten strings in declaration order without using the flags. If, for example,
     * countryCode and country were written in swapped order, a rebuilt object would carry each
     * value in the other field and would not equal the original.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.e(parcel, "out");
        parcel.writeString(this.email);
        parcel.writeString(this.name);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.status);
        parcel.writeString(this.identity);
        parcel.writeString(this.language);
        parcel.writeString(this.method);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.country);
        parcel.writeString(this.id);
    }

    static {
        final class UserLoginDataCreator implements Parcelable.Creator<UserLoginData> {
            @Override
            public UserLoginData createFromParcel(Parcel parcel) {
                Intrinsics.e(parcel, "parcel");
                // Ten readString calls, evaluated left to right, refill the constructor parameters
                // in the order writeToParcel wrote them.
                return new UserLoginData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public UserLoginData[] newArray(int i) {
                // Returns an array of length i whose slots are all null.
                return new UserLoginData[i];
            }
        }
        CREATOR = new UserLoginDataCreator();
    }
}
