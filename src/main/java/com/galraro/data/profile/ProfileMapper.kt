package com.galraro.data.profile

import io.reactivex.rxjava3.functions.Function

import com.galraro.data.profile.model.Profile
import com.galraro.data.profile.model.response.ProfileContext

/**
 * Kind 0 expects a Profile, any other kind a ProfileContext; other input throws
 * ClassCastException.
 */
class ProfileMapper(val kind: Int) : Function<Any, Any> {

    companion object {
        val idMapper = ProfileMapper(0)
        val followingMapper = ProfileMapper(1)
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> (t as Profile).id // Get main profile id
            else -> (t as ProfileContext).isFollowing // Check if user is following a profile
        }
    }
}
