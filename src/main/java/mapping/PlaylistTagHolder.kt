package mapping

import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

/** Holds the tag and user repositories, which ProviderFactory kind 9 sets after building it. */
class PlaylistTagHolder {
    lateinit var tagRepository: TagRepository
    lateinit var userRepository: UserRepository
}
