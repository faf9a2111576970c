/*
 * Holds six final String values, namely identity, phone, email, name, country and language, as an
 * immutable value that can be written into an Android Parcel and rebuilt through CREATOR. The
 * constructor passes each argument to Intrinsics.e before assignment. Every method walks the
 * fields in the declared order. The writeToParcel and createFromParcel pair depends on that shared
 * order to put each value back into its own field.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class UserRegistered implements Parcelable {
    /**
     * Public static creator that Android finds by name when unparcelling a UserRegistered; set
     * once by the static block.
     */
    public static final Parcelable.Creator<UserRegistered> CREATOR;
    public final String identity;
    public final String phone;
    public final String email;
    public final String name;
    public final String country;
    public final String language;

    /**
     * Argument order mirrors the read order in createFromParcel. Each value is passed to
     * Intrinsics.e with its own name before any field is set.
     */
    public UserRegistered(String identity, String phone, String email, String name, String country, String language) {
        Intrinsics.e(identity, "identity");
        Intrinsics.e(phone, "phone");
        Intrinsics.e(email, "email");
        Intrinsics.e(name, "name");
        Intrinsics.e(country, "country");
        Intrinsics.e(language, "language");
        this.identity = identity;
        this.phone = phone;
        this.email = email;
        this.name = name;
        this.country = country;
        this.language = language;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns true for the same reference and false for null or other classes. It then compares
     * identity, phone, email, name, country and language with Intrinsics.a, stopping at the first
     * rejected pair.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRegistered)) {
            return false;
        }
        UserRegistered userRegistered = (UserRegistered) obj;
        if (!Intrinsics.a(this.identity, userRegistered.identity)) {
            return false;
        }
        if (!Intrinsics.a(this.phone, userRegistered.phone)) {
            return false;
        }
        if (!Intrinsics.a(this.email, userRegistered.email)) {
            return false;
        }
        if (!Intrinsics.a(this.name, userRegistered.name)) {
            return false;
        }
        if (!Intrinsics.a(this.country, userRegistered.country)) {
            return false;
        }
        return Intrinsics.a(this.language, userRegistered.language);
    }

    public int hashCode() {
        // Seeds with identity.hashCode() times 31, folds phone, email, name and country through
        // nested ViewUtils.x calls with 31, with phone innermost, and adds language.hashCode()
        // last.
        return this.language.hashCode() + ViewUtils.x(this.country, ViewUtils.x(this.name, ViewUtils.x(this.email, ViewUtils.x(this.phone, this.identity.hashCode() * 31, 31), 31), 31), 31);
    }

    public String toString() {
        StringBuilder N = ViewUtils.N("UserRegistered(identity=");
        N.append(this.identity);
        N.append(", phone=");
        N.append(this.phone);
        N.append(", email=");
        N.append(this.email);
        N.append(", name=");
        N.append(this.name);
        N.append(", country=");
        N.append(this.country);
        N.append(", language=");
        return ViewUtils.G(N, this.language, ')');
    }

    /**
     * Writes the six strings in declaration order and ignores the flags argument; the six reads in
     * createFromParcel must stay in this same order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.e(parcel, "out");
        parcel.writeString(this.identity);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeString(this.name);
        parcel.writeString(this.country);
        parcel.writeString(this.language);
    }

    static {
        final class UserRegisteredCreator implements Parcelable.Creator<UserRegistered> {
            @Override
            public UserRegistered createFromParcel(Parcel parcel) {
                Intrinsics.e(parcel, "parcel");
                // readString runs six times left to right, so the first value written lands in
                // identity and the last in language.
                return new UserRegistered(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public UserRegistered[] newArray(int i) {
                return new UserRegistered[i];
            }
        }
        CREATOR = new UserRegisteredCreator();
    }
}
