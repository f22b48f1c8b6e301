// ActionDispatcher's kinds that only other versions of the app built: no constructor call in this
// version passes these kinds (the app builds it with kinds 2, 9, 21 and 23 to 25 only), and their
// branches read classes that exist nowhere here (TrackCacheLoader, AuthorisePresenter, the album
// screen's old layout, the result sinks of another Retrofit adapter, a push messaging component).
// The main-thread Handler target is a copy of AndroidX HandlerCompat.createAsync.
// The lines stand as they were in ActionDispatcher.
package app.mapping

import di.TagRepositoryFactory
import account.AccountPresenter
import app.album.callback.AlbumPresenter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import authorise.AuthorisePresenter
import cache.CacheRequests
import callback.ResultSink
import async.ResultSinks
import checks.Checks
import com.galraro.application.TunedApplication
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.data.user.LogoutManager
import com.galraro.data.user.UserManager
import di.LogoutManagerFactory
import disposables.CancelHandle
import extensions.deferredResult
import app.notification2.hide
import app.notification2.show
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import localstore.LocalDataStore
import mappers.CapturedMapper
import messaging.MessagingComponent
import push.PushService
import repository.LocalRepositoryImpl
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import shared.SharedOutlines
import state.DoneState
import state.ErrorState
import state.IdleState
import state.ProgressState
import state.RunningState
import tasks.DeferredTask
import java.lang.reflect.InvocationTargetException

/**
 * Each kind picks one branch in each of the four interface methods, and each branch casts target
 * to the type it expects. A target that does not match its kind fails with a ClassCastException
 * only when that method is called, not when the object is built.
 */
class ActionDispatcherOtherVersionKinds(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function<Any, Any?>, Consumer<Any>, InstanceProvider<Any>, Callback<Any> {

    /**
     * The store becomes the target under kind 19. No method has a case for 19, so accept, apply
     * and get all take their else branches.
     */
    constructor(localDataStore: LocalDataStore) : this(localDataStore, 19)

    /**
     * The target is built from the kind: 18 gives a main-thread Handler,
     * and any other kind gives an idle state flow.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * The application becomes the target under kind 14. Like 19, kind 14 has no case of its own
     * and reaches the else branches.
     */
    constructor(applicationContext: TunedApplication) : this(applicationContext, 14)

    /**
     * Kinds 3, 17 and 22 have their own branches; every other kind takes the account branch and
     * needs a User and an AccountPresenter.
     */
    override fun accept(from: Any) {
        when (kind) {
            3 -> {
                // The casts are unchecked, so a list of the wrong element type passes here and
                // only fails when a Track is read in the loops below.
                val (first, second) = from as Pair<*, *>
                val tracks = first as List<Track>
                val playlist = second as Playlist
                // The list is presized to the track count, since each track adds its id to it.
                val trackIds = ArrayList<Any?>(tracks.size)
                for (track in tracks) {
                    CommonOutlines.addTrackId(track, trackIds)
                }
                val loader = target as TrackCacheLoader
                for (trackId in trackIds) {
                    // Each collected id must be a Number. It is narrowed to Int before it is
                    // queued on the loader's shared cache request.
                    CacheRequests.addTrack(loader.cacheRequest, (trackId as Number).toInt(), 6)
                }
                // The image list takes every track's image as it is, plus the playlist's cover
                // values. Null covers turn into "", and blank ones are then dropped.
                val imageUrls = tracks.map { it.image }.toMutableList()
                imageUrls.addAll(playlist.coverImage.map { it.value ?: "" }.filter { !it.isBlank() })
                // distinct() queues a URL shared by several tracks or by the cover only once. For
                // example, three tracks sharing one image plus a different cover give two addImage
                // calls.
                for (imageUrl in imageUrls.distinct()) {
                    loader.cacheRequest.addImage(imageUrl as String?)
                }
                // Submission comes last so that the single request carries every track and image
                // queued above.
                CacheRequests.submit(loader.cacheRequest)
            }
            17 -> {
                // The cast only checks the argument's type; the handle itself is not used.
                from as CancelHandle
                val view = (target as AuthorisePresenter).view
                val tvAuthorise = view.binding().tvAuthorise
                // The authorise label is hidden and the progress bar shown in its place while the
                // work runs.
                tvAuthorise.hide(null)
                val pbAuthorise = view.binding().pbAuthorise
                pbAuthorise.show(null)
            }
            22 -> {
                from as CancelHandle
                val view = (target as AlbumPresenter).view
                val progressBarAlbum = view.binding.progressBarAlbum
                progressBarAlbum.show(null)
                val ivPlayIcon = view.binding.ivPlayIcon
                // The play label's text is cleared through the binding that bindingAfterPlayIcon
                // returns, and the next line makes it fully opaque again.
                SharedOutlines.bindingAfterPlayIcon(ivPlayIcon, "ivPlayIcon", ivPlayIcon, null, view).tvPlay.text = ""
                view.binding.tvPlay.alpha = 1.0f
                val layoutTracksEmpty = view.binding.layoutTracksEmpty
                // Both the empty and error layouts are hidden so that only the tracks progress bar
                // shows while loading.
                layoutTracksEmpty.hide(null)
                val layoutTracksError = view.binding.layoutTracksError
                layoutTracksError.hide(null)
                val progressBarTracks = view.binding.progressBarTracks
                progressBarTracks.show(null)
                val ivLosslessLogo = view.binding.ivLosslessLogo
                ivLosslessLogo.hide(null)
            }
            else -> {
                val user = from as User
                val presenter = target as AccountPresenter
                val localRepository = presenter.localRepository
                val userId = user.userId
                (localRepository as LocalRepositoryImpl).setUserId(userId)
                presenter.sessionState.reset()
                (presenter.userSource as UserManager).refreshUser(user.userId)
            }
        }
    }

    /**
     * Success is judged on the raw response's status, i.e. a 2xx code. The body is handed on even
     * when it is null.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val sink = target as ResultSink
        if (response.raw().isSuccessful) {
            ResultSinks.deliver(sink, response.body())
            // Returning here keeps a successful response from also being reported as an HTTP
            // error.
            return
        }
        // Non-2xx responses reach the sink wrapped in an HttpException that keeps the response.
        ResultSinks.deliverHttpError(sink, HttpException(response))
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Network and conversion failures skip the HTTP error path and go straight to the sink.
        ResultSinks.deliverFailure(target as ResultSink, t)
    }

    override fun apply(from: Any): Any? {
        return when (kind) {
            1 -> {
                val addDateList = from as List<Pair<*, *>>
                val loader = target as TrackDateLoader
                val localRepository = loader.localRepository
                val ids = ArrayList<Any?>(addDateList.size)
                for (pair in addDateList) {
                    // Only each pair's first element is read as the id, and it must be a Number.
                    // The whole list is then passed to the mapper, so the second elements stay
                    // available.
                    SharedOutlines.addIntValue(pair.first as Number, ids)
                }
                (localRepository as LocalRepositoryImpl).fetchByIds(ids).then(CapturedMapper(24, loader, addDateList))
            }
            6 -> {
                val user = from as User
                val localRepository = (target as DownloadCleanupPresenter).localRepository
                val userId = user.userId
                val repository = localRepository as LocalRepositoryImpl
                // The id's string form goes into the store under download_cleared_user_ids, and a
                // fresh deferred result is returned.
                val clearedUserIds: String? = userId.toString()
                val store = repository.store
                if (clearedUserIds == null) {
                    store.putString("download_cleared_user_ids", null)
                } else {
                    store.putString("download_cleared_user_ids", clearedUserIds)
                }
                deferredResult(DeferredTask(15))
            }
            7 -> {
                // The result is the repository's fetch for that user id, so the caller chains on
                // whatever that returns.
                val user = from as User
                (target as UserContentPresenter).userRepository.fetchUser(user.userId)
            }
            else -> null
        }
    }

    override fun get(): Any {
        return when (kind) {
            13 -> {
                val service = (target as MessagingComponent).service as PushService
                // The service must be provided before it is returned; requireProvided runs on it
                // first.
                Checks.requireProvided(service)
                service
            }
            else -> {
                // The factory's result must be a LogoutManager or the cast throws. The value
                // returned is a new DeferredAction either way.
                val logoutManager = (target as LogoutManagerFactory).get() as LogoutManager
                DeferredAction(27)
            }
        }
    }

    fun currentState(): ProgressState {
        // This works only when target is the state flow that createTarget builds, that is, for any
        // kind other than 18.
        return (target as MutableStateFlow<ProgressState>).value
    }

    /** Replaces idle or failed states, only lets a running state move forward and keeps a finished one. */
    fun updateState(newState: ProgressState) {
        (target as MutableStateFlow<ProgressState>).update { current ->
            when (current) {
                is ErrorState, IdleState -> newState
                is RunningState -> if (newState.progress > current.progress) newState else current
                is DoneState -> current
            }
        }
    }

    companion object {

        /**
         * Kind 18 gives an asynchronous main-thread Handler, whose messages are not held back by
         * synchronization barriers. Every other kind starts a state flow at IdleState.
         */
        private fun createTarget(kind: Int): Any {
            return when (kind) {
                18 -> {
                    val mainLooper = Looper.getMainLooper()
                    val handler: Handler
                    if (Build.VERSION.SDK_INT >= 28) {
                        // From API 28, createAsync builds the asynchronous handler directly.
                        handler = Handler.createAsync(mainLooper)
                    } else {
                        // Below 28, the async flag is only reachable through the hidden (Looper,
                        // Callback, boolean) constructor, invoked here with a null callback and
                        // true.
                        handler = try {
                            Handler::class.java
                                .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                                .newInstance(mainLooper, null, true)
                        } catch (e: IllegalAccessException) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            // If reflection cannot reach that constructor, this falls back to an
                            // ordinary synchronous main-looper handler.
                            Handler(mainLooper)
                        } catch (e: InstantiationException) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            Handler(mainLooper)
                        } catch (e: NoSuchMethodException) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            Handler(mainLooper)
                        } catch (e: InvocationTargetException) {
                            // A failure inside the constructor itself is not swallowed. Unchecked
                            // causes are rethrown as they are, and checked ones are wrapped in a
                            // RuntimeException.
                            val cause = e.cause
                            if (cause is RuntimeException) {
                                throw cause
                            }
                            if (cause is Error) {
                                throw cause
                            }
                            throw RuntimeException(cause)
                        }
                    }
                    handler
                }
                else -> MutableStateFlow<ProgressState>(IdleState)
            }
        }
    }
}
