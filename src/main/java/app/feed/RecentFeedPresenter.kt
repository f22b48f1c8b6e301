/*
 * Runs a recent-activity feed screen. restoreState reads display flags and a feed id from the
 * screen's argument Bundle, shows or hides the header, empty icon, disclosure and see-all views,
 * and stores the feed key. onResume subscribes every source that is set, each with a success and
 * an error FeedRouteAction bound to this presenter, and onPause disposes all seven subscriptions.
 * The feed itself is rebuilt from feedKey on each resume: it loads the user first, then asks the
 * feed repository for activity in that user's language. Because restoreState touches view.binding,
 * view must be assigned before onCreate runs.
 */
package app.feed

import app.mapping.CallbackWrapper
import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import app.bridge.MultiCallback
import app.callback.CallbackDispatcher
import app.feed.view.RecentFeedSeeAllAction
import app.mapping.LimitCheckStep
import app.mapping.RepositoryBundle2
import app.notification2.hideView
import app.notification2.applySchedulers as observeSafely
import app.notification2.setVisibleOrGone
import app.notification2.showView
import app.notification2.subscribeWith
import io.reactivex.rxjava3.core.Single
import com.bumptech.glide.k
import com.galraro.presentation.feed.view.RecentFeedView
import io.reactivex.rxjava3.disposables.Disposable

class RecentFeedPresenter(
        val facade: RepositoryBundle2,
        val config: AppConfig
) : Presenter {

    /**
     * Set from the arguments in restoreState; when feedSource picks the page size, showMinList
     * wins over showMediumList.
     */
    var showFollowMainProfile = false
    var showMediumList = false
    var showMinList = false
    /**
     * Defaults to true, the same default restoreState uses when the key is absent.
     */
    var showNoItemsDescription = true

    /**
     * Set only when the arguments carry "feed_id"; while it is null, onResume builds no feed
     * subscription.
     */
    var feedKey: String? = null
    var feedSubscription: Disposable? = null
    /**
     * Each Single pairs with the Disposable below it: onResume subscribes the Single when it is
     * non-null, and onPause disposes that Disposable.
     */
    var followersSource: Single<*>? = null
    var followersSubscription: Disposable? = null
    var followingSource: Single<*>? = null
    var followingSubscription: Disposable? = null
    var listSource: Single<*>? = null
    var listSubscription: Disposable? = null
    var playlistsSource: Single<*>? = null
    var playlistsSubscription: Disposable? = null
    var tracksSource: Single<*>? = null
    var tracksSubscription: Disposable? = null
    var gridSource: Single<*>? = null
    var gridSubscription: Disposable? = null

    /**
     * Reading this lateinit before it is assigned throws, so restoreState depends on it being set.
     */
    lateinit var view: RecentFeedView
    lateinit var detachedView: RecentFeedView

    /** The view that opens other screens: the one set as detachedView. */
    val router: RecentFeedView get() = detachedView

    override fun onResume(): Unit {
        // Disposing the old feed subscription first keeps two feed loads from delivering at once,
        // and rebuilding the source picks up the current list flags.
        feedKey?.let {
            feedSubscription?.dispose()
            feedSubscription = feedSource(it).subscribeWith(FeedRouteAction(this, 14), FeedRouteAction(this, 15))
        }

        // With a null source, the safe call stores null in the subscription field as well.
        followersSubscription = followersSource?.subscribeWith(FeedRouteAction(this, 3), FeedRouteAction(this, 4))

        followingSubscription = followingSource?.subscribeWith(FeedRouteAction(this, 0), FeedRouteAction(this, 9))

        listSubscription = listSource?.subscribeWith(FeedRouteAction(this, 5), FeedRouteAction(this, 6))

        playlistsSubscription = playlistsSource?.subscribeWith(FeedRouteAction(this, 16), FeedRouteAction(this, 17))

        tracksSubscription = tracksSource?.subscribeWith(FeedRouteAction(this, 10), FeedRouteAction(this, 11))

        gridSubscription = subscribeFeed()
    }

    fun feedSource(feed: String): Single<*> {
        // "me" selects the caller's own activity with a page limit; any other string is passed on
        // as a user id.
        if (feed == "me") {
            // The page size follows the requested list mode
            val limit = if (showMinList) {
                5
            } else if (showMediumList) {
                10
            } else {
                30
            }
            // The user's language goes into the activity request, and the doOnSubscribe callback
            // runs each time the Single is subscribed.
            return facade.userRepository.k()
                    .flatMap { user -> facade.feedRepository.getMyActivity(limit, user.language) }
                    .observeSafely()
                    .doOnSubscribe(MultiCallback(this, 29))
        } else {
            // Another user's feed is requested without a page limit; only the id and the language
            // are passed.
            return facade.userRepository.k()
                    .flatMap { user -> facade.feedRepository.getUserActivity(feed, user.language) }
                    .observeSafely()
                    .doOnSubscribe(CallbackDispatcher(
                            this, 27))
        }
    }

    /**
     * Returns null when gridSource is unset, which onResume stores in gridSubscription.
     */
    fun subscribeFeed(): Disposable? {
        return gridSource?.subscribeWith(FeedRouteAction(this, 7), FeedRouteAction(this, 8))
    }

    /**
     * Nothing is released here, because onPause already disposes the subscriptions.
     */
    override fun onDestroy() = Unit

    /** The view's arguments (its lifecycle hands them to onCreate) are the feed's state. */
    override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

    /**
     * The references are kept after disposal, and onResume overwrites them. Calling dispose again
     * on an RxJava Disposable has no effect.
     */
    override fun onPause(): Unit {
        feedSubscription?.dispose()
        followersSubscription?.dispose()
        listSubscription?.dispose()
        followingSubscription?.dispose()
        playlistsSubscription?.dispose()
        tracksSubscription?.dispose()
        gridSubscription?.dispose()
    }

    override fun restoreState(args: Bundle?) {
        // Null arguments leave every flag at its current value and the view untouched.
        val extra = args ?: return

        showFollowMainProfile = extra.getBoolean("show_follow_main_profile", false)

        // This only shows the header: a false flag does not hide it, so the layout's own
        // visibility stays.
        if (extra.getBoolean("show_header", false)) {
            view.binding.layoutHeader.showView()
        }

        showMediumList = extra.getBoolean("show_medium_list", false)
        showMinList = extra.getBoolean("show_min_list", false)
        showNoItemsDescription = extra.getBoolean("show_no_items_description", true)

        if (extra.getBoolean("hide_empty_icon", false)) {
            view.binding.imageViewEmptyIcon.hideView()
        }

        val disclosure = extra.getBoolean("show_disclosure", false)
        // With disclosure on, config.w1 decides which of the two is visible: the see-all text with
        // its click action, or the disclosure image.
        if (disclosure) {
            view.binding.tvSeeAll.setVisibleOrGone(view.config.w1, RecentFeedSeeAllAction(view, 1))
            view.binding.imageViewDisclosure.setVisibleOrGone(!view.config.w1)
        } else {
            view.binding.imageViewDisclosure.hideView()
            view.binding.tvSeeAll.hideView()
        }

        // The id is stored so that onResume can build and subscribe the feed.
        val fKey = extra.getString("feed_id")
        if (fKey != null) {
            feedKey = fKey
            feedSource(fKey)
        }
    }

    /** The feed's id ([feedKey]) under the name the follow-change receiver reads. */
    val feedId: String? get() = feedKey

    /** The feed's subscription ([feedSubscription]) under the name the follow-change receiver uses. */
    var disposable: Disposable? by this::feedSubscription

    /** The feed's source for [feed] (see [feedSource]). */
    fun load(feed: String): Single<Any> = feedSource(feed) as Single<Any>
}
