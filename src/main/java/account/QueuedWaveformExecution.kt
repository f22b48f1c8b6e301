/*
 * Acts as one shared callback object whose integer kind picks the behaviour of every interface
 * method it implements, while primary and secondary hold the two values that behaviour casts to
 * the types it needs. Rx-style subscription, success and error signals are forwarded or rewritten
 * for a wrapped observer. Value functions build follow-up requests against the user, library,
 * profile and session stores. Consumers apply a language, a profile switch or a download limit.
 * Install Referrer callbacks start or retry the referrer fetch, and the extractor and manifest
 * helpers pick a stream extractor or extend a parsed manifest. Each instance must be built with
 * the kind its callers expect, or the casts fail with ClassCastException.
 */
package account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.internal.measurement.zzo
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.galraro.data.album.AlbumFunction
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.fenririx.FenriRixDataRepository
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.playlist.PlaylistFunction
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository as UserDataRepository
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import com.galraro.data.user.model.UserImageType
import com.galraro.presentation.common.LimitReachedException
import disposal.SubscriptionHandle
import errors.FatalErrors
import executors.TaskExecutors
import app.notification2.ViewUtils as Extensions
import facade.ChartFacade
import facade.CollectionFacade
import facade.DownloadFacade
import facade.FamilyProfileFacade
import facade.FavouritesFacade
import facade.LocalizationFacade
import facade.LoginFacade
import facade.LoginMapper
import facade.ProfileFacade
import facade.RegistrationFacade
import facade.ReleaseFacade
import facade.SignInFacade
import facade.StartupFacade
import facade.TrackFacade
import facade.UserFacade
import facade.VideoFacade
import functional.ValueConsumer
import functional.ValueFunction
import handles.HandleHelper
import io.reactivex.rxjava3.exceptions.CompositeException
import io.realm.c0_2
import java.io.EOFException
import java.io.IOException
import jobs.ReferrerJob
import kotlin.Pair
import library.LibraryDataRepository
import listeners.ReferrerListener
import listutils.toArrayList
import notification.bridge.Logger
import manifest.ManifestInputStream
import manifest.ManifestParser
import manifestmodel.StreamManifest
import mapping.ProfileMapper
import measurement.ConfigStore
import mediaextractor.StreamExtractor
import mediaextractor.StreamInput
import mediaoutput.StreamOutput
import profiles.ProfileSwitcher
import reactive.ResumeObserver
import reactive.SingleErrorReturn
import reactive.SingleFlatten
import reactive.SinglePeek
import reactivecore.ResultObserver
import reactivecore.ResultSource
import referrer.InstallReferrerHandler
import results.ResultFactory
import settingsview.SettingsScreen
import support.UserTask

class QueuedWaveformExecution : ValueConsumer, ResultObserver, InstallReferrerStateListener, ManifestParser, zzo, ValueFunction {

    /**
     * Kind 1 gives the handle to HandleHelper.replace with the primary observer, while its success
     * and error signals go to secondary. Every other kind passes the handle straight to the
     * primary observer.
     */
    override fun onSubscribe(handle: SubscriptionHandle) {
        when(kind) {
            1 -> HandleHelper.replace(primary as ResumeObserver, handle)
            else -> (primary as ResultObserver).onSubscribe(handle)
        }

    }

    override fun accept(o1: Any?) {
        when(kind) {
            0 -> {
                // Kind 0 reads the language code from secondary and applies it to the application
                // context, then broadcasts LANGUAGE_CHANGE so that listening screens can reload.
                val view: View = (primary as SettingsPresenter).requireView() as SettingsScreen
                ((secondary as String).apply {
                    Extensions.setAppLanguage(view.context.applicationContext, this)
                    Extensions.sendLocalBroadcast(view.context, Intent("com.galraro.android.LANGUAGE_CHANGE"))
                })
            }
            13 -> {
                val facade = primary as FamilyProfileFacade
                val fenriRix = secondary as FenriRix
                // Kind 13 switches the profile store of the primary facade to the primaryId of the
                // profile held in secondary.
                ProfileSwitcher.switchTo(facade.profileStore, fenriRix.primaryId)
            }
            else -> {
                // With no settings, the limit counts as 0, so any addition of at least one item
                // throws.
                val settings: Settings? = ((secondary as DownloadFacade).userRepository as UserDataRepository).getSettings()
                // The current downloads plus the incoming count must not exceed maxDownloadLimit.
                // For example, 3 queued plus 2 new is 5, which is above a limit of 4 and throws.
                // Exactly 4 passes.
                if ((primary as ArrayList<*>).size + (o1 as Int) > (settings?.maxDownloadLimit ?: 0)) {
                    throw LimitReachedException("Maximum download limit exceeded")
                }
            }
        }
    }


    override fun apply(o1: Any?): Any {
        return when(kind) {
            // Registers the device and maps the result together with the token received here
            // through LoginMapper.
            10 -> {
                val token = o1 as AuthenticationToken
                val facade = primary as LoginFacade
                val device = secondary as Device
                (facade.userRepository as UserDataRepository).registerDevice(device).map(LoginMapper(token, 0))
            }
            11 -> {
                val facade = primary as LoginFacade
                val fenriRix = secondary as FenriRix
                // Refreshes the session, runs ProfileMapper on it, and then runs PlaylistFunction
                // bound to the facade and profile, each step wrapped in its own SinglePeek.
                SinglePeek(
                    SinglePeek(
                    facade.sessionStore.refresh(),
                    ProfileMapper(facade, 18),
                    1
                ),
                    PlaylistFunction(10, facade, fenriRix),
                    2
                )
            }
            12 -> {
                val profile = o1 as FenriRix
                // Uploads a profile photo only when bytes were given. Otherwise the profile is
                // emitted unchanged, so callers receive the same type either way.
                val photoData = primary as ByteArray?
                if (photoData != null)
                    ((secondary as FamilyProfileFacade).fenriRixRepository as FenriRixDataRepository)
                        .uploadImage(photoData, UserImageType.PROFILE, profile.id)
                        .map(ProfileMapper(profile, 24))
                else ResultSource.just(profile)
            }
            14 -> {
                // Without photo bytes, a unit result stands in for the upload, so the chain
                // continues without a request.
                val photoData = primary as ByteArray?
                if (photoData != null) ((secondary as ProfileFacade).userRepository as UserDataRepository)
                    .uploadImage(photoData, "profile_image.jpg", UserImageType.PROFILE)
                else ResultFactory.justUnit("just(...)")
            }
            // Kinds 15, 16 and 28 do the same work through different facades. Each sends the
            // device's language to the user repository.
            15 -> ((primary as SignInFacade).userRepository as UserDataRepository).updateLanguage((secondary as Device).language)
            16 -> ((primary as RegistrationFacade).userRepository as UserDataRepository).updateLanguage((secondary as Device).language)
            18 -> ((primary as DownloadFacade).libraryRepository as LibraryDataRepository).savePlaylist(secondary as Playlist)
            // Pairs the two stored lists in the order primary, then secondary.
            19 -> Pair(primary as List<*>, secondary as List<*>)
            20 -> {
                val list = o1 as List<*>
                val facade = primary as CollectionFacade
                // When the request is for playlists and a user is signed in, UserTask runs for
                // that user and its result is merged with the list through AlbumFunction. In every
                // other case the list is passed on as received.
                val user = (facade.userRepository as UserDataRepository).currentUser
                if ((secondary as ProductType == ProductType.PLAYLIST)  && user != null)
                    Extensions.singleFromCallable(UserTask(user.userId, 4)).map(AlbumFunction(25, list))
                else ResultSource.just(list)
            }
            21 -> {
                val facade = primary as StartupFacade
                // Wraps the account request from c_2.k in SingleFlatten, with PlaylistFunction
                // bound to the facade and the device as the follow-up.
                SingleFlatten(
                    com.bumptech.glide.c_2.k(facade.accountRepository, false, 3),
                    PlaylistFunction(22, facade, secondary as Device),
                    0
                )
            }
            // Kinds 22 and 23 combine the emitted list with the stored one. Each hands the two
            // lists to its own facade's combine.
            22 -> ChartFacade.combine(o1 as List<*>, secondary as List<*>, null)
            23 -> ReleaseFacade.combine(o1 as List<*>, secondary as List<*>, null)
            24 -> {
                val tracks = o1 as List<*>
                // Only the tracks marked isVideo are appended to the list that c0_2.p returns,
                // before it is combined with the stored list.
                val list = c0_2.p("it", tracks)
                for (t in tracks) if ((t as Track).isVideo) list.add(t)
                val other = secondary as List<*>
                VideoFacade.combine(primary as VideoFacade, list, other, 20)
            }
            25 -> {
                val facade = primary as FavouritesFacade
                val enabled = o1 as Boolean
                // A disabled flag ends the chain with a unit result and loads nothing. An enabled
                // flag loads the playlists and passes them to PlaylistFunction with the stored
                // list.
                if (!enabled)
                    ResultFactory.justUnit("just(...)")
                else SinglePeek((facade.libraryRepository as LibraryDataRepository).loadPlaylists(),
                    PlaylistFunction(24, secondary as ArrayList<*>, facade),
                    2
                )
            }
            26 -> {
                // Copies the product's track ids, drops the id of the stored track, and writes the
                // shortened list back as songs.
                val tracks = (o1 as roProduct)
                    .trackProductIds
                    .toArrayList()
                    .apply { remove((primary as Track).id) }

                ((secondary as TrackFacade).libraryRepository as LibraryDataRepository)
                    .updateProducts(-22, ProductType.SONGS.value, tracks)
            }
            27 -> {
                val facade = primary as LocalizationFacade
                val user = o1 as User
                // Gives the language service the stored value together with the emitted user's
                // language.
                facade.languageService.update(secondary as String, user.language)
            }
            28 -> ((primary as UserFacade).userRepository as UserDataRepository).updateLanguage((secondary as Device).language)
            else -> Pair(primary as User, secondary as AuthenticationToken)
        }
    }

    override fun onError(e1: Throwable) {
        // A local copy of primary is taken so the branches below read one value.
        val primary = primary
        when(kind) {
            // Kind 1 reports errors to secondary, which matches its onSuccess.
            1 -> (secondary as ResultObserver).onError(e1)
            4 -> {
                var error = e1
                // The peek callback sees the error first. If the callback itself throws a
                // non-fatal error, both errors reach the downstream observer together in a
                // CompositeException.
                try {
                    (secondary as SinglePeek).callback.accept(error)
                } catch (e2: Throwable) {
                    FatalErrors.throwIfFatal(e2)
                    error = CompositeException(error, e2)
                }
                (primary as ResultObserver).onError(error)
            }
            else -> {
                // Other kinds turn an error into a success value. The supplier, when present,
                // derives the value from the error.
                val fallback = secondary as SingleErrorReturn
                val observer = primary as ResultObserver
                val supplier = fallback.valueSupplier
                // Without a supplier the fixed fallback value is emitted instead.
                val o1 = if (supplier != null) {
                    try {
                        supplier.apply(e1)
                    } catch (e2: Throwable) {
                        FatalErrors.throwIfFatal(e2)
                        // A failing supplier reports the original error and its own together, and
                        // emits no value.
                        observer.onError(CompositeException(e1, e2))
                        return
                    }
                } else fallback.value
                // A null fallback becomes a NullPointerException whose cause is the original
                // error, so the observer always receives either a non-null value or an error.
                if (o1 == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(e1)
                    observer.onError(npe)
                } else observer.onSuccess(o1)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        val handler = secondary as InstallReferrerHandler
        // Reconnects only while no referrer has been fetched, so a disconnect after a successful
        // fetch is ignored.
        if (!handler.state.referrerFetched) InstallReferrerHandler.connect(handler)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val handler = secondary as InstallReferrerHandler
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // On OK, the referrer is read on an IO task built for the handler's config. The
                // success listener is attached before execute so that a quick result still reaches
                // it.
                val task = TaskExecutors.forConfig(handler.config).ioTask()
                (primary as InstallReferrerClient).apply {
                    task.addOnSuccessListener(ReferrerListener(23, this@QueuedWaveformExecution, this))
                    task.execute("ActivityLifeCycleManager#getInstallReferrer", ReferrerJob(4, this@QueuedWaveformExecution, this))
                }
            }
            // The two unavailable cases only log. Any other response code falls through and does
            // nothing.
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                handler.config.getLogger()
                Logger.verbose(handler.config.accountId, "Install Referrer data not set, connection to Play Store unavailable")
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                handler.config.getLogger()
                Logger.verbose(handler.config.accountId, "Install Referrer data not set, API not supported by Play Store on device")
            }
        }
    }

    override fun onSuccess(o1: Any?) {
        when(kind) {
            1 -> (secondary as ResultObserver).onSuccess(o1)
            else -> (primary as ResultObserver).onSuccess(o1)
        }
    }

    /**
     * Looks up the map stored under the secondary key, then the entry for p1. A missing map or
     * missing key gives null.
     */
    override fun zza(p1: String): String? =
        ((primary as ConfigStore).configMaps.get(secondary as String) as Map<*, *>?)?.takeIf { it.containsKey(p1) }?.get(p1) as String?

    override fun toString(): String {
        return when(kind) {
            // Kind 2 prints the pair as lower and upper bounds.
            2 -> "Bounds{lower=$primary upper=$secondary}"
            else -> super.toString()
        }
    }

    /**
     * kind selects the branch in every method. secondary stays mutable because selectExtractor
     * stores the chosen extractor in it.
     */
    val primary: Any?
    var secondary: Any? = null
    val kind: Int

    /**
     * The extra flag only selects this overload, which stores the two arguments swapped.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, bool: Boolean) {
        this.kind = kind
        this.secondary = primary
        this.primary = secondary
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    @Throws(ParserException::class, InterruptedException::class)
    fun selectExtractor(input: StreamInput, output: StreamOutput): StreamExtractor {
        // An extractor chosen on an earlier call is reused as is.
        val cached = secondary as StreamExtractor?
        if (cached != null) return cached
        // A single extractor is taken without sniffing. With several, the first one whose sniff
        // accepts the input is chosen.
        val extractors = primary as Array<StreamExtractor>
        if (extractors.size != 1) {
            for (candidate in extractors) {
                try {
                    // An EOFException during sniffing counts as not recognised, and the next
                    // candidate is tried.
                    if (candidate.sniff(input)) {
                        secondary = candidate
                        break
                    }
                } catch (ignored: EOFException) {
                } finally {
                    // The peek position is reset after every attempt, so each candidate sniffs
                    // from the start of the stream.
                    input.peekPosition = 0
                }
            }
            // When no candidate matches, the error lists their simple class names, for example
            // "(A, B)".
            if (secondary as StreamExtractor? == null) {
                throw UnrecognizedInputFormatException("None of the available extractors (" + StringBuilder().apply {
                    for (index in extractors.indices) {
                        append(extractors[index].javaClass.simpleName)
                        if (index < extractors.size - 1) append(", ")
                    }
                }.toString() + ") could read the stream.")
            }
        } else {
            // Only a newly chosen extractor is initialised with the output. Later calls return the
            // cached one without calling init again.
            secondary = extractors[0]
        }
        (secondary as StreamExtractor).init(output)
        return secondary as StreamExtractor
    }

    constructor(context: Context) {
        // Starts with an empty list and keeps only the application context, so the instance does
        // not hold on to an activity.
        kind = 8
        primary = ArrayList<Any?>()
        secondary = context.applicationContext
    }

    constructor(extractors: Array<StreamExtractor>) {
        // secondary is left null, so the first selectExtractor call performs the selection.
        kind = 7
        primary = extractors
    }

    /**
     * The wrapped parser produces the manifest. A non-empty stored list is applied through
     * copyWith, and a null or empty list returns the manifest unchanged.
     */
    @Throws(IOException::class)
    override fun parse(p1: Uri, h: ManifestInputStream): StreamManifest = (primary as ManifestParser).parse(p1, h).let { manifest ->
        (secondary as List<*>?)?.takeIf { it.isNotEmpty() }?.let { manifest.copyWith(it) as StreamManifest } ?: manifest
    }
}
