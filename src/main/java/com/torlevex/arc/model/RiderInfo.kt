package com.torlevex.arc.model

import androidx.annotation.Keep

/**
 * Kept so serialized field names survive minification. A missing position defaults to 0.0, a valid
 * coordinate, so it cannot be told apart from a real one.
 */
@Keep
data class RiderInfo(

    /**
     * @property lat represents the latitude
     * @property lng represents the longitude
     * @property driverName represents the driver name
     * @property driverPhoneNumber represents the driver phone number
     * */

    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var driverName: String? = null,
    var driverPhoneNumber: String? = null
)
