/*
 * Drives the profile screen's load chain by op. A loaded profile (0) starts the playlist count
 * request (2, 3), a count starts the follow state request (5, 6), and op 4 ends a follow toggle.
 * Each case nulls its source on ProfilePresenter, because onResume resubscribes any source still
 * set and would otherwise repeat it. A pending follow from the arguments is carried out once the
 * follow state is known.
 */
package profile

import app.notification2.applySchedulers
import app.notification2.subscribeWith
import com.galraro.data.profile.model.Profile

/**
 * Result handler for the profile screen's requests:
 * 0 -> profile loaded
 * 1 -> profile failed to load
 * 2 -> playlist count loaded
 * 3 -> playlist count failed
 * 4 -> follow toggle finished
 * 5 -> follow state loaded
 * 6 -> follow state failed
 */
class ProfileLoadHandler(private val presenter: ProfilePresenter, private val op: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (op) {
            0 -> {
                val profile = data as Profile
                presenter.profileSource = null
                presenter.profile = profile
                val profileFetch = presenter.facade.playlistRepository.getPlaylistPreview(profile.id)
                        .onErrorReturn { 0 }
                        .applySchedulers()
                presenter.profileFetch = profileFetch
                presenter.profileFetchDisposable = profileFetch.subscribeWith(
                        ProfileLoadHandler(presenter, 2), ProfileLoadHandler(presenter, 3)
                )
            }
            1 -> {
                presenter.profileSource = null
                presenter.view.onProfileLoadFailed()
            }
            2 -> {
                onPreviewSuccess(data as Int)
            }
            3 -> {
                presenter.profileFetch = null
            }
            4 -> {
                presenter.followSource = null
            }
            5 -> {
                onFollowStateSuccess(data as Boolean)
            }
            else -> {
                presenter.tabsSource = null
            }
        }
    }

    private fun onPreviewSuccess(hasPlaylists: Int) {
        presenter.profileFetch = null
        // A count of 3 gives true, and a count of 0 gives false.
        onProfilePreviewSuccess(hasPlaylists > 0)
    }

    private fun onProfilePreviewSuccess(hasPlaylists: Boolean) {
        // With no profile stored, nothing is shown and no follow state is requested.
        presenter.profile?.let { profile ->
            presenter.view.onProfileLoadSuccess(profile, presenter.selectedTab, hasPlaylists)
            val tabsSource = presenter.facade.profileRepository.getFollowState(profile.id).applySchedulers()
            presenter.tabsSource = tabsSource
            presenter.tabsDisposable = tabsSource.subscribeWith(
                    ProfileLoadHandler(presenter, 5), ProfileLoadHandler(presenter, 6)
            )
        }
    }

    private fun onFollowStateSuccess(follow: Boolean) {
        presenter.tabsSource = null
        presenter.following = follow
        presenter.view.setFollowState(follow)
        // This only follows and never unfollows: a pending follow for a profile already followed
        // is dropped. Either way it is cleared, so it runs at most once.
        if (!presenter.following && presenter.pendingFollow) {
            presenter.toggleFollow()
        }
        presenter.pendingFollow = false
    }
}
