// The library's own lambdas that R8 merged into MultiModeCallback: no project code creates these
// modes (the project builds it only with its provider, single-observer and interactor modes 1, 4, 11,
// 12, 18 to 21 and 27 to 29). Left out of the build for good because they copy the non-public internals
// of ExoPlayer (media source event dispatcher, HLS filtering parser factory), Firebase installations
// (cross-process lock), AndroidX ViewPager (window insets listener), AppCompat (action mode callback
// wrapper) and Google Analytics measurement (event interceptor).
// The lines stand as they were in MultiModeCallback; `MultiModeCallback` in them means this class.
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
import com.google.android.gms.internal.measurement.zzde
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.exoplayer2.Format
import com.galraro.data.terms.LoadEventRecord
import delegate.ActivityDelegate
import delegate.FadeListener
import dispatch.DispatchTask
import hls.ParserFactory
import hls.PlaylistManifest
import measurement.EventInterceptorListener
import measurement.MeasurementRuntime
import com.google.android.exoplayer2.util.Util as TimeUtil
import menu.MenuModel
import menu.MenuWrapper
import parsing.FilteringParser
import source.DrmEventTask
import source.ListenerAndHandler
import com.google.android.exoplayer2.source.MediaLoadData as LoadData
import source.LoadErrorTask
import source.LoadEventTask
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId as MediaPeriodKey
import upstream.DataRequest
import upstream.LoadableParser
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One instance serves one role picked by mode, with primary and secondary holding that role's two
 * collaborators. Every method casts them to the types its own role expects, so calling a method
 * built for another role fails with a ClassCastException instead of doing nothing.
 */
class MultiModeCallbackLibraryKinds: InsetsListener, ParserFactory, EventInterceptorListener {
	@JvmField val mode: Int
	@JvmField var primary: Any? = null
	@JvmField var secondary: Any? = null

	constructor(mode: Int, primary: Any?, secondary: Any?) {
		this.mode = mode
		this.primary = primary
		this.secondary = secondary
	}

	/**
	 * Undoes acquireCrossProcessLock, where primary is the channel and secondary the lock. The
	 * lock is released before its channel is closed. An IOException from either step is logged and
	 * dropped, so it never reaches the caller; if the release throws, the close is skipped.
	 */
	fun releaseLock() {
		try {
			(secondary as FileLock).release()
			(primary as FileChannel).close()
		} catch (ioException: IOException) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ioException)
		}

	}

	/**
	 * Converts a media time from microseconds to milliseconds with ExoPlayer's Util.usToMs; for
	 * example, 2,500,000 becomes 2,500. A result equal to -9223372036854775807 is returned as that
	 * same value.
	 */
	fun convertTimeUs(micros: Long): Long {
		val timeMs = TimeUtil.usToMs(micros)
		return if (timeMs == -9223372036854775807L) -9223372036854775807L else timeMs
	}

	/**
	 * Used in the ViewPager role. The pager applies the insets itself first, and if it consumes
	 * them they are returned as they are. Otherwise the same insets go to every child, and for
	 * each side the smallest system window inset left by any child is kept. For example, a top
	 * inset of 48 with children returning 48 and 0 gives 0. Null arguments throw a
	 * NullPointerException.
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
			// The Rect from the constructor is reused across calls. It is overwritten here before
			// the loop, so each pass starts from this pass's insets and not from the last pass's
			// minima.
			val innerPadding = primary as Rect
			innerPadding.left = left
			innerPadding.top = top
			innerPadding.right = right
			innerPadding.bottom = bottom
			val viewPager = secondary as ViewPager
			val childCount = viewPager.childCount

			// With no children the loop is skipped, and the returned insets carry the pager's own
			// values unchanged.
			for (index in 0 until childCount) {
				val after = ViewSupport.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied)
				innerPadding.left = Math.min(after.systemWindowInsetLeft, innerPadding.left)
				innerPadding.top = Math.min(after.systemWindowInsetTop, innerPadding.top)
				innerPadding.right = Math.min(after.systemWindowInsetRight, innerPadding.right)
				innerPadding.bottom = Math.min(after.systemWindowInsetBottom, innerPadding.bottom)
			}

			return applied.replaceSystemWindowInsets(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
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

			// The lock is tried only once the channel has opened, because lockChannel is still
			// null if opening failed.
			if (error == null) {
				try {
					lockInstance = lockChannel!!.lock()
				} catch (t: Throwable) {
					if (t !is IOException && t !is Error && t !is OverlappingFileLockException) throw t
					error = t
				}
			}

			if (error == null) {
				return MultiModeCallback(3, lockChannel, lockInstance)
			}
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
	 * Builds the ViewPager role used by onApplyWindowInsets. The Rect is allocated once here and
	 * reused as scratch space for every insets pass.
	 */
	constructor(viewPager: ViewPager) {
		this.mode = 7
		this.secondary = viewPager
		this.primary = Rect()
	}


	/**
	 * Both parsers come from the factory in secondary and are wrapped with the list in primary.
	 * Playlist loads and default loads therefore go through the same kind of FilteringParser.
	 */
	override fun createParser(playlist: PlaylistManifest): LoadableParser<*> {
		return FilteringParser(6, (secondary as ParserFactory)
			.createParser(playlist), (primary as List<*>))
	}

	override fun createDefaultParser(): LoadableParser<*> {
		return FilteringParser(6, (secondary as ParserFactory)
			.createDefaultParser(), (primary as List<*>))
	}

	/**
	 * Forwards the event to the interceptor in primary. A RemoteException from it is logged
	 * through the service's measurement runtime when that runtime exists, and is dropped when it
	 * does not. Other exceptions propagate.
	 */
	fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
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
	 * secondary holds the listener and handler pairs, and each listener gets its own task on its
	 * own handler's thread. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added
	 * or removed during dispatch neither throw nor change this loop. The same holds for every
	 * dispatch method below.
	 */
	fun dispatchMediaLoadData(loadData: LoadData) {
		for (entry in secondary as CopyOnWriteArrayList<ListenerAndHandler>) {
			val listener = entry.listener
			runOnMainThread(entry.handler, DispatchTask(this, listener, loadData, 20))
		}
	}

	/**
	 * Builds the event record from the headers and the load data, with both media times converted
	 * to milliseconds, then hands both to dispatchLoadStarted. The completed and error variants
	 * below follow the same steps.
	 */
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

	/**
	 * LoadEventTask is shared with the completed and canceled dispatches, which differ only in the
	 * last argument: 1 here, 2 for completed and 0 for canceled.
	 */
	fun dispatchLoadStarted(loadEventInfo: LoadEventRecord?, loadData: LoadData) {
		for (entry in secondary as CopyOnWriteArrayList<ListenerAndHandler>) {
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
		// No request headers are forwarded for a canceled load; its event record is built from an
		// empty map.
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
		// The IOException and the wasCanceled flag pass unchanged to LoadErrorTask, along with the
		// converted load data.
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

	/**
	 * In the DRM role primary is the media period key. All three DRM events send it to every
	 * listener through DrmEventTask and differ only in the last argument: 0 for keys loaded, 1 for
	 * session acquired and 2 for session released.
	 */
	fun onDrmKeysLoaded() {
		val periodKey = primary as MediaPeriodKey
		val copyOnWriteArrayList = secondary as CopyOnWriteArrayList<ListenerAndHandler>
		for (entry in copyOnWriteArrayList) {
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
	 * The app's callback is told first, receiving the support action mode in wrapped form. Then
	 * the pending popup show is cancelled, the action mode view fades to alpha 0 and actionMode is
	 * cleared. Last, insets are re-requested on the sub decor and the back callback state is
	 * updated.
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

		action.actionMode = null
		val windowDecor = action.subDecor
		val animatorMap = ViewSupport.animatorMap
		ViewInsetsSupport.requestApplyInsets(windowDecor)
		action.updateBackCallbackState()
	}

	/**
	 * Re-requests insets on the sub decor, then asks the app's callback to prepare, passing it a
	 * Menu wrapper for the given menu model and returning the callback's answer.
	 */
	fun onPrepareActionMode(actionMode: SupportActionMode?, menu: MenuModel?): Boolean {
		val windowDecor = secondary as ActivityDelegate
		val animatorMap = ViewSupport.animatorMap
		ViewInsetsSupport.requestApplyInsets(windowDecor.subDecor)
		val wrapper = primary as ActionModeCallbackAdapter
		val wrapped = wrapper.wrap(actionMode)
		// Wrappers are cached per menu model. Repeated prepare calls for the same menu therefore
		// pass the same MenuWrapper instead of building a new one each time.
		val menuMap = wrapper.menus as SmallArrayMap<Any?, Any?>
		var externalMenu = menuMap.get(menu) as Menu?
		if (externalMenu == null) {
			externalMenu = MenuWrapper(wrapper.context as Context, menu)
			menuMap.put(menu, externalMenu)
		}

		return (wrapper.callback as ActionMode.Callback).onPrepareActionMode(wrapped, externalMenu)
	}
}
