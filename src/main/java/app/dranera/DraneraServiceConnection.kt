/*
 * Prepares Dranera radio on the music player once the service binds. It observes the result on the
 * Android main thread and passes success to LiveShowActionTask and failure to
 * ConnectionErrorCallback. Both receive this connection and the listener. A disconnect only passes
 * the component name to c_2.s.
 */
package app.dranera

import android.content.ComponentName
import android.content.Context
import android.os.IBinder
import app.callbacks.ConnectionErrorCallback
import app.callbacks.ProductActionDispatcher
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import app.notification2.ViewUtils.subscribeWithHandlers
import com.galraro.radio.SocialRadio
import com.galraro.service.music.dranera.model.DraneraRadio
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Binds to the music player and, once connected, prepares dranera radio on the main thread before
 * handing the player to LiveShowActionTask; errors go to ConnectionErrorCallback.
 */
class DraneraServiceConnection (
	private val draneraRadio: DraneraRadio,
	private val socialRadio: SocialRadio,
	private val context: Context,
	private val sourceProvider: ProductActionDispatcher,
	private val listener: UserActionHost
) : ServiceConnectionListener {

	override fun onServiceConnected(name: ComponentName, binder: IBinder) {
		// A binder that is not a MusicPlayerBinder throws ClassCastException here.
		val player = (binder as MusicPlayerBinder).service
		player.prepareDraneraRadio()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWithHandlers(
				LiveShowActionTask(player, draneraRadio, socialRadio, context, this, sourceProvider, listener, 0),
				ConnectionErrorCallback(listener, context, this, 1)
			)
	}

	override fun onServiceDisconnected(name: ComponentName) {
		com.bumptech.glide.c_2.s(name)
	}
}
