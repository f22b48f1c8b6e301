package app.mapping

import adex.config.AppConfig
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository

class ArtistHintChecker(
    val artistRepository: ArtistRepository,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val config: AppConfig
) {
    /**
     * When the flag was never stored, this reports the hint as not shown.
     */
    fun isArtistHintShown(): Boolean = deviceRepository.getBoolean("artist_hint_status") ?: false

    /** The artist page's hint overlay shows until it has been dismissed once. */
    fun shouldShowHint(): Boolean = !isArtistHintShown()
}
