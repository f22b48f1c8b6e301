package com.galraro.data.playlist

import actionmode.SupportActionMode
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.viewpager.widget.ViewPager
import arraymap.SmallArrayMap
import callback.ActionModeCallbackAdapter
import app.collections.CollectionUtils as CollectionSizes
import com.bumptech.glide.c_2
import com.google.android.gms.common.internal.v_2
import com.google.android.gms.internal.measurement.zzde
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.gson.Gson
import com.google.android.exoplayer2.Format
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.terms.LoadEventRecord
import com.galraro.data.user.UserRepository as UserStore
import com.galraro.data.user.model.AssociatedDevice
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import com.galraro.presentation.common.LimitReachedException
import app.product.ProductRepository as ContentStore
import delegate.ActivityDelegate
import delegate.FadeListener
import com.galraro.data.device.DeviceRepository as DeviceInfo
import extensions.ModelUtils
import dispatch.DispatchTask
import io.reactivex.rxjava3.exceptions.Exceptions as ErrorUtil
import factory.CombinedSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import hls.ParserFactory
import hls.PlaylistManifest
import http.RequestPayload
import interactor.AlbumInteractor
import interactor.ArtistFollowInteractor
import javax.inject.Provider
import app.mapping.DownloadManager as AlbumInteractor
import app.mapping.AdexRepositories as ArtistFollowInteractor
import interactor.DataInteractor
import interactor.DeviceAuthInteractor
import interactor.DeviceRegistrationInteractor
import interactor.DownloadLimitInteractor
import interactor.EpisodeInteractor
import interactor.FamilyProfileInteractor
import interactor.HistoryInteractor
import interactor.HistoryMapper
import interactor.LanguageInteractor
import interactor.LibraryInteractor
import interactor.LoginInteractor
import interactor.ProductInteractor
import app.mapping.CollectionLoader as StreamInteractor
import app.mapping.TokenMapper
import interactor.TokenRefreshInteractor
import app.mapping.TokenMapper as TokenResultMapper
import interactor.UploadInteractor
import app.mapping.StartupChecker as UserSessionInteractor
import io.realm.c0_2
import measurement.EventInterceptorListener
import measurement.MeasurementRuntime
import com.google.android.exoplayer2.util.Util as TimeUtil
import menu.MenuModel
import menu.MenuWrapper
import parsing.FilteringParser
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.Single
import rxsupport.DeferredResult
import source.DrmEventTask
import source.ListenerAndHandler
import com.google.android.exoplayer2.source.MediaLoadData as LoadData
import source.LoadErrorTask
import source.LoadEventTask
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId as MediaPeriodKey
import storage.StorageUtils
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import tasks.CallableTask
import upstream.DataRequest
import upstream.LoadableParser
import util.MediaUtils
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import androidx.core.view.ViewPropertyAnimatorCompat as ViewAnimatorSupport
import androidx.core.view.ViewCompat as ViewInsetsSupport
import androidx.core.view.ViewCompat as ViewSupport
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each entry point casts primary and secondary to the types its mode expects, so calling a method
 * built for another mode throws ClassCastException.
 */
class MultiModeCallback: Function<Any, Any>, Provider<Any>, SingleObserver<Any>, InsetsListener, ParserFactory, EventInterceptorListener, Consumer<Any> {
	// Selects which of the merged behaviours this instance performs; the two slots hold its collaborators.
	@JvmField val mode: Int
	@JvmField var primary: Any? = null
	@JvmField var secondary: Any? = null

	override fun get(): Any {
		val interactor = (primary as Provider<*>).get() as DataInteractor
		val serializer = (secondary as Provider<*>).get() as Gson
		return CombinedSource(interactor, serializer)
	}

	/**
	 * Errors are logged and swallowed, so callers never see an IOException from releasing; the
	 * lock is released before its channel is closed.
	 */
	fun releaseLock() {
		try {
			(secondary as FileLock).release()
			(primary as FileChannel).close()
		} catch (ioException: IOException) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ioException)
		}

	}

	fun convertTimeUs(micros: Long): Long {
		val timeMs = TimeUtil.usToMs(micros)
		return if (timeMs == -9223372036854775807L) -9223372036854775807L else timeMs
	}

	/**
	 * Once the insets are consumed they pass through untouched. Otherwise every page gets the same
	 * full insets, and the smallest remainder per side is returned.
	 */
	override fun onApplyWindowInsets(v: View?, insets: InsetsSnapshot?): InsetsSnapshot {
		val applied = ViewSupport.onApplyWindowInsets(v!!, insets!!)
		if (applied.isConsumed) {
			return applied
		} else {
			val left = applied.systemWindowInsetLeft
			val top = applied.systemWindowInsetTop
			val right = applied.systemWindowInsetRight
			val bottom = applied.systemWindowInsetBottom
			// This Rect is created once in the ViewPager constructor and overwritten on every
			// call.
			val innerPadding = primary as Rect
			innerPadding.left = left
			innerPadding.top = top
			innerPadding.right = right
			innerPadding.bottom = bottom
			val viewPager = secondary as ViewPager
			val childCount = viewPager.childCount

			for (index in 0 until childCount) {
				val after = ViewSupport.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied)
				// Keeps the minimum per side. For example, with a top inset of 48, a page
				// returning 0 and another returning 48 leave a top of 0.
				innerPadding.left = Math.min(after.systemWindowInsetLeft, innerPadding.left)
				innerPadding.top = Math.min(after.systemWindowInsetTop, innerPadding.top)
				innerPadding.right = Math.min(after.systemWindowInsetRight, innerPadding.right)
				innerPadding.bottom = Math.min(after.systemWindowInsetBottom, innerPadding.bottom)
			}

			return applied.replaceSystemWindowInsets(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
		}
	}

	override fun accept(t: Any) {
		when (mode) {
			// Counts the current list plus the requested amount against the limit. With no
			// settings the limit is 0, so any positive total throws. For example, 8 + 3 = 11
			// against a limit of 10 throws, while exactly 10 passes.
			24 -> {
				val requested = t as Int
				val total = (primary as ArrayList<*>).size + requested
				val settings: Settings? = ((secondary as DownloadLimitInteractor).userRepository as UserStore).getSettings()
				if (total > (settings?.maxDownloadLimit ?: 0)){
					throw LimitReachedException("Maximum download limit exceeded")
				}
				return
			}
			
			10 -> {
				StorageUtils.storePrimaryId((primary as FamilyProfileInteractor).preferences, (secondary as FenriRix).primaryId)
				return
			}
			else -> {
				// The user's stored library is always restored. The settings are cleared and the guest id set only when
				// the id differs from the one held in secondary, and a null previous id counts as
				// different.
				val user = t as User
				val pc = primary as UserSessionInteractor
				(pc.realmRepository as ContentStore).restoreRealmBackup(user.userId)
				if (user.userId != secondary as Int?) {
					pc.clearSettings()
					(pc.userRepository as UserStore).setGuestUserId(user.userId)
				}

				return
			}
		}
	}

	override fun apply(t: Any): Any {
		return when (mode) {
			0 -> {
				val product = t as roProduct
				// removeAll mutates the product's own list and drops every occurrence of each
				// listed id before the update is stored.
				val trackProductIds = product.trackProductIds.apply { removeAll(primary as List<Int>) }
				((secondary as PlaylistRepositoryImpl).realmRepository as ContentStore)
					.updateProductTracks(product.productId, ProductType.PLAYLIST.value, trackProductIds)
			}
			11 -> {
				val payload = t as RequestPayload
				val task = CallableTask(primary as UploadInteractor, secondary as String, payload, 13)
				DeferredResult(task, 2)
			}
			12 -> {
				((primary as AlbumInteractor)
					.realmRepository as ContentStore)
					.saveAlbum((secondary as Album))
			}
			13 -> {
				val progress = primary as List<*>
				val elapsedTime = MediaUtils.totalElapsedTime(progress)
				val audiobook = secondary as Audiobook
				// The same audiobook instance is mutated and returned, with all three values
				// derived from the one progress list.
				audiobook.totalElapsedTime = elapsedTime
				audiobook.totalTime = MediaUtils.totalTime(progress)
				audiobook.isFinished = MediaUtils.isFinished(progress)
				audiobook
			}
			14 -> {
				((secondary as EpisodeInteractor)
					.contentRepository as ContentStore)
					.storeItems((primary as List<*>))
			}
			15 -> {
				((primary as LanguageInteractor).userRepository as UserStore)
					.updateLanguage((secondary as Device).language)
			}
			16 -> {
				val authToken = t as AuthenticationToken
				c_2
					.a((primary as DeviceAuthInteractor).userRepository, (secondary as Device).uniqueId, (secondary as Device).token)
					.map(TokenMapper(authToken, 1))
			}
			17 -> {
				val user = t as User
				// The registration name joins the device id and the primary user id with a hyphen,
				// for example "abc-42".
				val device = primary as Device
				(secondary as DeviceRegistrationInteractor).deviceService
					.register(device.uniqueId, "${device.uniqueId}-${user.primaryUserId}", device.token)
			}
			18 -> {
				val isFavorite = t as Boolean
				val artist = secondary as Artist
				(primary as ArtistFollowInteractor).artistRepository.run { if (isFavorite) followArtists(arrayListOf(artist.id)) else unfollowArtist(artist.id) }
			}
			
			19 -> {
				((primary as ProductInteractor)
					.contentRepository as ContentStore)
					.storeProducts((secondary as ArrayList<*>))
			}
			20 -> {
				val user = t as User
				val interactor = secondary as StreamInteractor
				val streamManager = interactor.streamRepository
				val devices: List<AssociatedDevice>? = user.devices
				val deviceIndex = ModelUtils.deviceId((interactor.deviceRepository as DeviceInfo).uniqueId, devices!!)
				// A null list fails here with a NullPointerException before prepare runs.
				val productIds = primary as List<*>?
				streamManager.postOfflinePlays(productIds!! as List<com.galraro.data.station.model.request.OfflinePlaybackState>, deviceIndex)
			}
			21 -> {
				val downloadedProductIds = t as List<*>
				StorageUtils.readDownloads((primary as StreamInteractor).downloadStore)
					.flatMap(v_2(21, downloadedProductIds, secondary as ProductType))
			}
			26 -> {
				((secondary as LibraryInteractor)
					.contentRepository as ContentStore)
					.storeLibraryItems(primary as List<*>)
			}
			
			27 -> {
				val authToken = t as AuthenticationToken
				c_2
					.a((primary as TokenRefreshInteractor).userRepository, (secondary as Device).uniqueId, (secondary as Device).token)
					.map(TokenResultMapper(authToken, 5))
			}
			
			22 -> {
				(primary as LoginInteractor)
					.authenticationService
					.loginDevice((secondary as Device).uniqueId, (secondary as Device).token, (t as User).logins)
			}
			23 -> {
				// Ids come from the first component of each pair. The whole list goes to
				// HistoryMapper again, so the lookup results can be joined with the original
				// entries.
				val addDateList = t as List<*>
				val interactor = primary as HistoryInteractor

				(interactor.contentRepository as ContentStore)
					.findByIds(ArrayList<Int>(CollectionSizes.sizeOrDefault(addDateList, 10)).apply {
						val iterator = addDateList.iterator()
						while (iterator.hasNext()) {
							c0_2.u((iterator.next() as Pair<*, *>).first as Number, this)
						}
					})
					.flatMap(HistoryMapper(interactor, addDateList, secondary as User, 1))
			}
			// The input is ignored; this mode always emits the stored throwable.
			25 -> {
				Single.error(secondary as Throwable)
			}
			else -> {
				// True fetches a fresh user from the repository, while false re-emits the user
				// already held.
				if (t as Boolean)
				{
					((primary as UserSessionInteractor)
						.userRepository as UserStore)
						.run { refreshUser(true, false) }
				} else {
					Single.just((secondary as User))
				}
			}
		}
	}

	companion object {
		@JvmStatic
		fun acquireCrossProcessLock(context: Context): MultiModeCallback? {
			var lockChannel: FileChannel? = null
			var lockInstance: FileLock? = null
			var error: Throwable? = null

			try {
				val lockFile = File(context.filesDir, "generatefid.lock")
				lockChannel = RandomAccessFile(lockFile, "rw").channel
			} catch (t: Throwable) {
				if (t !is IOException && t !is Error && t !is OverlappingFileLockException) throw t
				error = t
			}

			if (error == null) {
				try {
					// Reached only when the channel was opened, so the non-null assertion holds.
					lockInstance = lockChannel!!.lock()
				} catch (t: Throwable) {
					if (t !is IOException && t !is Error && t !is OverlappingFileLockException) throw t
					error = t
				}
			}

			if (error == null) {
				return MultiModeCallback(3, lockChannel, lockInstance)
			}
			// Whatever was acquired before the failure is released and closed, with any errors
			// from that ignored.
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
			if (lockInstance != null) {
				try {
					lockInstance.release()
				} catch (ignore: IOException) {
				}

			}
			if (lockChannel != null) {
				try {
					lockChannel.close()
				} catch (ignore: IOException) {
				}

			}
			return null
		}

		@JvmStatic
		fun runOnMainThread(handler: Handler, listener: Runnable) {
			if (handler.looper == Looper.myLooper()) {
				listener.run()
			} else {
				handler.post(listener)
			}

		}
	}

	/**
	 * Mode 5 starts with both slots empty.
	 */
	constructor() {
		this.mode = 5
	}

	constructor(mode: Int, primary: Any?, secondary: Any?) {
		this.mode = mode
		this.primary = primary
		this.secondary = secondary
	}

	/**
	 * Takes the collaborators in secondary, primary order; the flag only selects this overload.
	 */
	constructor(mode: Int, secondary: Any?, primary: Any?, swapArgs: Boolean) {
		this.mode = mode
		this.secondary = secondary
		this.primary = primary
	}

	constructor(viewPager: ViewPager) {
		this.mode = 7
		this.secondary = viewPager
		this.primary = Rect()
	}

	override fun onSubscribe(disposable: SubscriptionHandle) {
		(primary as SingleObserver<Any>).onSubscribe(disposable)
	}

	override fun onError(e: Throwable) {
		(primary as SingleObserver<Any>).onError(e)
	}

	/**
	 * A null mapper result becomes a NullPointerException sent to onError, and fatal errors are
	 * rethrown by throwIfFatal. Returning there ensures downstream never gets both onError and
	 * onSuccess.
	 */
	override fun onSuccess(t: Any) {
		val value: Any? = try {
			Objects.requireNonNull((secondary as Function<Any, Any>).apply(t), "The mapper function returned a null value.")
		} catch (e: Throwable) {
			ErrorUtil.throwIfFatal(e)
			onError(e)
			return
		}

		(primary as SingleObserver<Any>).onSuccess(value!!)
	}

	/**
	 * Both parser paths are wrapped with the same filter list, so the default path is filtered
	 * too.
	 */
	override fun createParser(playlist: PlaylistManifest): LoadableParser<*> {
		return FilteringParser(6, (secondary as ParserFactory)
			.createParser(playlist), (primary as List<*>))
	}

	override fun createDefaultParser(): LoadableParser<*> {
		return FilteringParser(6, (secondary as ParserFactory)
			.createDefaultParser(), (primary as List<*>))
	}

	fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
		// A RemoteException is swallowed and only logged when the runtime exists; checkInitialized
		// runs before the logger is used.
		try {
			(primary as zzde).zzf(origin, name, params, timestamp)
		} catch (e: RemoteException) {
			val runtime = (secondary as AppMeasurementDynamiteService).a
			if (runtime != null) {
				val logger = runtime.logger
				MeasurementRuntime.checkInitialized(logger)
				logger.errorLog.log(e, "Event interceptor threw exception")
			}
		}
	}

	/**
	 * Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added during dispatch miss
	 * this event. Each listener receives the event on its own handler.
	 */
	fun dispatchMediaLoadData(loadData: LoadData) {
		for (entry in secondary as CopyOnWriteArrayList<ListenerAndHandler>) {
			val listener = entry.listener
			runOnMainThread(entry.handler, DispatchTask(this, listener, loadData, 20))
		}
	}

	fun onLoadStarted(
		headers: Map<*, *>?,
		dataType: Int,
		trackType: Int,
		trackFormat: Format?,
		trackSelectionReason: Int,
		trackSelectionData: Any?,
		mediaStartTimeUs: Long,
		mediaEndTimeUs: Long
	) {
		dispatchLoadStarted(
			LoadEventRecord(headers, 16),
			LoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, convertTimeUs(mediaStartTimeUs) , convertTimeUs(mediaEndTimeUs)))
	}

	fun dispatchLoadStarted(loadEventInfo: LoadEventRecord?, loadData: LoadData) {
		for (entry in secondary as CopyOnWriteArrayList<ListenerAndHandler>) {
			// The task code is 1 here, 2 in dispatchLoadCompleted and 0 in dispatchLoadCanceled;
			// these codes keep the event kinds apart.
			runOnMainThread(entry.handler, LoadEventTask(this, entry.listener, loadEventInfo, loadData, 1))
		}

	}

	fun onLoadCompleted(
		headers: Map<*, *>?,
		dataType: Int,
		trackType: Int,
		trackFormat: Format?,
		trackSelectionReason: Int,
		trackSelectionData: Any?,
		mediaStartTimeUs: Long,
		mediaEndTimeUs: Long
	) {
		dispatchLoadCompleted(
			LoadEventRecord(headers, 16),
			LoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, convertTimeUs(mediaStartTimeUs), convertTimeUs(mediaEndTimeUs)))
	}

	fun dispatchLoadCompleted(loadEventInfo: LoadEventRecord?, loadData: LoadData) {
		for (entry in secondary as CopyOnWriteArrayList<ListenerAndHandler>) {
			runOnMainThread(entry.handler, LoadEventTask(this, entry.listener, loadEventInfo, loadData, 2))
		}

	}

	fun onLoadCanceled(
		dataRequest: DataRequest,
		dataType: Int,
		trackType: Int,
		trackFormat: Format?,
		trackSelectionReason: Int,
		trackSelectionData: Any?,
		mediaStartTimeUs: Long,
		mediaEndTimeUs: Long
	) {
		val uri: Uri? = dataRequest.uri
		// Canceled loads always report empty headers.
		val headers = Collections.EMPTY_MAP
		val loadEventInfo = LoadEventRecord(headers, 16)
		val mediaStartTimeMs = convertTimeUs(mediaStartTimeUs)
		val mediaEndTimeMs = convertTimeUs(mediaEndTimeUs)
		dispatchLoadCanceled(loadEventInfo, LoadData(dataType
			, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs))
	}

	fun dispatchLoadCanceled(loadEventInfo: LoadEventRecord?, loadData: LoadData?) {
		for (entry in secondary as CopyOnWriteArrayList<ListenerAndHandler>) {
			runOnMainThread(entry.handler, LoadEventTask(this, entry.listener, loadEventInfo, loadData
				, 0))
		}
	}

	fun onLoadError(
		headers: Map<*, *>?,
		dataType: Int,
		trackType: Int,
		trackFormat: Format?,
		trackSelectionReason: Int,
		trackSelectionData: Any?,
		mediaStartTimeUs: Long,
		mediaEndTimeUs: Long,
		error: IOException?,
		wasCanceled: Boolean
	) {
		dispatchLoadError(
			LoadEventRecord(headers, 16)
			, LoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, convertTimeUs(mediaStartTimeUs), convertTimeUs(mediaEndTimeUs)), error, wasCanceled)
	}

	fun dispatchLoadError(
		loadEventInfo: LoadEventRecord?,
		loadData: LoadData,
		error: IOException?,
		wasCanceled: Boolean
	) {
		val copyOnWriteArrayList = secondary as CopyOnWriteArrayList<ListenerAndHandler>
		for (entry in copyOnWriteArrayList) {
			runOnMainThread(entry.handler, LoadErrorTask(this, entry.listener, loadEventInfo, loadData, error, wasCanceled))
		}
	}

	fun onDrmKeysLoaded() {
		val periodKey = primary as MediaPeriodKey
		val copyOnWriteArrayList = secondary as CopyOnWriteArrayList<ListenerAndHandler>
		for (entry in copyOnWriteArrayList) {
			// The DRM codes are 0 for keys loaded, 1 for acquired and 2 for released, all sharing
			// the same period key.
			runOnMainThread(entry.handler, DrmEventTask(this, entry.listener, periodKey, 0))
		}
	}

	fun onDrmSessionAcquired() {
		val periodKey = primary as MediaPeriodKey
		val copyOnWriteArrayList = secondary as CopyOnWriteArrayList<ListenerAndHandler>
		for (entry in copyOnWriteArrayList) {
			runOnMainThread(entry.handler, DrmEventTask(this, entry.listener, periodKey, 1))
		}

	}

	fun onDrmSessionReleased() {
		val periodKey = primary as MediaPeriodKey
		val copyOnWriteArrayList = secondary as CopyOnWriteArrayList<ListenerAndHandler>
		for (entry in copyOnWriteArrayList) {
			DrmEventTask(this, entry.listener, periodKey, 2).also { runnable ->
				runOnMainThread(entry.handler, runnable)
			}
		}

	}

	/**
	 * The wrapped callback hears about the destroy first. The popup and view cleanup follow.
	 */
	fun onDestroyActionMode(actionMode: SupportActionMode?) {
		val wrapper = primary as ActionModeCallbackAdapter
		val wrapped = wrapper.wrap(actionMode)
		(wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapped)

		val action = secondary as ActivityDelegate

		if (action.actionModePopup != null) {
			action.window.decorView.removeCallbacks(action.showActionModePopup)
		}

		var startAnimator: ViewAnimatorSupport?
		if (action.actionModeView != null) {
			startAnimator = action.fadeAnim
			// Cancels any running fade so two animators never drive the same view.
			if (startAnimator != null) {
				startAnimator.cancel()
			}

			startAnimator = ViewSupport.animate(action.actionModeView)
			startAnimator.alpha(0.0f)
			action.fadeAnim = startAnimator
			FadeListener(this, 2).also { listener ->
				startAnimator.setListener(listener)
			}
		}

		// Cleared before insets and back-callback state are refreshed, so both see no active mode.
		action.actionMode = null
		val windowDecor = action.subDecor
		val animatorMap = ViewSupport.animatorMap
		ViewInsetsSupport.requestApplyInsets(windowDecor)
		action.updateBackCallbackState()
	}

	fun onPrepareActionMode(actionMode: SupportActionMode?, menu: MenuModel?): Boolean {
		val windowDecor = secondary as ActivityDelegate
		val animatorMap = ViewSupport.animatorMap
		ViewInsetsSupport.requestApplyInsets(windowDecor.subDecor)
		val wrapper = primary as ActionModeCallbackAdapter
		val wrapped = wrapper.wrap(actionMode)
		// Each framework menu is wrapped once and cached, so the callback sees the same Menu
		// instance on every prepare.
		val menuMap = wrapper.menus as SmallArrayMap<Any?, Any?>
		var externalMenu = menuMap.get(menu) as Menu?
		if (externalMenu == null) {
			externalMenu = MenuWrapper(wrapper.context as Context, menu)
			menuMap.put(menu, externalMenu)
		}

		return (wrapper.callback as ActionMode.Callback).onPrepareActionMode(wrapped, externalMenu)
	}
}
