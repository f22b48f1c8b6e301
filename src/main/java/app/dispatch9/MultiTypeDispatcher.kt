package app.dispatch9

import adsutil.Hashes
import adsutil.JsonLoggable
import adsutil.RequestLogger
import app.audiobook.AudiobookAuthorPresenter
import app.bottomsheet.presenter.BottomSheetDialogPresenter
import app.bottomsheet.presenter.AddToPlaylistPresenter3 as DialogPresenter
import app.bottomsheet.presenter.ListPresenter
import com.galraro.presentation.contents.presenter.ContentPresenter
import app.download.TrackDownloadPresenter
import app.feed.FollowUserPresenter
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import callbacks.Callback
import config.ServiceConfig
import com.google.firebase.components.ComponentFactory
import core.ServiceModule
import app.work2.ErrorReporter as CrashReporter
import com.google.firebase.components.Dependency
import fenririx.landing.EditFenriRixPresenter
import fenririx.landing.FenriRixLandingPresenter
import fragment.DialogFragmentBase
import io.reactivex.rxjava3.functions.Consumer
import com.google.firebase.inject.Provider
import layoutmanager.CustomLayoutManager
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import loader.FetcherFactory
import loader.Loader
import loader.LoaderCache
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.PassThroughLoader
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import push.FcmTokenRequest
import pushtoken.TokenHandler
import recycler.ChildLayoutManager
import state.InitState
import state.StateMachine
import text.TextViewHelper
import wiring.DependencyBundle
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galraro.data.download.model.TrackProductDownloadProgress
import com.revenuecat.purchases.models.StoreProduct
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.internal.ads.zzcgb
import com.google.android.gms.internal.ads.zzgbo
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.io.IOException

/**
 * Shared callback implementation: [kind] selects the behaviour and [target] holds the object it acts on.
 */
// Its ads kinds (zza/zzb) are in the LibraryKinds file beside it; the served play-services-ads 25.5.0 has
// zzcgb and zzapn as final classes and zzgbo as a file check, so this class no longer extends or implements them.
class MultiTypeDispatcher : Consumer<Any>, Observer<Any?>, JsonLoggable, Provider<Any>, Callback,
    OnCompleteListener<Any?>, SuccessListener<Any?>, LoaderFactory, FetcherFactory {
    val kind: Int
    var target: Any? = null

    /**
     * target stays null until it is assigned elsewhere.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    fun removeAllChildren() {
        val layoutManager: ChildLayoutManager = target as CustomLayoutManager
        // Removing from the last index down keeps removeAt from shifting children that have not
        // been visited yet.
        for (i in layoutManager.childCount() - 1 downTo 0) {
            layoutManager.children.removeAt(i)
        }
    }

    constructor(
        view: TextView
    ) {
        kind = 1

        val helper = TextViewHelper(view)

        target = helper
    }

    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 25 gets a LoaderCache, sized 500; every other kind gets an empty HashSet.
        target = when (kind) {
            25 -> LoaderCache(500L)
            else -> HashSet<Any>()
        }
    }

    fun sendMessage(what: Int) {

        (target  as Handler).sendEmptyMessage(what)
    }

    override fun accept(o1: Any) {
        // The target is cast per kind, so a target of another type throws ClassCastException. Any
        // kind not listed is treated as a FollowUserPresenter.
        when (kind) {

            3 -> {
                val presenter = target  as AudiobookAuthorPresenter
                val view = presenter.view
                ViewUtils.show(view.binding.progressBarAudiobooksByAuthor, null)
                ViewUtils.hide(view.binding.layoutAudiobooksByAuthorError, null)
                ViewUtils.hide(view.binding.tvSeeAll, null)
                ViewUtils.hide(view.binding.ivSeeAllArrow, null)
                // Tapping "see all" is blocked while the progress bar is shown.
                view.binding.seeAllLayout.isClickable = false

            }

            10 -> {
                val presenter = target  as  ListPresenter
                if (presenter.items == null) {
                    presenter.view.showLoading()

                } else if (presenter.items!!.isEmpty()) {
                    // empty state
                    val handler: Handler = presenter.handler
                    // Clearing every pending post on the handler leaves only one queued retry when
                    // empty results arrive repeatedly.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(presenter.retryRunnable, 1500)

                }

            }

            12 -> {
                val presenter = target  as BottomSheetDialogPresenter
                val context: Context = presenter.view.context
                LoadingDialogHelper.show(context, true)

            }

            11 -> {

                val presenter = target  as DialogPresenter
                val context: Context = presenter.view.context
                LoadingDialogHelper.show(context, false)

            }

            14 -> {
                val progress = o1  as TrackProductDownloadProgress
                val status = progress.status
                val presenter = target  as TrackDownloadPresenter
                // the first and third status report progress, the second only sets the flag
                when (status.ordinal) {
                    0, 2 -> presenter.surface.onProgress(
                        progress.bytesRead,
                        progress.contentLength,
                        presenter.trackId()
                    )
                    1 -> presenter.finished = true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            19-> {
                CrashReporter.getInstance().log("Verification initiated : " + (target as StoreProduct).id)

            }

            13 -> {
                val presenter = target  as ContentPresenter
                presenter.view.showLoading()
            }
            23 -> {
                val presenter = target  as EditFenriRixPresenter
                val view = presenter.view
                // The button text is cleared so only the progress bar shows in the button.
                view.binding.btnAction.text = ""
                ViewUtils.show(view.binding.progressBarAction, null)
            }
            24 -> {
                val presenter = target as FenriRixLandingPresenter
                LoadingDialogHelper.show(presenter.view, true)
            }
            else -> {
                val presenter = target  as FollowUserPresenter
                presenter.view.showLoading()

            }
        }
    }

    override fun get(): Any {
        val shared = ServiceModule.shared
        val bundle = target as DependencyBundle
        val source = bundle.source as Dependency
        val factory = bundle.factory as ComponentFactory<*>
        val fallbackFactory = bundle.fallbackFactory as ComponentFactory<*>
        val store = bundle.store as Dependency
        val cache = bundle.cache as Dependency
        val loader = bundle.loader as Dependency
        val settings = bundle.settings as ServiceConfig


        // Each call builds a new ServiceModule from the bundle's parts.
        return ServiceModule(
            source, store, cache, loader, factory, fallbackFactory, settings
        )
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {

        val requestLog = RequestLogger.instance
        writer.name("params").beginObject()

        val bytes = target  as ByteArray
        val size = bytes.size
        val encodeToString =
            Base64.encodeToString(bytes, 0)
        // The cut-off is on the raw byte count, not on the Base64 length. A 12000-byte body logs
        // only bodydigest plus bodylength 12000. If the digest is null, neither body key is
        // written.
        if (size < 10000) {
            writer.name("body").value(encodeToString)
        } else {

            val digest: String? = Hashes.digest(encodeToString, "MD5")
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        // bodylength is always the raw byte count, whichever branch ran.
        writer.name("bodylength").value(size.toLong())
        writer.endObject()
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {

        return com.bumptech.glide.load.data.a_2(
            (target as ContentResolver), uri, 0
        )
    }

    override fun build(registry: LoaderRegistry): Loader {
        when (kind) {
            26 -> return ResourceLoader(target as Resources, PassThroughLoader.instance)
            else -> return UriLoader(this@MultiTypeDispatcher)
        }
    }

    override fun onSuccess(o1: Any?) {
        (target as StateMachine).moveTo(InitState.INIT)

    }

    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        var token: String? = null
        val request = this.target as FcmTokenRequest
        // On failure the listener still receives a call, with a null token, so it is not left
        // waiting.
        if (!successful) {
            (request.config as CleverTapInstanceConfig).log("PushProvider", "FCMFCM token using googleservices.json failed", task.exception)
            (request.tokenListener as TokenHandler).onToken(null)
            return
        }
        // A successful task with no result also passes a null token.
        if (task.result != null) {
            token = task.result as String
        }
        (request.config as CleverTapInstanceConfig).log("PushProvider", "FCMFCM token using googleservices.json - $token")
        (request.tokenListener as TokenHandler).onToken(token)
    }

    override fun onChanged(o1: Any?) {
        // A null value leaves the dialog untouched.
        if (o1 != null) {
            val dialogFragment = target as DialogFragmentBase
            if (dialogFragment.showsDialog) {
                val view: View = dialogFragment.requireView()
                // A view that already has a parent cannot become the dialog's content, so this
                // fails early instead of inside setContentView.
                if (view.parent != null) {
                    throw java.lang.IllegalStateException("DialogFragment can not be attached to a container view")
                }
                val dialog = dialogFragment.dialog
                if (dialog != null) {
                    if (androidx.fragment.app.d_2.G(3)) {
                        Log.d(
                            "FragmentManager",
                            "DialogFragment $this setting the content view on $dialog"
                        )
                    }
                    dialog.setContentView(view)
                }
            }
        }
    }


}
