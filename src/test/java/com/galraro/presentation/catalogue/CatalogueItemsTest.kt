package com.galraro.presentation.catalogue

import com.galraro.presentation.myprofile.nextStarted
import com.galraro.presentation.myprofile.texts
import com.galraro.presentation.login.tap
import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ToolbarOffsetListener
import app.podcast.host.PodcastHostView
import app.premium.PremiumDialog
import app.productpicker.BottomSheetProductPicker
import app.productpicker.StoryShareDialog
import app.station.FeedScreen
import filter.TagPickerDialog
import app.station.StationOverviewFragment
import com.galraro.R
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.showsWord
import com.galraro.presentation.tapAt
import com.galraro.presentation.worded
import org.robolectric.annotation.Config
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.uniqueproductlist.view.ArtistBySetTagActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.jvm.internal.Ref

/**
 * The podcast, audiobook, live, station-vote and artist screens and the item sheets, opened as the
 * app opens them (with their callers' extras) and driven by the user's taps against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueItemsTest : SignedInPlayerTest() {

    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(app, type)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen [from] opens next, built from the intent it started. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        runUntil("${type.simpleName} opening") {
            intent = shadowOf(from).nextStartedActivity ?: intent
            intent?.component?.className == type.name
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The row of [list] that shows [text], scrolling down to it once the list has it (from the top again past the end, for rows that load late above). */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        runUntil("a row showing $text", { texts(list).toString() }) {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            if (found == null && !list.canScrollVertically(1)) list.scrollToPosition(0) else if (found == null) list.scrollBy(0, list.height / 2)
            found != null
        }
        return found!!
    }

    /** Morning Brief's page opened by its id, once its title shows in the header: its rows may be drawn before the podcast has come, and a tap on one needs it. */
    private fun openMorningBrief() = open(PodcastActivity::class.java, "podcast_id" to 300).also { screen ->
        runUntil("the podcast's title") { screen.binding.title.let { it.text.toString() == "Morning Brief" && it.isShown } } }

    /** The item sheet of [list]'s row showing [text], opened by its more tapped at its centre once a tap there reaches it: a tap while the row is rebound finds no item, as a finger's would, and is given again. */
    private fun sheetOf(list: RecyclerView, text: String): BottomSheetProductPicker {
        fun shown() = (ShadowDialog.getLatestDialog() as? BottomSheetProductPicker)?.takeIf { it.isShowing }
        runUntil("the sheet of $text") { shown() != null || false.also { row(list, text).findViewById<View>(R.id.btn_more).let { if (reachedByTap(it)) tapAt(it) } } }
        return shown()!!
    }

    @After
    fun revokeRights() = ApiServer.ensureStarted().grantedRights.clear()

    private fun premiumOfferShown(): Boolean {
        idleFor(100)
        val offer = ShadowDialog.getLatestDialog()
        return (offer is PremiumDialog && offer.isShowing).also { offer?.dismiss() }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePodcastScreenPlaysATappedEpisodeAndOpensItsHost() {
        val screen = openMorningBrief()
        val list = screen.binding.rvContent
        // The header's options and download and the row's more (which may scroll the list) show their words and take a tap, once drawn as a user sees them.
        runUntil("the header's options") { list.findViewById<View>(R.id.iv_options)?.let { worded(it) && reachedByTap(it) } == true }
        // The header's download shows its word over one solid colour that white reads on, no art under it.
        runUntil("the header's download") { list.findViewById<ImageView>(R.id.iv_download)?.let { showsWord(it, "Download") &&
            (it.drawable as? GradientDrawable)?.color?.defaultColor?.let { c -> ColorUtils.calculateContrast(Color.WHITE, c) >= 3 } == true } == true }
        runUntil("the episode's more") { row(list, "Tuesday Brief").findViewById<View>(R.id.btn_more).let { worded(it) && reachedByTap(it) } }
        // A tap at the row's centre (the row as drawn now: a late bind draws it anew) plays it.
        runUntil("the episode playing", ::diagnostics) {
            if (state() == null) tapAt(row(list, "Tuesday Brief"))
            state() == PlaybackStateCompat.STATE_PLAYING
        }
        assertEquals("Tuesday Brief", title())
        // The last episode's title shows above the mini player.
        val mini = screen.findPlayerLifecycle()!!.playerView!!
        runUntil("the mini player") { mini.contentViewsOf.singleOrNull() is CollapsedPlayerContentView }
        runUntil("the list at its end") { list.scrollBy(0, list.height); !list.canScrollVertically(1) }
        val last = row(list, "Monday Brief").findViewById<View>(R.id.tv_title)
        assertTrue(IntArray(2).also(last::getLocationInWindow)[1] + last.height <= IntArray(2).also(mini::getLocationInWindow)[1])

        screen.binding.tvHost.performClick()
        val host = next(screen, PodcastHostActivity::class.java)
        runUntil("the host") { host.binding.titleText.text.toString() == "Rangi Fox" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEpisodesAndAChaptersRowsShowTheirOwnLengths() {
        // The stand-in sends each length in seconds.
        fun length(list: RecyclerView, text: String) = row(list, text).findViewById<TextView>(R.id.tv_duration).text.toString()
        val podcast = open(PodcastActivity::class.java, "podcast_id" to 300).binding.rvContent
        assertEquals(listOf("0:06", "0:05"), listOf(length(podcast, "Monday Brief"), length(podcast, "Tuesday Brief")))
        val book = app.appComponent().audiobookPresenterProvider.get().facade.audiobookRepository.fetchAudiobook(400).blockingGet()
        val chapters = Robolectric.buildActivity(AudiobookActivity::class.java,
            Intent(app, AudiobookActivity::class.java).putExtra("audiobook", book)).setup().get().binding.rvContent
        assertEquals(listOf("0:08", "0:07"), listOf(length(chapters, "Chapter One"), length(chapters, "Chapter Two")))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEpisodesInfoTellsItsWholeLengthLeftUnplayedAndLessOncePartHasPlayed() {
        val screen = openMorningBrief()
        val list = screen.binding.rvContent
        fun info() = row(list, "Monday Brief").findViewById<TextView>(R.id.tv_episode_info).text.toString()
        runUntil("the episode playing", ::diagnostics) {
            if (state() == null) tapAt(row(list, "Monday Brief"))
            state() == PlaybackStateCompat.STATE_PLAYING
        }
        // Started from its beginning, all of its six seconds are left.
        runUntil("the whole length left", ::info) { info().endsWith("0:06 LEFT") }
        // Once a second has played, paused by the mini player's button and played on, less is left.
        val mini = screen.findPlayerLifecycle()!!.playerView!!
        runUntil("the mini player") { mini.contentViewsOf.singleOrNull() is CollapsedPlayerContentView }
        val button = mini.findViewById<View>(R.id.playButton)
        runUntil("a second heard", ::diagnostics) { service.exoPlayer.currentPosition >= 1000 && reachedByTap(button) }
        tapAt(button)
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        tapAt(button)
        deliverCommands()
        runUntil("less left", ::info) { Regex("0:0[1-5] LEFT").containsMatchIn(info()) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEpisodeHeardToItsEndReadsPlayedOnTheOpenPageAndStillAfterAnotherStarts() {
        val list = openMorningBrief().binding.rvContent
        fun info(list: RecyclerView) = row(list, "Tuesday Brief").findViewById<TextView>(R.id.tv_episode_info).text.toString()
        val played = app.getString(R.string.played).uppercase()
        // Tapped at its centre once a tap there reaches it (again if the tap fell while its row was rebound, as a finger's would find no episode).
        fun tapRow(text: String, idle: Int?) { if (state() == idle && reachedByTap(row(list, text))) tapAt(row(list, text)) }
        // The stand-in's audio lasts 3 s: at its end the open page's row reads PLAYED.
        runUntil("the episode played", { "${info(list)} ${diagnostics()}" }) { tapRow("Tuesday Brief", null); info(list).endsWith(played) }
        // Once Monday Brief, queued after it, has ended too and is tapped again, Tuesday Brief still reads played on the page opened anew.
        runUntil("the queue ended", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        runUntil("the other episode playing", ::diagnostics) { tapRow("Monday Brief", PlaybackStateCompat.STATE_PAUSED); title() == "Monday Brief" && state() == PlaybackStateCompat.STATE_PLAYING }
        val reopened = openMorningBrief().binding.rvContent
        runUntil("the ended episode played", { info(reopened) }) { info(reopened).endsWith(played) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aChapterPlayedShowsTheMarkAndHeardToItsEndItsSheetReadsItWholeAndThePageReopenedShowsItHeard() {
        val book = app.appComponent().audiobookPresenterProvider.get().facade.audiobookRepository.fetchAudiobook(400).blockingGet()
        fun page() = Robolectric.buildActivity(AudiobookActivity::class.java,
            Intent(app, AudiobookActivity::class.java).putExtra("audiobook", book)).setup().get()
        fun marked(row: View) = row.findViewById<View>(R.id.iv_current_audiobook).isShown && !row.findViewById<View>(R.id.tv_index).isShown
        fun heard(row: View) = row.findViewById<SeekBar>(R.id.progress_seekbar).let { it.isShown && it.progress == 100 } && row.findViewById<View>(R.id.overlay).alpha == 0.5f
        val screen = page()
        val list = screen.binding.rvContent
        // While it plays, tapped at its centre (again if the tap fell while its row was rebound), its row shows the playing mark in its number's place.
        runUntil("the chapter marked", ::diagnostics) { if (state() == null && reachedByTap(row(list, "Chapter Two"))) tapAt(row(list, "Chapter Two")); marked(row(list, "Chapter Two")) }
        // At its end its row shows its progress full and its details dimmed, and the mark is gone.
        runUntil("the chapter heard", ::diagnostics) { row(list, "Chapter Two").let { heard(it) && !marked(it) } }
        // Its sheet, opened by its more button, reads it whole.
        val sheet = sheetOf(list, "Chapter Two")
        runUntil("the sheet's progress", { sheet.binding.tvProgress?.text.toString() }) { sheet.isShowing && sheet.binding.tvProgress?.text.toString() == "100%" }
        sheet.dismiss()
        // The page opened again shows it heard, and its header the book's share listened (7 s of 15).
        val reopened = page()
        runUntil("the reopened chapter heard", { reopened.binding.progressText.text.toString() }) { heard(row(reopened.binding.rvContent, "Chapter Two")) &&
            reopened.binding.progressText.let { it.isShown && it.text.toString() == app.getString(R.string.audiobook_progress_updater_text, "46") } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSimilarShelfsSeeAllOpensAListTitledForPodcasts() {
        val screen = openMorningBrief()
        val list = screen.binding.rvContent
        fun seeAll() = row(list, "Similar podcasts").findViewById<View>(R.id.see_all)
        runUntil("the shelf's podcast and See all") { list.scrollBy(0, list.height); "Jazz Talk" in texts(row(list, "Similar podcasts")) && reachedByTap(seeAll()) }
        tapAt(seeAll())
        val similar = next(screen, ProductListActivity::class.java)
        runUntil("the similar list", { texts(similar.binding.recyclerViewProducts).toString() }) { "Jazz Talk" in texts(similar.binding.recyclerViewProducts) }
        assertTrue("You may also like" in texts(similar.binding.toolbarBinding.toolbar))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePodcastScreensSimilarShelfListsTheSimilarPodcastWithoutRetryAndOpensIt() {
        val screen = openMorningBrief()
        val list = screen.binding.rvContent
        fun jazzTalk() = row(row(list, "Similar podcasts").findViewById(R.id.view_similar_shelf_adapter_5), "Jazz Talk")
        // Under the episodes, the shelf shows its heading, one See all and the podcast that shares a tag, in reach of a tap; no Retry.
        runUntil("the similar shelf", { texts(list).toString() }) {
            list.scrollBy(0, list.height)
            texts(row(list, "Similar podcasts")).let { it.take(2) == listOf("Similar podcasts", "See all") && "Jazz Talk" in it && "Retry" !in it } && reachedByTap(jazzTalk())
        }
        tapAt(jazzTalk())
        val similar = next(screen, PodcastActivity::class.java)
        // It ends loaded, with its own similar shelf listing Morning Brief.
        runUntil("the similar podcast's page", { texts(similar.binding.rvContent).toString() }) {
            similar.binding.rvContent.scrollBy(0, 2000)
            similar.presenter.podcast?.title == "Jazz Talk" && "Morning Brief" in texts(similar.binding.rvContent)
        }
    }

    @Test
    fun theHostPageListsTheHostsPodcastsAndEpisodesAndATappedEpisodeOpensItsPodcast() {
        val podcast = open(PodcastActivity::class.java, "podcast_id" to 300)
        runUntil("the podcast's host") { podcast.binding.tvHost.text.isNotEmpty() }
        podcast.binding.tvHost.performClick()
        val host = next(podcast, PodcastHostActivity::class.java)
        var page: PodcastHostView? = null
        runUntil("the host's page") { page = host.viewPagerAdapter.getPageView(0) as PodcastHostView?; page != null }
        row(page!!.binding.rvPodcasts, "Morning Brief")
        row(page!!.binding.rvEpisodes, "Monday Brief")
        row(page!!.binding.rvEpisodes, "Tuesday Brief").performClick()
        val episode = next(host, PodcastActivity::class.java)
        runUntil("the episode's podcast") { episode.presenter.podcast?.title == "Morning Brief" }
        assertEquals(311, episode.presenter.episodeId)
    }

    @Test
    fun theHpArtistScreenListsTheArtistsAlbumsAndATappedOneOpensIt() {
        val screen = open(HPArtistActivity::class.java, "artist_id" to 4)
        row(screen.binding.rvContent, "Flatland").performClick()
        val album = next(screen, AlbumActivity::class.java)
        runUntil("the album's tracks") { album.presenter.tracks != null }
        assertEquals("Flatland", album.presenter.album!!.name)
    }

    @Test
    fun theArtistsBySetTagScreenListsTheSetTagsArtistsAndOpensOne() {
        // Nothing in the app starts it, and it reads no extras.
        val screen = open(ArtistBySetTagActivity::class.java)
        row(screen.binding.rvArtists, "Mira Kale")
        assertFalse(texts(screen.binding.rvArtists).any { it == "Tide Engine" || it == "The Lowlands" })
        // Its filter's genre narrows the list to the set tag's artists of that genre.
        shadowOf(screen).clickMenuItem(R.id.action_filter)
        val filter = ShadowDialog.getLatestDialog() as TagPickerDialog
        row(filter.binding.list, "Genre").performClick()
        row(filter.binding.list, "Chill").performClick()
        filter.binding.btnApplyFilter.performClick()
        runUntil("the chill artist alone", { "${texts(screen.binding.rvArtists)}" }) { texts(screen.binding.rvArtists).let { "Aroha Quartet" in it && "Mira Kale" !in it } }
        row(screen.binding.rvArtists, "Aroha Quartet").performClick()
        // This build's artists of a set tag open on the HP artist page (useHpArtistPage).
        val artist = next(screen, HPArtistActivity::class.java)
        runUntil("the artist") { artist.binding.artistName.text.toString() == "Aroha Quartet" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAudiobookScreenPlaysATappedChapterAndOpensItsAuthor() {
        // The home screen's shelves hand the audiobook itself.
        val book = app.appComponent().audiobookPresenterProvider.get().facade.audiobookRepository.fetchAudiobook(400).blockingGet()
        val screen = Robolectric.buildActivity(AudiobookActivity::class.java,
            Intent(app, AudiobookActivity::class.java).putExtra("audiobook", book)).setup().get()
        row(screen.binding.rvContent, "Chapter Two").performClick()
        runUntil("the chapter playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Chapter Two", title())

        // The author line names the author, and opens the author's page.
        runUntil("the author line", { screen.binding.tvAudiobookAuthor.text.toString() }) { screen.binding.tvAudiobookAuthor.text.toString() == "By E. M. Harrow" }
        // The inline star and share, which nothing handles and the screen keeps hidden for its menu's, show no word.
        assertFalse(worded(screen.binding.ivStar) || worded(screen.binding.ivShare))
        // No Retry, and no shelf left in its first state, under the chapters.
        runUntil("no shelf under the chapters", { texts(screen.binding.rvContent).toString() }) { texts(screen.binding.rvContent).none { it == "Retry" || it == "Similar podcasts" } }
        tapAt(screen.binding.tvAudiobookAuthor)
        val author = next(screen, AudiobookAuthorActivity::class.java)
        // The author's page shows the author's name, and the author's audiobook, whose tile opens it.
        runUntil("the author") { author.binding.title.text.toString() == "E. M. Harrow" && author.binding.title.getGlobalVisibleRect(Rect()) }
        val tile = row(author.binding.rvAudiobooksByAuthor, "The Lighthouse Keeper")
        assertTrue(reachedByTap(tile))
        tapAt(tile)
        val opened = next(author, AudiobookActivity::class.java)
        runUntil("the audiobook") { opened.binding.tvAudiobookTitle.text.toString() == "The Lighthouse Keeper" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAudiobooksAuthorShelfListsTheAuthorsOtherBookWhoseTileOpensItsPage() {
        // A book found by search opens by its id; the shelf under its chapters lists the author's other book.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        row(search.binding.searchResults, "Trending")
        search.binding.searchView.setQuery("keeper", true)
        val result = row(search.binding.searchResults, "The Lighthouse Keeper")
        runUntil("the result reached") { reachedByTap(result) }
        tapAt(result)
        fun shelfTile(screen: AudiobookActivity, other: String): View {
            val shelf = row(screen.binding.rvContent, other)
            assertEquals(app.getString(R.string.title_audiobooks_by_author), texts(shelf).first())
            return row(shelf.findViewById(R.id.view_similar_shelf_adapter_5), other)
        }
        val keeper = Robolectric.buildActivity(AudiobookActivity::class.java, nextStarted(app, "the book's page", AudiobookActivity::class.java)).setup().get()
        val tile = shelfTile(keeper, "The Winter Orchard")
        assertFalse(ShadowToast.showedToast(app.getString(R.string.error_unknown)))
        // The shelf lies under the chapters, past the screen's edge: a finger drags the page up until the tile takes a tap.
        val list = keeper.binding.rvContent
        runUntil("the tile reached") { reachedByTap(tile).also { if (!it) drag(list, list.getChildAt(0), -list.height / 3) } }
        tapAt(tile)
        val orchard = Robolectric.buildActivity(AudiobookActivity::class.java, nextStarted(app, "the other book's page", AudiobookActivity::class.java)).setup().get()
        runUntil("the other book") { orchard.binding.tvAudiobookTitle.text.toString() == "The Winter Orchard" }
        // Opened from the tile, as by its id, the header offers the book's download, looked at before the shelf is sought (which may scroll the list).
        runUntil("the other book's download") { orchard.binding.rvContent.findViewById<ImageView>(R.id.iv_download)?.let { showsWord(it, "Download") } == true }
        shelfTile(orchard, "The Lighthouse Keeper")
        assertFalse(ShadowToast.showedToast(app.getString(R.string.error_unknown)))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEpisodesAndAChaptersMoreOpenTheirSheetsWithTheirActions() {
        fun actionsOf(list: RecyclerView, text: String): List<String> {
            val sheet = sheetOf(list, text)
            runUntil("the sheet's actions") { sheet.isShowing && sheet.binding.rvOptions.childCount > 0 }
            return texts(sheet.binding.rvOptions).also { sheet.dismiss() }
        }
        assertTrue(app.getString(R.string.option_mark_as_played) in actionsOf(openMorningBrief().binding.rvContent, "Tuesday Brief"))
        val book = app.appComponent().audiobookPresenterProvider.get().facade.audiobookRepository.fetchAudiobook(400).blockingGet()
        val screen = Robolectric.buildActivity(AudiobookActivity::class.java,
            Intent(app, AudiobookActivity::class.java).putExtra("audiobook", book)).setup().get()
        assertTrue(app.getString(R.string.option_mark_as_played) in actionsOf(screen.binding.rvContent, "Chapter Two"))
    }

    @Test
    fun anUpcomingShowLeadsToItsChannelWhoseSubscribersShowIsOfferedAndThenPlays() {
        // A channel shelf of the home content hands the show itself.
        val shows = app.appComponent().liveShowUpcomingPresenterProvider.get().facade.liveRepository.listShows("live-1").blockingGet()
        val upcoming = Robolectric.buildActivity(LiveShowUpcomingActivity::class.java, Intent(app, LiveShowUpcomingActivity::class.java)
            .putExtra("live_show_key", shows.first { it.stringIdField == "show-2" })).setup().get()
        runUntil("the show") { upcoming.binding.tvTitle.text.toString() == "Evening Session" }
        assertFalse(upcoming.binding.liveShowUpcomingErrorRetryButton.isShown) // the page's retry shows only with its error

        upcoming.binding.liveShowUpcomingViewMore.performClick()
        val channel = next(upcoming, LiveChannelActivity::class.java)
        runUntil("the channel") { channel.binding.channelTitle.text.toString() == "Studio One Live" }
        row(channel.binding.todayShowsList, "Members Session").performClick()
        assertTrue(premiumOfferShown())

        grantRights(app, "LiveStream")
        // The basic player, as the videoPlayer setting "basic" picks it (the premium one has its own test).
        app.appComponent().appComponent.cache.videoPlayer = "basic"
        row(channel.binding.todayShowsList, "Members Session").performClick()
        val player = next(channel, BasicVideoPlayerActivity::class.java).player!!
        runUntil("the live show playing", { "state=${player.playbackState} error=${player.playerError}" }) { player.isPlaying }
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("live.wav"))
    }

    @Test
    fun theLiveChannelsHeaderFadesOutAsItsAppBarCollapses() {
        val channel = Robolectric.buildActivity(LiveChannelActivity::class.java,
            Intent(app, LiveChannelActivity::class.java).putExtra("live_channel_id", "live-1")).setup().get()
        val bar = channel.binding.liveChannelAppBar
        ToolbarOffsetListener(Ref.IntRef(), channel, 6).onOffsetChanged(bar, -bar.totalScrollRange)
        assertEquals(0f, channel.binding.headerContent.alpha)
    }

    @Test
    fun aLikeFromThePlayingStationsNotificationShowsOnItsVotesPage() {
        val screen = open(StationActivity::class.java, "station_id" to 502)
        var overview: FeedScreen? = null
        runUntil("the station's overview") { overview = screen.viewPagerAdapter.getPageView(0) as FeedScreen?; overview != null }
        overview!!.binding.playStation.performClick()
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        val liked = title()!!

        var like: Notification.Action? = null
        runUntil("the notification's like") { like = shadowOf(service).lastForegroundNotification?.actions?.firstOrNull { it.title == "like" }; like != null }
        like!!.actionIntent.send()
        deliverCommands()
        runUntil("the stand-in keeping the like") { ApiServer.ensureStarted().users.values.any { "Liked" in it.votes[502]?.values.orEmpty() } }

        screen.binding.viewPager.currentItem = 1
        var votes: StationOverviewFragment? = null
        runUntil("the votes page") { votes = screen.viewPagerAdapter.getPageView(1) as StationOverviewFragment?; votes != null }
        votes!!.findViewById<View>(R.id.dislikeRadio).performClick()
        runUntil("no dislikes") { votes!!.binding.tvEmpty.text.toString() == app.getString(R.string.votes_empty_disliked) }
        votes!!.findViewById<View>(R.id.likeRadio).performClick()
        row(votes!!.binding.recyclerView, liked)
    }

    @Test
    fun theFamilyArtistPickerFollowsThePickedArtists() {
        // The family landing's edit button opens it with no extras.
        val screen = open(ArtistSelectionActivity::class.java)
        row(screen.binding.rvSelectableArtists, "Mira Kale").performClick()
        runUntil("the artist picked") { screen.binding.btnClose.isEnabled }
        assertTrue(screen.binding.rvSelectableArtists.isShown)
        assertFalse(screen.binding.btnRetryArtists.isShown) // the section's retry shows only with its error
        screen.binding.btnClose.performClick()
        runUntil("the stand-in following the artist") { ApiServer.ensureStarted().users.values.any { 3 in it.followedArtists } }
        runUntil("the picker closing") { screen.isFinishing }
    }

    @Test
    fun theHpArtistScreenRefusesAGuestsFollow() {
        val screen = open(HPArtistActivity::class.java, "artist_id" to 4)
        runUntil("the artist") { screen.binding.artistName.text.toString() == "The Lowlands" }
        // The stand-in's device user is a guest, and following asks for a login.
        screen.binding.ivStar.performClick()
        assertTrue(premiumOfferShown())
        assertTrue(ApiServer.ensureStarted().users.values.none { 4 in it.followedArtists })
    }

    @Test
    fun theAlbumsSheetRefusesAnUnpaidDownloadSharesAndGoesToTheArtist() {
        val screen = openAlbum(13)
        fun sheet(): BottomSheetProductPicker {
            screen.binding.buttonMore.performClick()
            var shown: BottomSheetProductPicker? = null
            runUntil("the album's sheet") { shown = ShadowDialog.getLatestDialog() as? BottomSheetProductPicker; shown?.isShowing == true }
            return shown!!
        }
        row(sheet().binding.rvOptions, "Download").performClick()
        assertTrue(premiumOfferShown())

        row(sheet().binding.rvOptions, "Share").performClick()
        runUntil("the share dialog") { ShadowDialog.getLatestDialog() is StoryShareDialog }
        ShadowDialog.getLatestDialog().dismiss()

        row(sheet().binding.rvOptions, "Go to artist").performClick()
        val artist = next(screen, ArtistActivity::class.java)
        runUntil("the artist") { artist.binding.tvArtistName.text.toString() == "The Lowlands" }
    }
}
