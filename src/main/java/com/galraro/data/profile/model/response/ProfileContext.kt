package com.galraro.data.profile.model.response

import P6.b_2

/**
 * The annotation carries the capitalised key "IsFollowing" for this flag.
 */
data class ProfileContext(
    @field:b_2("IsFollowing") var isFollowing: Boolean
)
