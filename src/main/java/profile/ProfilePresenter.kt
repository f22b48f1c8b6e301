/*
 * Loads one profile for ProfileActivity and handles following it. onCreate picks the selected tab
 * and builds the first request from the arguments, and onResume subscribes to every request still
 * stored in its Single fields with ProfileLoadHandler. onPause disposes of those subscriptions but
 * keeps the Singles, so a request cut off by a pause is subscribed again on the next resume.
 * ProfileLoadHandler reads and writes these public fields as the chain advances.
 */
package profile

import io.reactivex.rxjava3.disposables.Disposable
import analytics.AnalyticsTracker
import analytics.ProductEventFunction
import android.os.Build
import android.os.Bundle
import app.album.callback.ViewCallback
import app.callbacks.ResultCallback
import app.follow.FollowToggleMapper
import app.mapping.ProfilePlaylistRepos
import app.notification2.applySchedulers
import app.notification2.subscribeWith
import app.player3.PlayerCallbacks
import app.productpicker.StoryShareDialog
import com.galraro.data.profile.model.Profile
import com.galraro.presentation.profile.view.ProfileActivity
import io.reactivex.rxjava3.core.Single
import app.base.Presenter

class ProfilePresenter(val facade: ProfilePlaylistRepos, private val analytics: AnalyticsTracker) : Presenter {
    lateinit var view: ProfileActivity
    lateinit var router: ProfileActivity
    var profile: Profile? = null
    var profileSource: Single<Profile>? = null
    var profileDisposable: Disposable? = null
    var tabsSource: Single<Boolean>? = null
    var tabsDisposable: Disposable? = null
    /**
     * Set while a follow toggle is in flight; toggleFollow starts a new one only when it is null.
     */
    var followSource: Single<*>? = null
    var followDisposable: Disposable? = null
    var following: Boolean = false
    /**
     * A follow asked for by the arguments, carried out after the follow state loads.
     */
    var pendingFollow: Boolean = false
    var selectedTab: ProfileTab = ProfileTab.OVERVIEW
    var profileFetch: Single<Int>? = null
    var profileFetchDisposable: Disposable? = null

    override fun onCreate(arguments: Bundle?) {
        if (arguments == null) return
        if (arguments.containsKey("selected_tab")) {
            val selectedTab = arguments.getString("selected_tab", ProfileTab.OVERVIEW.name)
            // valueOf throws IllegalArgumentException for a name that is not a ProfileTab
            // constant.
            this.selectedTab = ProfileTab.valueOf(selectedTab)
        }
        when {
            // Only the first matching key is used: profile, then profile_id, then
            // profile_username.
            arguments.containsKey("profile") -> {
                // The typed getParcelable overload is used on SDK 34 and above, and the deprecated
                // untyped one below that.
                profile = if (Build.VERSION.SDK_INT >= 34) {
                    arguments.getParcelable("profile", Profile::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable("profile")
                }
                // profileSource stays null here, so op 0 never runs, and the count result (op 2)
                // is what shows the profile.
                profile?.let {
                    // the profile is already known, only its playlist count is fetched
                    profileFetch = facade.playlistRepository.getPlaylistPreview(it.id)
                            .onErrorReturn { 0 }
                            .applySchedulers()
                }
            }
            arguments.containsKey("profile_id") -> {
                val id = arguments.getInt("profile_id")
                profileSource = facade.profileRepository
                        .getProfile(id)
                        .doOnSubscribe(ViewCallback(this, 4))
                        .applySchedulers()
            }
            arguments.containsKey("profile_username") -> {
                val username = arguments.getString("profile_username")
                // A null username leaves every source null, so nothing loads.
                if (username != null) {
                    profileSource = facade.profileRepository
                            .getProfileByUsername(username)
                            .doOnSubscribe(PlayerCallbacks(this, 5))
                            .applySchedulers()
                }
            }
        }
        if (arguments.containsKey("profile_follow")) {
            pendingFollow = arguments.getBoolean("profile_follow")
        }
    }

    override fun onResume() {
        profileDisposable = profileSource?.subscribeWith(ProfileLoadHandler(this, 0), ProfileLoadHandler(this, 1))
        tabsDisposable = tabsSource?.subscribeWith(ProfileLoadHandler(this, 5), ProfileLoadHandler(this, 6))
        // A held follow request means following is already flipped, so the value before the toggle is passed.
        followDisposable = followSource?.subscribeWith(ProfileLoadHandler(this, 4), ResultCallback(this, !following, 11))
        profileFetchDisposable = profileFetch?.subscribeWith(ProfileLoadHandler(this, 2), ProfileLoadHandler(this, 3))
    }

    override fun onStop() {
    }

    override fun onPause() {
        profileDisposable?.dispose()
        tabsDisposable?.dispose()
        followDisposable?.dispose()
        profileFetchDisposable?.dispose()
    }

    fun showActionSheet() {
        profile?.let {
            StoryShareDialog(router, it, null).show()
        }
    }

    /** The share button: the profile's share sheet. */
    fun share() = showActionSheet()

    fun toggleFollow() {
        profile?.let {
            // Only one toggle runs at a time; a second tap while one is in flight changes no state
            // but still logs an event.
            if (followSource == null) {
                val id = it.id
                followSource = facade.profileRepository.getFollowState(id)
                        .flatMap(FollowToggleMapper(facade, id, 22))
                        .applySchedulers()
                // following is flipped right after subscribing, so the view shows the new state
                // before the result, and ResultCallback gets the value from before the flip.
                followDisposable = followSource?.subscribeWith(ProfileLoadHandler(this, 4), ResultCallback(this, following, 11))
                following = !following
                view.setFollowState(following)
            }
            // Starting from not following, a tap flips following to true and logs profile_follow;
            // a missing name is logged as the text null.
            val name = it.name ?: "null"
            val firebaseAnalytics = analytics.firebaseAnalytics
            if (following) {
                AnalyticsTracker.logSimpleEvent(firebaseAnalytics, "profile_follow", ProductEventFunction(name, it.id, 13))
            } else {
                AnalyticsTracker.logSimpleEvent(firebaseAnalytics, "profile_unfollow", ProductEventFunction(name, it.id, 17))
            }
        }
    }
}
