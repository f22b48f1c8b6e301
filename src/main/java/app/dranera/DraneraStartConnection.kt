/*
 * Binds to the music player and, once connected, prepares Dranera radio and observes the result on
 * the main thread. Success goes to DraneraQueueInitializer, which rebuilds the queue and starts
 * the radio session. Failure goes to ConnectionErrorCallback with onFailure. A disconnect only
 * passes the component name to c_2.s.
 */
package app.dranera

import android.content.ComponentName
import android.content.Context
import android.os.IBinder
import app.callbacks.ConnectionErrorCallback
import app.player4.MusicPlayerBinder
import app.queue.PlayerSource
import app.service.ServiceConnectionListener
import app.notification2.ViewUtils.subscribeWithHandlers
import com.galraro.data.track.model.Track
import com.galraro.radio.SocialRadio
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * One-shot connection. DraneraQueueInitializer unbinds it once the radio session has been
 * requested.
 */
class DraneraStartConnection(
	private val tracks: List<Track>,
	private val trackIds: List<String>?,
	private val playerSource: PlayerSource?,
	private val socialRadio: SocialRadio,
	private val context: Context,
	private val onSuccess: (Any?) -> Unit,
	private val onFailure: () -> Unit
) : ServiceConnectionListener {

	override fun onServiceConnected(name: ComponentName, binder: IBinder) {
		val player = (binder as MusicPlayerBinder).service
		player.prepareDraneraRadio()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWithHandlers(
				DraneraQueueInitializer(
					tracks,
					trackIds,
					player,
					playerSource,
					socialRadio,
					context,
					this,
					onSuccess,
					onFailure
				),
				ConnectionErrorCallback(onFailure, context, this, 3)
			)
	}

	override fun onServiceDisconnected(name: ComponentName) {
		com.bumptech.glide.c_2.s(name)
	}
}
