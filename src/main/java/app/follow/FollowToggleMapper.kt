package app.follow

import app.mapping.ProfilePlaylistRepos
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a profile's follow state into the request that flips it ([kind] 22, the profile screen's
 * follow button): a followed profile is unfollowed, any other is followed.
 */
class FollowToggleMapper(
    private val facade: ProfilePlaylistRepos,
    private val id: Int,
    private val kind: Int
) : Function<Boolean, SingleSource<Any>> {
    override fun apply(following: Boolean): SingleSource<Any> =
        if (following) facade.profileRepository.unfollowUser(id) else facade.profileRepository.followUser(id)
}
