package app.mapping

import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import com.galraro.data.track.TrackRepository

/**
 * Groups the user, search and track repositories with the player settings.
 */
class SearchTrackDependencies
constructor(val userRepository: UserRepository,
            val searchRepository: SearchRepository,
            val trackRepository: TrackRepository,
            val settingRepository: PlayerSettings)
