/*
 * Adds nothing to OptionalGoGreenConfig; its public constructor only forwards the parcel to the
 * parent's reader.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;

/**
 * An OptionalGoGreenConfig read back from a parcel (what OptionalGoGreenConfig.CREATOR makes).
 */
public class GoGreenConfig extends OptionalGoGreenConfig {

    public GoGreenConfig(Parcel in) {
        super(in);
    }
}
