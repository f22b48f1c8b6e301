/*
 * Groups a live channel client with the authentication manager; it has no behavior.
 */
package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.live.LiveChannelClient

class LiveAuthHolder(
    val liveRepository: LiveChannelClient,
    val authenticationTokenRepository: AuthenticationManager
)
