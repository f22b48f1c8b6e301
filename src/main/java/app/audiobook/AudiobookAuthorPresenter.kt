/*
 * Loads an audiobook author and a shelf of that author's audiobooks, and drives
 * AudiobookAuthorActivity's views from the results. onCreate only builds the Rx requests from the
 * saved bundle, which holds either a full author or just an id. onResume subscribes those requests
 * and onPause disposes the subscriptions. A request field stays set until its success or error
 * callback clears it, so a request cut short by a pause is subscribed again on the next resume.
 * The click handlers work from the cached author and do nothing until one is known.
 */
package app.audiobook

import io.reactivex.rxjava3.disposables.Disposable
import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.os.Build
import android.content.Context
import android.os.Bundle
import app.audiobook.ui.AudiobookAuthorBindingFactory
import app.audiobook.ui.AudiobookAuthorCallbacks
import app.base.Presenter
import app.callbacks.IntentExtras
import app.mapping.AudiobookRepositories
import app.notification2.ViewUtils
import app.lanranex.ActionLambda
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.productlist.view.ProductListActivity
import app.dispatch9.MultiTypeDispatcher
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import app.productlist.adapter.MediaItemAdapter2
import app.single.zip.DoOnSubscribeObservable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class AudiobookAuthorPresenter(
    private val facade: AudiobookRepositories,
    analytics: AnalyticsTracker,
    config: AppConfig,
) : Presenter {
    /**
     * Every callback draws on this screen. It is lateinit, so it must be assigned before onCreate
     * reaches a branch that touches it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var view: AudiobookAuthorActivity

    /**
     * Backing field of router. It stays null until a screen sets router, and reading router before
     * then fails on the !!.
     */
    var pendingView: AudiobookAuthorActivity? = null
    /** The screen that routes the presenter's navigation, under the name the screens set it by. */
    var router: AudiobookAuthorActivity
        get() = pendingView!!
        set(value) {
            pendingView = value
        }

    /**
     * Holds the author fetch until it is subscribed and delivers. It becomes null once a result
     * arrives, which keeps later onResume calls from fetching it again.
     */
    private var authorRequest: Single<AudiobookAuthor>? = null
    private var authorSubscription: Disposable? = null
    /**
     * Holds the shelf request until its result arrives. handleRetryClicked treats non-null as a
     * request still in flight.
     */
    var audiobooksRequest: Single<List<Any>>? = null
    var audiobooksSubscription: Disposable? = null
    /**
     * Last known author, taken from the bundle or from the author request. The click handlers read
     * its id and image.
     */
    var author: AudiobookAuthor? = null

    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            if (bundle.containsKey("audiobook_author")) {
                // API 34 and above read the parcel through IntentExtras; older versions use the
                // untyped getParcelable.
                author = if (Build.VERSION.SDK_INT >= 34) {
                    IntentExtras.getAudiobookAuthor(bundle) as AudiobookAuthor?
                } else {
                    bundle.getParcelable("audiobook_author")
                }
                // A parcelled author without an image is fetched again by id, and its details are
                // bound when onResume delivers them. An author with an image is bound at once.
                if (author?.image == null) {
                    authorRequest = ViewUtils.applySchedulers(
                        facade.audiobookRepository.getAuthor(
                            author!!.id,
                        ),
                    )
                } else {
                    view.bindAuthor(author!!)
                }
                // The shelf is requested in both cases, keyed by the parcelled author's id.
                audiobooksRequest = loadAudiobooks(author!!.id)
            } else if (bundle.containsKey("audiobook_author_id")) {
                val authorId = bundle.getInt("audiobook_author_id")
                authorRequest = ViewUtils.applySchedulers(facade.audiobookRepository.getAuthor(authorId))
                audiobooksRequest = loadAudiobooks(authorId)
            } else {
                ViewUtils.showAlert(view, AudiobookAuthorCallbacks(view, 0))
            }
        }
    }

    override fun onResume() {
        // On error only the alert is shown, and author keeps its earlier value.
        authorSubscription = authorRequest?.run {
            ViewUtils.subscribeBy(
                this,
                {
                    authorRequest = null
                    author = it
                    view.bindAuthor(it)
                },
                {
                    authorRequest = null
                    ViewUtils.showAlert(view, AudiobookAuthorCallbacks(view, 0))
                },
            )
        }

        audiobooksSubscription = audiobooksRequest?.run {
            ViewUtils.subscribeBy(
                this,
                { audiobooks ->
                    audiobooksRequest = null
                    // A non-empty list shows the shelf and hides the spinner and the error layout.
                    // Exactly one of the see-all text and the arrow is visible, chosen by
                    // config.showSeeAllText.
                    if (audiobooks.isNotEmpty()) {
                        ViewUtils.show(view.binding.layoutAudiobooksByAuthor, null)
                        ViewUtils.show(view.binding.audiobooksByAuthorContainer, null)
                        ViewUtils.hide(view.binding.progressBarAudiobooksByAuthor, null)
                        ViewUtils.hide(view.binding.layoutAudiobooksByAuthorError, null)
                        ViewUtils.setVisible(
                            view.binding.tvSeeAll,
                            view.config.showSeeAllText,
                            AudiobookAuthorBindingFactory(view, 1),
                            2,
                        )
                        ViewUtils.setVisible(
                            view.binding.ivSeeAllArrow,
                            !view.config.showSeeAllText,
                            null,
                            6,
                        )
                        view.binding.layoutAudiobooksByAuthor.isClickable = true
                        (view.binding.rvAudiobooksByAuthor.adapter as MediaItemAdapter2).setProducts(audiobooks)
                    } else {
                        view.resetContentViews()
                    }
                },
                { error ->
                    audiobooksRequest = null
                    // A 404 is handled by resetContentViews, like an empty list. Any other error
                    // keeps the shelf area visible, hides the spinner and shows the error layout.
                    if (error is HttpException && error.code() == 404) {
                        view.resetContentViews()
                    } else {
                        ViewUtils.show(view.binding.layoutAudiobooksByAuthor, null)
                        ViewUtils.show(view.binding.audiobooksByAuthorContainer, null)
                        ViewUtils.hide(view.binding.progressBarAudiobooksByAuthor, null)
                        ViewUtils.show(view.binding.layoutAudiobooksByAuthorError, null)
                    }
                },
            )
        }
    }

    /**
     * The request fields are not cleared here, so unfinished requests are subscribed again by the
     * next onResume.
     */
    override fun onPause() {
        authorSubscription?.dispose()
        audiobooksSubscription?.dispose()
    }

    override fun onDestroy() {}

    /** The author's picture opens full size; an author without one opens nothing. */
    fun handleArtClicked(context: Context) {
        val image = author?.image ?: return
        ImagePreviewDialog(context, image).show()
    }

    /**
     * The retry button asks for the author's audiobooks again, unless a request is still pending;
     * onResume subscribes it as it does the first one.
     */
    fun handleRetryClicked(refresh: Boolean) {
        val authorId = author?.id ?: return
        // A tap while a shelf request is still pending does nothing.
        if (audiobooksRequest == null) {
            audiobooksRequest = loadAudiobooks(authorId)
            // onResume resubscribes authorRequest when it is still pending, so the old author
            // subscription is disposed first to avoid two running at once.
            authorSubscription?.dispose()
            onResume()
        }
    }

    /** The shelf's header opens the full list of the author's audiobooks. */
    fun handleDiscoverContentClicked(context: Context) {
        val authorId = author?.id ?: return
        // The author id travels to ProductListActivity inside the ActionLambda handed to
        // launchActivity.
        ViewUtils.launchActivity(context, ProductListActivity::class, false, ActionLambda(view, authorId, 2))
    }

    /**
     * Builds the shelf request without subscribing it. It calls the repository with the author id,
     * 1 and 10, adds the facade's error handler, applies schedulers, and wraps the result in a
     * DoOnSubscribeObservable tied to this presenter.
     */
    fun loadAudiobooks(authorId: Int): Single<List<Any>> {
        val request = ViewUtils.applySchedulers(
            ViewUtils.withErrorHandler(
                facade.audiobookRepository.getAuthorAudiobooks(authorId, 1, 10),
                facade.errorHandler,
            ),
        )

        return DoOnSubscribeObservable(request, MultiTypeDispatcher(this, 3), 1) as Single<List<Any>>
    }
}
