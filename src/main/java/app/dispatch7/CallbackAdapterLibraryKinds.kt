// The library's own callbacks that R8 merged into CallbackAdapter: no project code creates these
// (the project builds it with kinds 4, 8, 14, 20 and 29 from a target, for its presenters and
// account provider; nothing builds the kind-only constructor or hands it an audio renderer, a
// layout, a title or a task). Left out of the build for good because they copy the non-public
// internals of ExoPlayer's audio sink listener, Glide's frame cache-key updater and model loader
// factory, RecyclerView's bounds check and fling controller, Material's collapsing title font
// callback, Crashlytics' settings parser, libphonenumber's pattern cache, Play services' task
// latch and ActivityOptionsCompat.
// The lines stand as they were in CallbackAdapter; `CallbackAdapter` in them means this class.
package app.dispatch7

import android.app.ActivityOptions
import audio.SinkListener
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.google.android.gms.tasks.OnCompleteListener
import fling.FlingTarget
import font.FontApplier
import layout.BoundsCallback
import loader.LoaderFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import audio.AudioEventListener
import audio.AudioRenderer
import audio.IntEventRunnable
import audio.UnderrunRunnable
import cache.LruStore
import com.google.android.gms.tasks.Task
import layout.ChildLayout
import layout.ChildLayoutParams
import loader.Loader
import loader.LoaderRegistry
import org.json.JSONException
import org.json.JSONObject
import patterns.PatternCache
import settings.SettingsData
import settings.SettingsTransform
import text.CollapsingTitle
import time.TimeProvider
import transform.DefaultSettingsTransform
import transform.VersionedSettingsTransform
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

class CallbackAdapterLibraryKinds : LoaderFactory, CacheKeyUpdater<Any>, FontApplier, SinkListener, OnCompleteListener<Any>,
	FlingTarget, BoundsCallback {

	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	/**
	 * Kind 6 gets exactly 8 bytes, one Long, which update reuses for every call.
	 */
	constructor(kind: Int) {
		this.kind = kind
		target =
			when (kind) {
				6 -> ByteBuffer.allocate(8)
				21 -> ArrayList<Any>()
				else -> LruStore(25)
			}
	}

	override fun onPositionChanged(position: Int) {
		val dispatcher = (target as AudioRenderer).eventDispatcher
		// Events are posted to the handler only when a listener is set; otherwise they are
		// dropped.
		if ((dispatcher.listener as AudioEventListener?) != null) {
			val event = IntEventRunnable(dispatcher, position, 0)
			(dispatcher.handler as Handler).post(event)
		}
	}

	override fun getViewStart(view: View): Int {
		// Start includes the left margin: decorated left 40 with margin 8 gives 32.
		val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
		return ChildLayout.decoratedLeft(view) - layoutParams.leftMargin
	}

	override fun markReady() {
		(target as AudioRenderer).discontinuityPending = true
	}

	override fun getScrollAmount(): Int {
		return (target as ChildLayout).leftPadding()
	}

	override fun applyTypeface(typeface: Typeface) {
		val title = target as CollapsingTitle
		if (title.updateTypeface(typeface)) {
			title.recalculate(false)
		}
	}

	override fun update(
		bytes: ByteArray,
		obj: Any,
		messageDigest: MessageDigest,
	) {
		val longValue: Long = obj as Long
		messageDigest.update(bytes)
		val byteBuffer = target as ByteBuffer
		// The buffer is shared across calls, so writes are serialized; position resets to 0 so
		// putLong always fits the 8 bytes.
		synchronized(byteBuffer) {
			(byteBuffer as Buffer).position(0)
			// array() hands over the whole backing array, which is exactly the 8 bytes just
			// written.
			messageDigest.update(byteBuffer.putLong(longValue).array())
		}
	}

	override fun scrollBy(velocity: Float): Boolean {
		val recyclerView = target as RecyclerView
		var velocityX = 0
		var velocityY = 0
		// Vertical scrolling is tested first, so when both hold the velocity goes to velocityY.
		when {
			recyclerView.layoutManager!!.canScrollVertically() -> velocityY = velocity.toInt()
			recyclerView.layoutManager!!.canScrollHorizontally() -> velocityX = velocity.toInt()
		}

		// A velocity below 1 truncates to 0, so the method returns false without stopping the
		// scroll.
		if (velocityX == 0 && velocityY == 0) {
			return false
		}
		recyclerView.stopScroll()
		return recyclerView.fling(velocityX, velocityY)
	}

	override fun onDownloadProgress(attachId: Int, downloaded: Long, total: Long) {
		val dispatcher = (target as AudioRenderer).eventDispatcher
		if ((dispatcher.listener as AudioEventListener?) != null) {
			val event = UnderrunRunnable(dispatcher, attachId, downloaded, total)
			(dispatcher.handler as Handler).post(event)
		}
	}

	override fun getRemainingSpace(): Int {
		val layoutManager = target as ChildLayout
		// Width minus right padding: 1080 - 24 = 1056.
		return layoutManager.width - layoutManager.rightPadding()
	}

	override fun getChildAt(index: Int): View {
		return (target as ChildLayout).childAt(index)
	}

	override fun getEndOffset(view: View): Int {
		val params: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams

		return ChildLayout.decoratedRight(view) + params.rightMargin
	}

	override fun getScrollVelocity(): Float {
		val recyclerView = target as RecyclerView
		val f: Float =
			when {
				// Returns the negated scroll factor of the scrolling axis, and 0 when neither scrolls.
				recyclerView.layoutManager!!.canScrollVertically() -> ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(recyclerView.context), recyclerView.context)
				recyclerView.layoutManager!!.canScrollHorizontally() -> ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(recyclerView.context), recyclerView.context)
				else -> return 0.0f
			}
		return -f
	}

	override fun stopScroll() {
		(target as RecyclerView).stopScroll()
	}

	@Throws(JSONException::class)
	fun parseSettings(jsonObject: JSONObject): SettingsData {
		// A missing key throws JSONException; any version other than 3 logs and falls back to
		// defaults.
		val format: Int = jsonObject.getInt("settings_version")
		val jsonTransform: SettingsTransform =
			when (format) {
				3 -> VersionedSettingsTransform(10)
				else -> {
					Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $format. Using default settings values.", null)
					DefaultSettingsTransform(10)
				}
			}
		return jsonTransform.buildFromJson(target as TimeProvider, jsonObject)
	}

	@Synchronized
	fun cachePattern(key: String, pattern: Pattern) {
		val cache = target as PatternCache
		cache.put(key, pattern)
	}

	/**
	 * Counts down on every completion, whether the task succeeded or failed.
	 */
	override fun onComplete(task: Task<Any>) {
		(target as CountDownLatch).countDown()
	}

	fun getOptionsBundle(): Bundle? {
		val activityOptions = target as ActivityOptions
		return activityOptions.toBundle()
	}

	override fun createPresenter(registry: LoaderRegistry): Loader<*, *> {
		return CachedLoader(target as LruStore)
	}
}
