/*
 * Holds a LiveChannelClient in a public read-only property for other code.
 */
package app.mapping

import com.galraro.data.live.LiveChannelClient

class LiveRepositoryHolder(val liveRepository: LiveChannelClient)
