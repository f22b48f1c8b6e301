/*
 * Routes one-argument callbacks through a single class: the selector fixed at construction picks a
 * branch, which casts the stored target and the call's argument to the types that branch expects
 * and acts on them. Target and selector are both vals, so an instance always runs the same branch,
 * and its caller must pass an argument of the matching type. Most branches only act: they fill
 * analytics Bundles or Intent extras, reset verification screens, edit Realm reading histories,
 * set tier locks or open screens, and then return Unit. Selectors 1 and 14 are the only ones that
 * return a value.
 */
package analytics

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import app.ui.dialog.NextTrackAdDialog


import com.google.android.material.imageview.ShapeableImageView
import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.page.model.Page
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roAudiobookChapter
import com.galraro.data.realm.model.roPlaybackState
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationIdentifier
import com.galraro.data.user.UserRepository
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.player.view.PlayerView

import com.galraro.presentation.contents.view.ContentActivity

import app.binding.CarouselPageBinding as PlayButtonBinding

import app.notification2.findAudiobookReadHistory
import app.notification2.findChapterReadHistories
import app.notification2.findChapterReadHistory
import app.notification2.ViewUtils
import app.callbacks.StationIntentAction
import carousel.CarouselView
import com.galraro.presentation.station.view.StationActivity
import app.notification2.hide
import app.notification2.launchActivity
import app.notification2.makeVisible
import extensions.openUrl
import app.notification2.putExtras as putExtraPairs
import util.putPairs
import app.notification2.show
import app.notification2.sumElapsedTime



import io.realm.Realm
import io.realm.RealmList

import java.util.Locale







import app.podcast.host.PodcastActivityAction as PodcastClickAction
import app.playlist.presenter.PlaylistPresenter
import app.station.shelf.StationPresenter

import app.settings.SupportSettingsView as ProfileLinksView



/**
 * Function object whose behaviour is chosen by [selector], acting on [target].
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : (Any?) -> Any? {

    /** A content screen's carousel: its page taps (selector 29). */
    constructor(carousel: CarouselView) : this(carousel, 29)

    /**
     * Each selector expects its own types for target and p1, and a mismatch throws
     * ClassCastException. Branches that only act return Unit. Any selector outside 0..29 falls to
     * the final branch, so that branch must accept a NextTrackAdDialog target.
     */
    override fun invoke(p1: Any?): Any? {
        // Selectors with no branch here, such as 5 or 7, reach the else branch just as numbers
        // outside 0..29 do.
        when (selector) {
            0 -> {
                val eventData = p1 as Bundle
                val identifier = target as StationIdentifier
                // The type is the enum constant's name lowercased with the root locale, so a
                // constant named RADIO becomes radio whatever the device locale, including locales
                // with special casing rules.
                eventData.putPairs(
                    Pair("ID", identifier.identifierId),
                    Pair("Type", identifier.type.name.lowercase(Locale.ROOT))
                )
                return Unit
            }
            1 -> {
                val key = p1 as String
                val bundle = target as Bundle
                // Builds a key=value string, so key id holding 7 gives id=7, and a missing key
                // gives id=null because Bundle.get returns null for it.
                return "$key=${bundle.get(key)}"
            }
            2 -> {
                val eventData = p1 as Bundle
                val station = target as Stakkar
                val value = station.id
                // The id is stored as text, so anything reading this bundle must fetch it with
                // getString.
                val stringValue = value.toString()
                eventData.putString("id", stringValue)
                return Unit
            }
            3 -> {
                val item = p1 as Page
                val view = target as HomeView
                val presenter = view.presenter
                presenter.onPageClicked(item)
                return Unit
            }
            4 -> {
                val binding = target as PlayButtonBinding
                binding.llPlayButton.show(null)
                return Unit
            }
            6 -> {
                val intent = p1 as Intent
                val release = target as Release
                // Adds the album id and a true navigate_my_downloads flag to the caller's Intent.
                intent.putExtraPairs(
                    Pair("album_id", release.albumId),
                    Pair("navigate_my_downloads", true)
                )
                return Unit
            }
            8 -> {
                val intent = p1 as Intent
                val fenriRix = target as FenriRix
                intent.putExtraPairs(
                    Pair("family_profile", fenriRix)
                )
                return Unit
            }
            11 -> {
                val intent = p1 as Intent
                val view = target as ProfileLinksView
                // The URL is a string resource passed through ViewUtils.resolveUrl, while the
                // title is the string resource used as it is; both are read from the view's
                // context.
                intent.putExtraPairs(
                    Pair(
                        "url_key",
                        ViewUtils.resolveUrl(view.context.getString(2131952337))
                    ),
                    Pair(
                        "title_key",
                        view.context.getString(2131952338)
                    )
                )
                return Unit
            }
            12 -> {
                val activity = target as MobileOtpActivity
                // Going back while verifying cancels the request instead of closing
                if (activity.isVerifying) {
                    // isVerifying is cleared first, so a second back press closes the screen. The
                    // PIN field is re-enabled and the spinner swapped back for the label, then
                    // pendingVerify is cleared and the running subscription, if there is one, is
                    // disposed.
                    activity.isVerifying = false
                    activity.binding.etPin.isEnabled = true
                    activity.binding.pbVerify.hide(null)
                    activity.binding.tvVerify.show(null)
                    activity.presenter.pendingVerify = null
                    activity.presenter.verifyDisposable?.dispose()
                } else {
                    activity.finishAfterTransition()
                }
                return Unit
            }
            13 -> {
                val activity = target as MobileVerifyActivity
                // Going back while a request runs cancels it instead of closing
                if (activity.isVerifying) {
                    // Mirrors selector 12 for the number entry screen: the number field is
                    // re-enabled, the label returns, pendingLoad is cleared and any running
                    // subscription is disposed.
                    activity.isVerifying = false
                    activity.binding.etMsisdn.isEnabled = true
                    activity.binding.pbContinue.hide(null)
                    activity.binding.tvContinue.show(null)
                    activity.presenter.pendingLoad = null
                    activity.presenter.disposable?.dispose()
                } else {
                    activity.finishAfterTransition()
                }
                return Unit
            }
            14 -> {
                val realm = p1 as Realm
                @Suppress("UNCHECKED_CAST")
                val audiobookChapterIds = target as RealmList<Int>

                // An empty id list returns an empty list without querying Realm.
                if (audiobookChapterIds.isEmpty()) return emptyList<AudiobookChapter>()
                // Matches chapter rows whose audiobookChapterId is in the list and maps each to a
                // plain AudiobookChapter; an id with no stored row simply yields nothing.
                return realm.where(roAudiobookChapter::class.java)
                    .`in`("audiobookChapterId", audiobookChapterIds.toTypedArray())
                    .findAll().map {
                        it.toAudiobookChapter()
                    }
            }
            16 -> {
                val currentChapter = target as AudiobookChapter
                val realm = p1 as Realm

                // The property writes and the delete below change managed Realm objects, so the
                // caller must run this inside a write transaction.
                try {
                    // update total elapsed time
                    val histories = realm.findChapterReadHistories(currentChapter.audiobookId)
                    // Leaving out the current chapter's history makes the new total ignore the
                    // chapter being removed; with histories for chapters 1, 2 and 3 and current
                    // chapter 2, only 1 and 3 are summed.
                    val currentElapsedTime = histories.filter {
                        it.audiobookChapterId != currentChapter.id
                    }

                    realm.findAudiobookReadHistory(currentChapter.audiobookId).apply {
                        // adjust total elapsed time
                        this.totalElapsedTime = currentElapsedTime.sumElapsedTime()
                        // The audiobook is marked unfinished whenever one of its chapter histories
                        // is removed here.
                        this.isFinished = false
                    }
                } catch (e: NoSuchElementException) {
                    // we dont need to handle this error here, it doesn't affect deleting chapter history
                }

                // delete the history
                realm.findChapterReadHistory(currentChapter.id).deleteFromRealm()
                return Unit
            }
            22 -> {
                val state = p1 as Int
                val activity = target as PlayerView
                // The Int argument becomes the bottom sheet's state; a null behaviour skips the
                // call.
                activity.bottomSheetBehaviour?.setState(state)
                return Unit
            }
            23 -> {
                val playlist = p1 as Playlist
                val presenter = target as PlaylistPresenter
                // With no current user, null is passed as the content tier. The repository cast
                // throws if the facade holds some other implementation.
                playlist.initIsTierLocked((presenter.playlistFacade.userRepository as UserRepository).currentUser?.contentTier)
                return Unit
            }
            24 -> {
                val station = p1 as Station
                val presenter = target as StationPresenter
                // Same as selector 23, but the user's tier comes from the station facade's
                // repository.
                station.initIsTierLocked((presenter.stationFacade.userRepository as UserRepository).currentUser?.contentTier)
                return Unit
            }
            26 -> {
                val product = p1 as Product
                val callback = target as PodcastClickAction
                // A Product that is not a Podcast throws ClassCastException here.
                callback.invoke(product as Podcast)
                return Unit
            }
            27 -> {
                val product = p1 as Product
                val callback = target as PodcastClickAction
                // Same as selector 26.
                callback.invoke(product as Podcast)
                return Unit
            }
            29 -> {
                // A content screen's carousel page: the tap is logged as the home carousel's is; a
                // station page opens the station, any other the page's link (none does nothing).
                val page = p1 as Page
                val carousel = target as CarouselView
                // The logged title is the first title entry with a non-null value, or an empty
                // string if no entry has one.
                carousel.presenter.analytics.logCarouselTap(page.title.firstOrNull { it.value != null }?.value ?: "")
                val station = page.product as? Station
                if (station != null) {
                    ViewUtils.launchActivity(carousel.context, StationActivity::class, StationIntentAction(station, 5), 2)
                } else {
                    // The tile URL is parsed into a Uri and opened through ViewUtils.openUri with
                    // the carousel's context.
                    page.tileUrl?.let { ViewUtils.openUri(carousel.context, Uri.parse(it), false, false, null, 14) }
                }
                return Unit
            }
            else -> {
                // A null adsLoader leaves nothing to release.
                val imaLoader = (target as NextTrackAdDialog).adsLoader
                imaLoader?.release()
                return Unit
            }
        }
    }
}
