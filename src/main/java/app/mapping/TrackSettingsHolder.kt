package app.mapping

import com.galraro.data.track.TrackRepository
import app.settings2.PlayerSettings

/**
 * Holds track and player settings repositories privately; declares no methods or accessors.
 */
class TrackSettingsHolder(
    private val trackRepository: TrackRepository,
    private val settingRepository: PlayerSettings
)
