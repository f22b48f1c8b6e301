/*
 * Reacts when a bound service connects by doing one task picked by kind, with first and second as
 * that task's two inputs. Each branch casts the inputs to the types it needs, so inputs that don't
 * match the kind throw ClassCastException. Most kinds cast the binder to MusicPlayerBinder, while
 * kind 9 casts it to PremiumVideoBinder and starts a live stream. Some kinds call quitPlayback
 * with an ActionInvoker that carries both inputs, and others call a service method directly and
 * then unbind through the view in second.
 */
package app.callbacks

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.IBinder
import app.home2.LibraryView
import app.home2.RecentProductView
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import app.settings.FenriRixSettingsView
import videoservice.PremiumVideoBinder
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.feed.view.RecentFeedView
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.service.music.model.SavedTrackQueue
import io.realm.c0_2
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * The types of first and second depend on kind; for kind 2, for example, they are a Station and a
 * ContentView.
 */
class ServiceConnectionHandler(
	@JvmField val kind: Int,
	@JvmField val first: Any,
	@JvmField val second: Any,
) : ServiceConnectionListener {

	override fun onServiceConnected(name: ComponentName, binder: IBinder) {
		// Any kind without its own branch, including 4 and values above 10, takes the else branch,
		// which expects a ProductListActivity and a Track.
		when (kind) {
			// The quitPlayback kinds hand their work to the service and never unbind here, unlike
			// the one-shot kinds below.
			0 -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, ActionInvoker(1, first as ArtistOverviewView, second as Track))

			1 -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, ActionInvoker(5, first as ContentView, second as LiveShow))

			// One-shot kinds unbind right after their single call, and the view in second supplies
			// the Context used to unbind.
			2 -> {
				(binder as MusicPlayerBinder).service.playStation(first as Station)
				(second as ContentView).context.unbindService(this)
			}

			3 -> {
				val service = (binder as MusicPlayerBinder).service
				val stakkar = first as Stakkar
				service.showStakkar(stakkar)
				(second as RecentFeedView).context.unbindService(this)
			}

			// The settings are read only when the service returns no queue info; only pages[0] is
			// examined, so an empty list throws IndexOutOfBoundsException.
			5 -> {
				val info = (binder as MusicPlayerBinder).service.buildQueueInfo()
				val view = second as HomeView
				if (info == null) {
					val pages = first as List<*>
					val product = (pages[0] as Page).product
					if (product != null) {
						val presenter = view.presenter
						// The cast fails for pages whose product is not a station.
						val station = (pages[0] as Page).product as Station
						val store = presenter.homeFacade.settingRepository.store
						val type: KClass<*> = Boolean::class
						// type is fixed to Boolean::class, so only the Boolean branch runs; the
						// stored string gives true only for "true" in any letter case, and a
						// missing key gives null.
						val autoPlay: Any? = when (type) {
							String::class -> store.getString("allow_start_up_auto_play") as Boolean?
							Boolean::class -> store.getString("allow_start_up_auto_play")?.toBoolean()
							Short::class -> store.getString("allow_start_up_auto_play")?.toShort() as Boolean?
							Int::class -> store.getString("allow_start_up_auto_play")?.toInt() as Boolean?
							Long::class -> store.getString("allow_start_up_auto_play")?.toLong() as Boolean?
							Double::class -> store.getString("allow_start_up_auto_play")?.toDouble() as Boolean?
							Float::class -> store.getString("allow_start_up_auto_play")?.toFloat() as Boolean?
							else -> store.getString("allow_start_up_auto_play")?.let { c0_2.h(store.gson, Boolean::class.javaObjectType, it) }
						}
						// A null result counts as false here.
						if ((autoPlay ?: false) as Boolean) {
							// Start-up auto play is enabled; the player is only checked for presence here.
							presenter.audioPlayer.javaClass
						}
					} else {
						// When the first page has no product, the setting is read only if
						// HomeView.playableItem returns non-null for that page.
						val page = pages[0] as Page
						if (HomeView.playableItem(page) != null) {
							val presenter = view.presenter
							val store = presenter.homeFacade.settingRepository.store
							val type: KClass<*> = Boolean::class
							val autoPlay: Any? = when (type) {
								String::class -> store.getString("allow_start_up_auto_play") as Boolean?
								Boolean::class -> store.getString("allow_start_up_auto_play")?.toBoolean()
								Short::class -> store.getString("allow_start_up_auto_play")?.toShort() as Boolean?
								Int::class -> store.getString("allow_start_up_auto_play")?.toInt() as Boolean?
								Long::class -> store.getString("allow_start_up_auto_play")?.toLong() as Boolean?
								Double::class -> store.getString("allow_start_up_auto_play")?.toDouble() as Boolean?
								Float::class -> store.getString("allow_start_up_auto_play")?.toFloat() as Boolean?
								else -> store.getString("allow_start_up_auto_play")?.let { c0_2.h(store.gson, Boolean::class.javaObjectType, it) }
							}
							if ((autoPlay ?: false) as Boolean) {
								// Start-up auto play is enabled; the player is only checked for presence here.
								presenter.audioPlayer.javaClass
							}
						}
					}
				}
				// Kind 5 unbinds on every path, whether or not queue info was found.
				view.context.unbindService(this)
			}

			// The ActionInvoker's own kind number (7 here) is separate from this handler's kind,
			// so the two numbering schemes must not be mixed.
			6 -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, ActionInvoker(7, first as LibraryView, second as Track))

			7 -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, ActionInvoker(8, first as RecentProductView, second as Track))

			8 -> {
				(binder as MusicPlayerBinder).service.restoreQueue(first as SavedTrackQueue)
				(second as FenriRixSettingsView).context.unbindService(this)
			}

			9 -> {
				val service = (binder as PremiumVideoBinder).service
				val channel = first as LiveChannel
				val show = second as LiveShow
				// The live fields are set before loading, so the session ID passed to loadSource
				// is the new UUID stored just below; this kind keeps the connection bound.
				service.isLive = true
				service.liveChannel = channel
				service.liveShow = show
				service.sessionId = UUID.randomUUID().toString()
				// This throws NullPointerException if the service has no playerSessionController,
				// and it does the same if the channel's mediaUrl is null.
				val player = service.playerSessionController!!
				player.loadSource(channel.mediaUrl!!, service.sessionId, emptyList(), true)
				// When a reset is pending, the selector's parameters are copied with text tracks
				// no longer disabled and then applied.
				if (service.pendingTrackReset) {
					val selector = service.trackSelector
					val builder = selector.buildUponParameters()
					builder.setTrackTypeDisabled(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT, false)
					selector.setParameters(builder.build())
				}
				// The flag is cleared whether or not the reset ran, so one pending reset is
				// applied at most once.
				service.pendingTrackReset = false
			}

			10 -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, ActionInvoker(10, first as ProductListActivity, second as LiveShow))

			else -> (binder as MusicPlayerBinder).service.quitPlayback(true, false, ActionInvoker(11, first as ProductListActivity, second as Track))
		}
	}

	/**
	 * Only the component name is passed on, and the handler's own fields stay unchanged on
	 * disconnect.
	 */
	override fun onServiceDisconnected(name: ComponentName) {
		com.bumptech.glide.c_2.s(name)
	}

}
