/*
 * Connects the radio SDK's UI callbacks to the app. Track-list requests open an add-product dialog
 * seeded from the playback controller's pending queue. Like queries and changes go to the facade,
 * and a user-initiated destroy sends STOP_RADIO to the music player service. The like methods turn
 * a non-numeric identifier or any exception into a false result, and they block the calling thread
 * on the facade's Rx calls until those finish.
 */
package app.dranera

import android.content.Context
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.radio.listeners.SocialRadioUIListener
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.startService
import facade.Controller
import functions.SuspendQuadFunction
import app.dispatch4.Logger
import app.lanranex.PlaybackController
import app.productpicker.AddProductDialog

class DraneraRadioUiListener(
        private val appContext: Context,
        private val controller: PlaybackController,
        private val facade: Controller
) : SocialRadioUIListener {
    override fun presentTracklist(
            context: Context,
            filterOutExplicitContent: Boolean,
            completion: SuspendQuadFunction<Int, Int, Int, Int, Unit>
    ) {
        Logger.info("Dranera RadioSDK --> UI ACTION: presentTracklist filterOutExplicitContent $filterOutExplicitContent")
        // The flag only selects which insert type the dialog receives: true gives the non-explicit
        // variant.
        val type = if (filterOutExplicitContent) {
            AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT
        } else {
            AddProductType.DRANERA_RADIO_INSERT
        }
        // Each pending track becomes a PlaylistTrack built from its id with -1 as the first
        // argument. With no pending queue, the dialog starts from an empty mutable list.
        val tracks = controller.pendingQueue?.tracks
                ?.map { PlaylistTrack(-1, it.id) }
                ?.toMutableList() ?: mutableListOf()
        // The completion is not invoked here; it is handed to DraneraCallbacks together with this
        // listener.
        AddProductDialog(
                context,
                0,
                type,
                tracks,
                callbacks = DraneraCallbacks(this, completion)
        ).show()
    }

    override fun presentProfile(context: Context, identifier: String?, completion: () -> Unit) {
        Logger.info("Dranera RadioSDK --> UI ACTION: presentProfile $identifier")
    }

    override fun presentAuthentication(context: Context?, completion: ((Boolean) -> Unit)?) {
        super.presentAuthentication(context, completion)
    }

    override fun isTrackLiked(identifier: String, completion: (Boolean) -> Unit) {
        Logger.info("Dranera RadioSDK --> UI ACTION: isTrackLiked $identifier")
        // An identifier such as "abc" fails toIntOrNull, so the SDK gets false without any facade
        // call.
        val trackId = identifier.toIntOrNull()
        if (trackId == null) {
            completion(false)
            return
        }
        // blockingGet waits on the calling thread, and an error from the fetch is reported as
        // false instead of being thrown.
        val result = try {
            facade.fetchTrackInfo(trackId).blockingGet()
        } catch (e: Exception) {
            false
        }
        Logger.info("Dranera RadioSDK --> UI ACTION: isTrackLiked completion $result")
        completion(result)
    }

    override fun setTrackLiked(identifier: String, liked: Boolean, completion: (Boolean?, Boolean) -> Unit) {
        Logger.info("Dranera RadioSDK --> UI ACTION: setTrackLiked $identifier $liked")
        val trackId = identifier.toIntOrNull()
        if (trackId == null) {
            // The first completion argument is null on every path here; only the second, the
            // success flag, varies.
            completion(null, false)
            return
        }
        val result = try {
            // blockingAwait waits until the like or unlike call completes, so true means it
            // finished and any exception maps to false.
            when (liked) {
                true -> facade.likeTrack(trackId)
                false -> facade.unlikeTrack(trackId)
            }.blockingAwait()
            true
        } catch (e: Exception) {
            false
        }
        Logger.info("Dranera RadioSDK --> UI ACTION: setTrackLiked completion success $result")
        completion(null, result)
    }

    override fun onDismiss(userInitiated: Boolean) {
        super.onDismiss(userInitiated)
        Logger.info("Dranera RadioSDK --> UI ACTION: onDismiss userInitiated $userInitiated")
    }

    override fun onDestroy(userInitiated: Boolean) {
        super.onDestroy(userInitiated)
        Logger.info("Dranera RadioSDK --> UI ACTION: onDestroy userInitiated $userInitiated")
        // A destroy that is not user-initiated sends nothing to the player service.
        if (userInitiated) {
            appContext.startService(MusicPlayerServiceImpl::class) {
                action = IntentAction.STOP_RADIO
            }
        }
    }
}
