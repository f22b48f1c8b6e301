/*
 * Drives an audiobook screen with RxJava. onCreate reads the saved bundle and builds Singles for
 * the audiobook, its bookmark state and its author's shelf. onResume subscribes to each Single
 * that exists and pushes the results into the activity, and onPause disposes those subscriptions.
 * Loaded chapters are merged with stored read histories and handed to the player through
 * showChapterList or openChapter. Downloads must pass rights, subscription or reward, and network
 * checks before they start, and bookmark toggles update the icon at once and roll back if the
 * request fails.
 */
package app.audiobook

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import app.audiobook.ui.AudiobookActivityAction
import app.base.Presenter
import app.notification2.subscribeBy
import app.notification2.subscribeWithCallbacks as feedOnUi
import app.notification2.launchActivity
import app.notification2.openActivity
import app.notification2.applySchedulers as scheduleFlow
import app.extensions.showErrorDialog as showDialog
import app.extensions.withProductInfo
import app.mapping.AudiobookUseCases
import app.mapping.ChapterStatusMapper
import app.notification2.findChapterReadHistories
import app.notification2.realmQuery
import app.premium.PremiumDialog
import app.productpicker.StoryShareDialog
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.download.model.SortOption
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Presenter for audiobook page.
 */
class AudiobookPresenter(
    val facade: AudiobookUseCases,
    val analytics: AnalyticsTracker,
    val config: AppConfig,
) : Presenter {

    /**
     * Each Disposable is replaced when its stream is next subscribed; the ones at this level are
     * disposed in onPause, except the two download ones, which are disposed in onDestroy.
     */
    private var productSubscription: Disposable? = null
    /**
     * Holds the isInCollection stream; its result becomes bookmarked and the bookmark icon.
     */
    var chapterObservable: Single<Boolean>? = null
    private var chapterSubscription: Disposable? = null
    /**
     * Non-null only while a bookmark toggle is pending: toggleBookmark sets it to a cached Single,
     * and both its success and failure handlers clear it.
     */
    var chapterListObservable: Single<Boolean>? = null
    private var chapterListSubscription: Disposable? = null
    private var typeSubscription: Disposable? = null
    private var chaptersSubscription: Disposable? = null
    private var downloadRequestSubscription: Disposable? = null
    private var downloadStateSubscription: Disposable? = null

    var authorObservable: Single<List<Audiobook>>? = null
    var authorSubscription: Disposable? = null

    var offlineObservable: Single<Boolean>? = null
    var offlineSubscription: Disposable? = null

    var audiobook: Audiobook? = null
    /**
     * 0 means no id was saved; onCreate then closes the screen through the error dialog unless an
     * Audiobook was parcelled.
     */
    private var audiobookId = 0
    var chapters: MutableList<AudiobookChapter>? = null
    var bookmarked = false
    /**
     * Bookmark state from before the pending toggle, kept in a field so the onResume
     * resubscription can restore it if the request fails.
     */
    private var bookmarkedBeforeToggle = false
    private var playStarted = false
    /**
     * One-shot: loadChapters clears it before opening the player, so later chapter reloads don't
     * start playback again.
     */
    var autoPlay = false
    /**
     * -1 means no chapter was asked for; otherwise it holds a chapter id, not a list position.
     */
    var chapterId = -1

    /**
     * Both must be assigned before onCreate, which may already call view through the error dialog
     * or updateDownloadHeader.
     */
    lateinit var view: AudiobookActivity
    lateinit var router: AudiobookActivity

    var audiobookObservable: Single<Audiobook>? = null
    private var audiobookSubscription: Disposable? = null

    var progressObservable: Single<Int>? = null
    var progressSubscription: Disposable? = null

    var downloadObservable: Single<ProductDownloadState>? = null
    var downloadSubscription: Disposable? = null

    var productObservable: Single<Audiobook>? = null

    override fun onCreate(outState: Bundle?) {
        // Without a saved bundle no stream is built, so onResume has nothing to subscribe to.
        if (outState == null) return
        audiobookId = outState.getInt("audiobook_id")
        // From UPSIDE_DOWN_CAKE the class-typed getParcelable overload is used; older versions use
        // the untyped one.
        audiobook = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            outState.getParcelable("audiobook", Audiobook::class.java)
        } else {
            outState.getParcelable("audiobook")
        }
        autoPlay = outState.getBoolean("auto_play")
        chapterId = outState.getInt("chapter_id", -1)
        // A parcelled Audiobook is shown without a fetch: its id replaces audiobook_id, and it is
        // only enriched with product info.
        if (audiobook != null) {
            audiobookId = audiobook!!.id
            updateDownloadHeader()
            productObservable = Single.just(audiobook!!)
                .withProductInfo(facade.productRepository)
                .scheduleFlow()
            // The bookmark and author streams are built only when isFeatureEnabled is false.
            if (!facade.isFeatureEnabled()) {
                chapterObservable = facade.audiobookRepository.isInCollection(audiobook!!.id).scheduleFlow()
                // Without any author there is no author shelf to load.
                val authorId = audiobook!!.authors.firstOrNull()?.id
                if (authorId != null) authorObservable = createAuthorObservable(authorId)
            }
        } else if (audiobookId == 0) {
            view.showDialog { view.finish() }
        } else {
            val forceRefresh = outState.getBoolean("force_refresh", false)
            val id = audiobookId
            // Offline, the audiobook must already be stored; a missing entry fails the Single with
            // NoSuchElementException, which reaches view.showError in onResume.
            val audiobookObservable = if (facade.preferences.isOffline) {
                Single.fromCallable { facade.productRepository.getAudiobook(id) ?: throw NoSuchElementException("audiobook $id is not stored") }
            } else {
                facade.audiobookRepository.fetchAudiobook(id)
            }
            this.audiobookObservable = audiobookObservable
                .withProductInfo(facade.productRepository)
                .scheduleFlow()
            if (!facade.isFeatureEnabled()) {
                chapterObservable = facade.audiobookRepository.isInCollection(audiobookId).scheduleFlow()
            }
        }
    }

    override fun onResume() {
        // Emits only on the by-id path; the stored audiobook is then used by openAuthor, sharing,
        // downloads and the bookmark toggle.
        audiobookSubscription = audiobookObservable?.feedOnUi({
            audiobook = it
            view.showAudiobook(it)
            loadChapters(it)
            // Opened by id, the author's shelf starts once the audiobook names its author (action 2 starts it once).
            if (!facade.isFeatureEnabled()) AudiobookActivityAction(view, 2)()
        }, { view.showError(it) })
        progressSubscription = subscribeProgress()
        downloadSubscription = downloadObservable?.feedOnUi({ view.setLeftButtonState(it) }, { view.showError(it) })
        productSubscription = productObservable?.feedOnUi({
            view.showAudiobook(it)
            loadChapters(it)
        }, { view.showError(it) })
        chapterSubscription = chapterObservable?.feedOnUi({
            bookmarked = it
            view.setBookmarked(it)
        }, { view.showError(it) })
        // Captured before subscribing, so the failure handler restores the state from before the
        // toggle that is still pending.
        val wasBookmarked = bookmarkedBeforeToggle
        chapterListSubscription = chapterListObservable?.feedOnUi({ chapterListObservable = null }, {
            // the request failed, so the previous bookmark state is restored
            chapterListObservable = null
            bookmarked = wasBookmarked
            view.setBookmarked(wasBookmarked)
        })
        authorSubscription = subscribeAuthor()
        // Only true shows the offline message; false does nothing.
        offlineSubscription = offlineObservable?.feedOnUi({ isOffline ->
            if (!isOffline) return@feedOnUi Unit
            view.showOfflineMessage()
        }, { view.showError(it) })
        view.hideExplicitCards(facade.preferences.isExplicitContentEnabled)
        // Re-queries the download state on every resume; with no audiobook yet it does nothing.
        observeProductType()
    }

    override fun onDestroy() {
        // Download streams outlive onPause, so a download started here keeps updating the button
        // until the screen is destroyed.
        downloadRequestSubscription?.dispose()
        downloadStateSubscription?.dispose()
    }

    override fun onPause() {
        audiobookSubscription?.dispose()
        progressSubscription?.dispose()
        downloadSubscription?.dispose()
        productSubscription?.dispose()
        chapterSubscription?.dispose()
        chapterListSubscription?.dispose()
        authorSubscription?.dispose()
        typeSubscription?.dispose()
        offlineSubscription?.dispose()
        chaptersSubscription?.dispose()
    }

    fun openAuthor() {
        val audiobook = audiobook
        // Returns without navigating when no audiobook is loaded, it has no authors, or AppConfig
        // turns the author page off; only the first author is opened.
        if (audiobook == null || audiobook.authors.isEmpty() || !config.authorPageEnabled) return
        val author = audiobook.authors.first()
        router.openActivity(AudiobookAuthorActivity::class, false) { it.putExtra("audiobook_author", author) }
    }

    /**
     * Loads the audiobook's chapters into the list, then plays as the caller asked ([autoPlay]:
     * from [chapterId], or from the first chapter when none was given).
     */
    fun loadChapters(audiobook: Audiobook) {
        // Called from both the audiobook and the product streams, so each call replaces
        // chaptersSubscription.
        chaptersSubscription = facade.audiobookRepository.getChapters(audiobook.id, 1, SortOption.DATE_ASCENDING, ArrayList())
            // The chapters take their kept read histories (played, elapsed) and cached/downloaded state.
            .flatMap { list -> realmQuery { it.findChapterReadHistories(audiobook.id) }.map { h -> ChapterStatusMapper(list, facade).apply(h); list } }
            .scheduleFlow()
            .feedOnUi({
                chapters = it.toMutableList()
                view.showChapters(it, chapterId)
                if (autoPlay) {
                    // Cleared before playback starts, so a second load from the other stream does
                    // not open the player again.
                    autoPlay = false
                    if (chapterId == -1) showChapterList() else openChapter(chapterId)
                }
                Unit
            }, { view.showError(it) })
    }

    fun showChapterList() {
        // Chapters must be loaded first: a null list throws on the !! and an empty list returns
        // without opening the player.
        if (chapters!!.isEmpty()) return
        val audiobook = audiobook!!
        // Mutates the shared Audiobook so isOffline follows isFeatureEnabled, and that value is
        // passed as playOffline.
        audiobook.isOffline = facade.isFeatureEnabled()
        view.openPlayer(
            audiobook = audiobook,
            chapters = chapters!!,
            mediaId = null,
            playOffline = audiobook.isOffline,
            explicit = facade.preferences.isExplicitContentEnabled,
        )
    }

    fun openChapter(chapterId: Int) {
        if (chapters!!.isEmpty()) return
        // mediaId is the chapter's position in the loaded list: for ids 11, 14 and 20, chapterId
        // 14 gives pos 1; an id not in the list opens nothing.
        val pos = chapters!!.indexOfFirst { it.id == chapterId }
        if (pos == -1) return
        val audiobook = audiobook!!
        audiobook.isOffline = facade.isFeatureEnabled()
        view.openPlayer(
            audiobook = audiobook,
            chapters = chapters!!,
            mediaId = pos,
            playOffline = audiobook.isOffline,
            explicit = facade.preferences.isExplicitContentEnabled,
        )
    }

    fun downloadAudiobook() {
        // The checks run in order, and the first one that fails ends the call: catalogue sync
        // right, then subscription or reward time, then network, then loaded data.
        if (facade.authenticationTokenRepository.loadStoredToken()?.hasCatalogueSyncRight != true) {
            PremiumDialog(view, false).show()
            return
        }
        if (config.evriNoEnabled) {
            if (facade.userRepository.currentUser?.hasActiveSub != true) {
                val rewardRemaining = if (facade.userRepository.currentUser?.hasActiveSub == true) {
                    facade.preferences.clearRewardTime()
                    0L
                } else {
                    facade.preferences.getRewardTimeRemaining()
                }
                // Without an active subscription, a positive reward time still allows the
                // download; a value of 0 or less opens EvriNoActivity instead.
                if (rewardRemaining <= 0L) {
                    // no sub or reward
                    router.launchActivity(EvriNoActivity::class)
                    return
                }
            }
        }
        if (!facade.preferences.isMobileDownloadAllowed()) {
            // When mobile downloads are not allowed and Wi-Fi is not connected, the network state
            // is refreshed and a dialog with no action is shown.
            if (!facade.networkManager.isWifiConnected()) {
                facade.networkManager.refresh()
                view.showDialog { }
                return
            }
        }
        val audiobook = audiobook ?: return
        // Nothing starts until the chapters are loaded and non-empty.
        if (chapters.isNullOrEmpty()) return
        val chapters = chapters!!
        // The loading state appears on subscription; once the request succeeds, the download state
        // stream takes over the button.
        downloadRequestSubscription = facade.downloadAudiobook(audiobook, chapters)
            .doOnSubscribe { view.setDownloadLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .feedOnUi({ observeDownloadState() }, { view.showError(it) })
    }

    /** Removes the stored copy of the audiobook; the download button then shows the stored state again. */
    fun deleteAudiobook() {
        val audiobook = audiobook ?: return
        // On failure the error is shown and the button keeps its current state.
        facade.realmRepository.deleteAudiobook(audiobook)
            .scheduleFlow()
            .feedOnUi({ observeProductType() }, { view.showError(it) })
    }

    /**
     * Returns null when no progress stream exists, which the safe call in onPause handles.
     */
    fun subscribeProgress(): Disposable? =
        progressObservable?.feedOnUi(
            { view.showChapterProgress(it) },
            { view.showError(it) },
        )

    fun observeProductType() {
        audiobook?.run {
            // Inside run, id is the audiobook's id; each call replaces typeSubscription.
            typeSubscription = facade.productRepository.queryProduct(id, ProductType.AUDIOBOOK.value)
                .scheduleFlow()
                .feedOnUi(
                    {
                        view.updateDownloadState(it)
                    },
                    { view.showError(it) }
                )
        }
    }

    fun updateDownloadHeader() {
        // Both checks write header item 0, and the rights check runs last so it wins: with sync
        // off and no catalogue sync right, HIDDEN is set and then replaced by NO_RIGHT; when both
        // checks pass, the header is left as it is.
        val syncPreference = facade.userRepository.getSettings()?.allowSync == true
        val downloadEnabled = config.downloadsEnabled
        if (!syncPreference || !downloadEnabled) {
            val headerAdapter = view.getHeaderAdapter()
            headerAdapter.setDownloadState(ProductDownloadState.HIDDEN)
            headerAdapter.notifyItemChanged(0)
        }
        if (facade.authenticationTokenRepository.loadStoredToken()?.hasCatalogueSyncRight != true) {
            val headerAdapter = view.getHeaderAdapter()
            headerAdapter.setDownloadState(ProductDownloadState.NO_RIGHT)
            headerAdapter.notifyItemChanged(0)
            return
        }
    }

    fun subscribeAuthor(): Disposable? {
        // Shows the shelf for the first author; a result that arrives while no audiobook is stored
        // is dropped.
        return authorObservable?.feedOnUi({
            val audiobook = audiobook ?: return@feedOnUi Unit
            view.showAuthor(it, audiobook.authors.first())
        }, {
            // The stream is dropped, so the shelf's Retry creates it again.
            authorObservable = null
            view.showAuthorError()
            view.showError(it)
        })
    }

    fun observeDownloadState() {
        val audiobook = audiobook ?: return
        // Only an onNext handler is given; this subscription lasts until onDestroy.
        downloadStateSubscription = facade.loadDownloadState(audiobook.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ view.setLeftButtonState(it) })
    }

    fun createAuthorObservable(id: Int): Single<List<Audiobook>> {
        // The Single is not cached, so every subscription, including each one from onResume,
        // requests the page again and shows the author loading state.
        return facade.audiobookRepository
            .getCatalogPage(id, 1, 10)
            .scheduleFlow()
            .doOnSubscribe { view.setBtnAuthorLoading() }
    }

    /** The share menu opens the audiobook's share dialog. */
    fun shareAudiobook() {
        audiobook?.let { StoryShareDialog(router, it, null).show() }
    }

    fun toggleBookmark() {
        val audiobook = audiobook ?: return
        // Only one toggle request runs at a time: while one is pending, a repeated tap changes
        // nothing and only logs the current state.
        if (chapterListObservable == null) {
            val collectionId = audiobook.id
            // cache() runs the toggle once and replays its result, so the resubscription in
            // onResume does not toggle again.
            val observable = facade.toggleCollected(collectionId).scheduleFlow().cache()
            chapterListObservable = observable
            val wasBookmarked = bookmarked
            bookmarkedBeforeToggle = wasBookmarked
            chapterListSubscription = observable.feedOnUi({ chapterListObservable = null }, {
                // the request failed, so the previous bookmark state is restored
                chapterListObservable = null
                bookmarked = wasBookmarked
                view.setBookmarked(wasBookmarked)
            })
            // The icon flips before the request returns: from false it shows true at once and goes
            // back to false if the request fails.
            bookmarked = !bookmarked
            view.setBookmarked(bookmarked)
        }
        // Analytics use the state after the flip, so a tap that starts a collect request logs a
        // collect.
        if (bookmarked) {
            analytics.logAudiobookCollect(audiobook.id, audiobook.title)
        } else {
            analytics.logAudiobookUncollect(audiobook.id, audiobook.title)
        }
    }
}
