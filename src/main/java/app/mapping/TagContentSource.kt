/*
 * Fetches one page of tag results from the tag repository and passes it through
 * filterByContentTier with the current user's tier. The user is read when a method is called, and
 * a missing user passes a null tier.
 */
package app.mapping

import com.galraro.data.page.PageRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import app.single.zip.FlatMapObservable
import com.galraro.data.user.UserRepository
import app.notification2.filterByContentTier

class TagContentSource(
    val tagRepository: TagRepository,
    val userRepository: UserRepository,
    val pageRepository: PageRepository
) {

    fun tracksByTag(pageNumber: Int, pageSize: Int, tag: String): FlatMapObservable {
        val requestType = TrackRequestType.ALL
        // getTagPlaylists takes the tag first, while getTagStations takes it last; keep each
        // argument order when editing.
        val source = tagRepository.getTagPlaylists(tag, pageNumber, pageSize, requestType)
        val user = userRepository.currentUser
        return source.filterByContentTier(user?.contentTier)
    }

    fun contentByTag(pageNumber: Int, pageSize: Int, tag: String): FlatMapObservable {
        val source = tagRepository.getTagStations(pageNumber, pageSize, tag)
        val user = userRepository.currentUser
        return source.filterByContentTier(user?.contentTier)
    }
}
