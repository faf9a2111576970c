package com.torlevex.arc.model

import androidx.annotation.Keep

/**
 * Kept so minification does not rename or strip the class or its properties, whose names must
 * match the serialized field names. Every property has a default, so a no-argument constructor
 * exists and absent fields stay null, zero or false. A zero oneClickStatus or readyStateTime
 * therefore cannot be told apart from a missing value, and rider stays null when no rider is sent.
 */
@Keep
data class OneClickDataInfo(

    /**
     * @property country represents the country
     * @property mongoOrderRef represents the order reference in mongo
     * @property sdmOrderRef represents the order reference in sdm
     * @property oneClickStatus represents the oneClickStatus
     * @property mongoOrderStatus represents the mongo order status
     * @property oneclickMapLink represents the link map
     * @property bspOrderRef represents the bsp reference
     * @property bspOrderStatus represents the bsp status
     * @property noonpayRedirectionUrl represents the redirection url
     * @property lightningPayEnable represents the lightning enable
     * @property readyStateTime represents the readyStateTime
     * @property rider represents the rider [RiderInfo]
     * */

    var country: String? = null,
    var mongoOrderRef: String? = null,
    var sdmOrderRef: String? = null,
    var oneClickStatus: Int = 0,
    var mongoOrderStatus: String? = null,
    var oneclickMapLink: String? = null,
    var bspOrderStatus: String? = null,
    var bspOrderRef: String? = null,
    var noonpayRedirectionUrl: String? = null,
    var lightningPayEnable: Boolean = false,
    var readyStateTime: Long = 0L,
    var rider: RiderInfo? = null
)
