package com.galraro.presentation.profile

import android.view.View
import app.feed.view.FeedTabsView
import app.feed.view.FollowUserAdapter
import app.profile.ProfilePlaylistsView
import app.profile.RecentFeedLayout
import com.galraro.R
import com.galraro.presentation.showsWord
import com.galraro.presentation.upShows
import com.galraro.presentation.feed.view.FollowUserActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.feed.view.RecentFeedActivity
import com.galraro.presentation.feed.view.RecentFeedView
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Other users from the Connect tab: a suggested user's profile, the suggested users' list, the followed users and the whole recent feed. */
@RunWith(RobolectricTestRunner::class)
class ProfileSocialTest : ShellScreenTest() {

    private val server get() = ApiServer.ensureStarted()
    private val me get() = server.users.getValue((app.applicationComponent as app.di2.AppComponent).getDataStore().currentUser!!.userId.toInt())

    /** The stand-in is shared by the tests of this run: the users followed here are followed no more. */
    @After
    fun unfollow() = me.following.clear()

    private fun connectTab(): FeedTabsView {
        val landing = openLanding()
        landing.tabs.getTabAt(2)!!.select()
        runUntil("the connect tab") { landing.viewpager.currentItem == 2 }
        val feed = landing.viewPagerAdapter.getPageView(2) as FeedTabsView
        // The tab's suggested users and tag shelf have come (their answers clear the sources), so none lands after the test
        // or stands in for a reload's answer.
        runUntil("the connect tab's suggestions and tags") { feed.presenter.suggestedUsersSource == null && feed.presenter.tagsSource == null }
        return feed
    }

    @Test
    fun aSuggestedUsersProfileShowsItsFeedAndPlaylistsAndIsFollowedAndUnfollowed() {
        val feed = connectTab()
        showing(feed.binding.recyclerViewSuggestedUsers, "Demo Listener")
        tap(feed.binding.recyclerViewSuggestedUsers, "Demo Listener")
        val profile = opened(ProfileActivity::class.java)
        runUntil("the profile's pages") { profile.viewPagerAdapter.itemCount == 2 }
        assertEquals("Demo Listener", profile.supportActionBar!!.title)
        // Up shows on the header, and the header's follow and share show their words, each taking a tap at its centre.
        assertTrue(upShows(profile.binding.toolbar) && showsWord(profile.binding.followButton, "Follow") && showsWord(profile.binding.shareButton, "Share"))
        runUntil("the recent feed page") { profile.viewPagerAdapter.viewsByPosition[0] != null }
        showing((profile.viewPagerAdapter.viewsByPosition[0] as RecentFeedLayout).binding.feedView, "Sunday Jazz")
        profile.binding.tabs.getTabAt(1)!!.select()
        runUntil("the playlists page") { profile.viewPagerAdapter.viewsByPosition[1] != null }
        showing(profile.viewPagerAdapter.viewsByPosition[1] as ProfilePlaylistsView, "Sunday Jazz")

        // Followed from the header's button, unfollowed from the options sheet.
        runUntil("the follow state") { profile.inCollection == false }
        profile.binding.buttonFollow.performClick()
        runUntil("the stand-in's follow") { 1000 in me.following }
        // The presenter takes a second toggle only once the first one's answer has come back, as a user's next tap finds it.
        runUntil("the follow's answer") { profile.presenter.followSource == null }
        // The header's follow now reads what its next tap does.
        assertTrue(profile.binding.buttonFollow.isSelected && showsWord(profile.binding.followButton, "Unfollow"))
        shadowOf(profile).clickMenuItem(R.id.profile_options)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        showing(sheet, app.getString(R.string.option_unfollow))
        tap(sheet, app.getString(R.string.option_unfollow))
        runUntil("the stand-in's unfollow") { 1000 !in me.following }
        runUntil("the button") { !profile.binding.buttonFollow.isSelected }
        // The unfollow's answer comes once its change has gone out, which loads the connect tab's suggestions and the
        // feeds again: the test ends on what the user then sees, Demo Listener suggested again and the feeds listed.
        runUntil("the unfollow's answer") { profile.presenter.followSource == null }
        showing(feed.binding.recyclerViewSuggestedUsers, "Demo Listener")
        val feeds = listOfNotNull((profile.viewPagerAdapter.viewsByPosition[0] as RecentFeedLayout).binding.feedView,
            (feed.binding.viewPager.adapter as app.service.ViewPagerAdapter).viewsByPosition[0] as? RecentFeedView)
        runUntil("the feeds loaded again") { feeds.none { it.binding.feedProgressBar.isShown } }
    }

    @Test
    fun theSuggestedUsersListOpensFromTheConnectTabAndFollowsAUser() {
        val feed = connectTab()
        feed.binding.llSuggestedUserHeader.performClick()
        val list = opened(FollowUserActivity::class.java)
        val users = list.findViewById<FollowUserView>(R.id.follow_user_view)
        showing(users, "Demo Listener", "Kiri Curator")
        val row = (0 until users.binding.followedUserList.childCount).map { users.binding.followedUserList.getChildAt(it) }
            .first { texts(it).contains("Kiri Curator") }
        row.findViewById<View>(R.id.button_follow).performClick()
        runUntil("the stand-in's follow") { 1001 in me.following }
        // A followed suggestion leaves the list.
        runUntil("Kiri off the list", { texts(users).toString() }) { "Kiri Curator" !in texts(users) && "Demo Listener" in texts(users) }
        // The follow's change loads the connect tab's feed and Following list again and its answer brings Kiri's profile: the
        // test ends on what the user then sees, the follow in the feed, Kiri in the Following list and the answer come.
        val pages = feed.binding.viewPager.adapter as app.service.ViewPagerAdapter
        runUntil("the follow in the connect tab's feed", { texts(feed).toString() }) { texts(pages.viewsByPosition[0]!!).any { "Kiri Curator" in it } }
        runUntil("Kiri in the Following list") {
            ((pages.viewsByPosition[1] as FollowUserView?)?.binding?.followedUserList?.adapter as FollowUserAdapter?)?.items.orEmpty().any { it.name == "Kiri Curator" } }
        runUntil("the follow's answer") { users.presenter.subscriptions[1001]!!.isDisposed }
    }

    @Test
    fun theFollowingTabShowsTheFollowedUsersAsFollowedAndUnfollowsOne() {
        me.following.add(1000)
        val feed = connectTab()
        feed.binding.tabLayout.getTabAt(1)!!.select()
        val pages = feed.binding.viewPager.adapter as app.service.ViewPagerAdapter
        runUntil("the following page") { pages.viewsByPosition[1] != null }
        val following = pages.viewsByPosition[1] as FollowUserView
        showing(following, "Demo Listener", app.getString(R.string.normal_unfollow))
        val button = following.binding.followedUserList.getChildAt(0).findViewById<View>(R.id.button_follow)
        assertTrue(button.isSelected)
        button.performClick()
        runUntil("the stand-in's unfollow") { 1000 !in me.following }
        runUntil("Demo off the list", { texts(following).toString() }) { "Demo Listener" !in texts(following) }
        // The unfollow's change loads the suggestions and the feed again and its answer brings Demo's profile: the test ends
        // on what the user then sees, Demo Listener suggested again, the feed shown and the answer come.
        showing(feed.binding.recyclerViewSuggestedUsers, "Demo Listener")
        runUntil("the feed loaded again") { (pages.viewsByPosition[0] as RecentFeedView).binding.feedProgressBar.visibility != View.VISIBLE }
        runUntil("the unfollow's answer") { following.presenter.subscriptions[1000]!!.isDisposed }
    }

    @Test
    fun theConnectTabsRecentActivityListsWhatTheUserDidAndARowOpensIt() {
        me.following.add(1000)
        server.record(me, "Follow", "Profile", 1000, "Demo Listener")
        val feed = connectTab()
        val pages = feed.binding.viewPager.adapter as app.service.ViewPagerAdapter
        runUntil("the recent feed") { pages.viewsByPosition[0] != null }
        val list = (pages.viewsByPosition[0] as RecentFeedView).binding.feedList
        var row: View? = null
        runUntil("the follow in the feed", { texts(feed).toString() }) {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { "Demo Listener" in it } }; row != null }
        assertFalse(texts(feed).toString(), (pages.viewsByPosition[0] as RecentFeedView).binding.feedError.isShown)
        row!!.performClick()
        // The test ends on the opened profile as the user sees it once its loads have come: followed, its feed listed.
        val profile = opened(ProfileActivity::class.java)
        runUntil("the profile's follow state") { profile.binding.buttonFollow.isSelected }
        runUntil("the profile's feed page") { profile.viewPagerAdapter.viewsByPosition[0] != null }
        showing((profile.viewPagerAdapter.viewsByPosition[0] as RecentFeedLayout).binding.feedView, "Sunday Jazz")
    }

    @Test
    fun theRecentFeedsSeeAllOpensTheWholeFeed() {
        val tracks = (app.appComponent.getTrackRepositoryProvider().get() as app.mapping.TrackRepoHolder).trackRepository
        for (id in listOf(100, 101, 102, 110, 111, 112, 120, 121, 122, 130)) tracks.addTrackToCollection(id, false, false).blockingGet()
        val feed = connectTab()
        val pages = feed.binding.viewPager.adapter as app.service.ViewPagerAdapter
        runUntil("the recent feed") { pages.viewsByPosition[0] != null }
        val recent = pages.viewsByPosition[0] as RecentFeedView
        showing(recent, app.getString(R.string.landing3_see_all))
        tap(recent.binding.feedList, app.getString(R.string.landing3_see_all))
        val whole = opened(RecentFeedActivity::class.java)
        assertEquals("me", whole.intent.getStringExtra("feed_id"))
        runUntil("the whole feed") { (whole.binding.feedView.binding.feedList.adapter?.itemCount ?: 0) == 10 }
        assertTrue(whole.binding.feedView.binding.feedList.visibility == View.VISIBLE)
    }
}
