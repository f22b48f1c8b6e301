/*
 * Acts as a single RxJava Consumer whose fixed kind number, chosen at construction, picks one
 * reaction: show a loading state on a presenter's view, or log a store product's verification
 * start. The value passed to accept is ignored; only target is used. Target must be set, by
 * constructor or later assignment, to the type that kind expects before accept runs.
 */
package app.dispatch9

import app.audiobook.AudiobookAuthorPresenter
import app.bottomsheet.presenter.AddToPlaylistPresenter3 as DialogPresenter
import com.galraro.presentation.contents.presenter.ContentPresenter
import app.feed.FollowUserPresenter
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import app.work2.ErrorReporter as CrashReporter
import fenririx.landing.EditFenriRixPresenter
import fenririx.landing.FenriRixLandingPresenter
import io.reactivex.rxjava3.functions.Consumer
import android.content.Context
import android.os.Handler
import com.galraro.data.download.model.TrackProductDownloadProgress
import com.revenuecat.purchases.models.StoreProduct
import com.google.android.gms.internal.ads.zzcgb
import com.google.android.gms.internal.ads.zzgbo

/**
 * Shared callback implementation: [kind] selects the behaviour and [target] holds the object it acts on.
 */
// Its ads kinds (zza/zzb) are in the LibraryKinds file beside it; the served play-services-ads 25.5.0 has
// zzcgb and zzapn as final classes and zzgbo as a file check, so this class no longer extends or implements them.
class MultiTypeDispatcher : Consumer<Any>
    {
    val kind: Int
    /**
     * Mutable and null until set, so the kind-and-flag constructor leaves it empty and the caller
     * must assign it before accept runs.
     */
    var target: Any? = null

    /**
     * The flag parameter is never read; only kind is kept.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each branch casts target unchecked, so a null or wrongly typed target throws here instead of
     * doing nothing.
     */
    override fun accept(o1: Any) {
        when (kind) {

            3 -> {
                val presenter = target  as AudiobookAuthorPresenter
                val view = presenter.view
                ViewUtils.show(view.binding.progressBarAudiobooksByAuthor, null)
                ViewUtils.hide(view.binding.layoutAudiobooksByAuthorError, null)
                ViewUtils.hide(view.binding.tvSeeAll, null)
                ViewUtils.hide(view.binding.ivSeeAllArrow, null)
                // Blocks taps on the section while its list loads.
                view.binding.layoutAudiobooksByAuthor.isClickable = false

            }


            11 -> {

                val presenter = target  as DialogPresenter
                val context: Context = presenter.view.context
                LoadingDialogHelper.show(context, false)

            }

            19-> {
                CrashReporter.getInstance().log("Verification initiated : " + (target as StoreProduct).id)

            }

            23 -> {
                val presenter = target  as EditFenriRixPresenter
                val view = presenter.view
                // Blanking the label lets the progress bar appear in the button's place.
                view.binding.btnAction.text = ""
                ViewUtils.show(view.binding.progressBarAction, null)
            }
            24 -> {
                val presenter = target as FenriRixLandingPresenter
                LoadingDialogHelper.show(presenter.view, true)
            }
            else -> {
                // Any kind not listed above, such as 7, lands here and expects a
                // FollowUserPresenter.
                val presenter = target  as FollowUserPresenter
                presenter.view.showLoading()

            }
        }
    }


}
