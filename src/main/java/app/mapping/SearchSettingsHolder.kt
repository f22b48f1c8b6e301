package app.mapping

import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings

/**
 * Groups the user, search and player settings repositories as read-only references.
 */
class SearchSettingsHolder(val userRepository: UserRepository,
                           val searchRepository: SearchRepository,
                           val settingRepository: PlayerSettings)
