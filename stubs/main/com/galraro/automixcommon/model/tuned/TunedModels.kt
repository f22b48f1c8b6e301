// Stand-in for the automix SDK's models of the app's tracks and sessions (not served); see
// com.galraro.dranera.DraneraIQ.
package com.galraro.automixcommon.model.tuned

/** A track as the engine is given it. */
class TunedTrackModel(val trackId: String, val name: String?)

/** A session token as the engine is given it. */
class TunedAuthenticationResponse(
    val accessToken: String?,
    val tokenType: String,
    val expiresIn: Int,
    val refreshToken: String?,
    val userId: String
)
