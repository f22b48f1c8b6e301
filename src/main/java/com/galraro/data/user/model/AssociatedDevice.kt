package com.galraro.data.user.model

import P6.b_2

/**
 * A device tied to the user. lastSeen is kept as text, unparsed.
 */
data class AssociatedDevice(

    @b_2("DeviceId")
    var deviceId: Int,

    @b_2("UniqueId")
    var uniqueId: String,

    @b_2("DisplayName")
    var displayName: String,

    @b_2("LastSeen")
    var lastSeen: String

)
