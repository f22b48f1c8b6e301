package app.mapping

import com.galraro.data.track.TrackRepository
import app.settings2.PlayerSettings

/**
 * Holds the track and player settings repositories together, for the add-to-playlist sheet.
 */
class TrackSettingsHolder(
    val trackRepository: TrackRepository,
    val settingRepository: PlayerSettings
)
