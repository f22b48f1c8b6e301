package mapping

import com.galraro.data.page.PageRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

/**
 * Groups the tag, user and page repositories as read-only references (ProviderFactory kind 10).
 */
class PageTagHolder(val tagRepository: TagRepository,
                    val userRepository: UserRepository,
                    val pageRepository: PageRepository)
