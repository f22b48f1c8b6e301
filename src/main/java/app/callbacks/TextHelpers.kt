/*
 * Stateless helpers gathered in one singleton object. Each method takes its inputs, does one small
 * step and returns: appending to string builders, reading an element and asserting it is non-null,
 * pairing values, configuring views, storing values, or releasing a resource. Nothing is kept
 * between calls, so the methods can be called in any order. Several helpers throw on bad input:
 * the non-null getters fail on a missing or null element or an out-of-range index, and
 * parseIntPair fails on text that is not an integer.
 */
package app.callbacks

import androidx.recyclerview.widget.ListAdapter
import android.content.ContentProviderClient
import android.content.Intent
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.EmailOtpBinding
import app.loader.ImageManager
import io.reactivex.rxjava3.core.Single
import app.notification2.ViewUtils
import app.productlist.adapter.ShelfAdapter
import app.productpicker.BottomSheetProductPicker
import app.scroll.PagerScrollListener
import app.sync.ExpandedPlayerContract
import com.galraro.data.track.model.Track
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import security.prefs.EncryptedPrefs
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import localisation.localisedValue

/**
 * Small shared helpers for string building, view setup and resource cleanup.
 */
object TextHelpers {

    /**
     * Appends the four strings in argument order to the caller's builder, changing it in place;
     * nothing is returned.
     */
    fun appendAll(sb: StringBuilder, first: String, second: String, third: String, fourth: String) {
        sb.append(first); sb.append(second); sb.append(third); sb.append(fourth)
    }

    fun isNotNull(value: Any?): Boolean = value != null

    /**
     * Lowercases with the device's default locale, so the result can vary by locale; for example,
     * under a Turkish default "I" becomes a dotless ı rather than "i".
     */
    fun toLowerLocale(ctx: String, text: String, key: String): String = text.lowercase(Locale.getDefault())

    /**
     * Each call emits a fresh Any object as the single value.
     */
    fun createEmptyBean(tag: String): Single<Any> = Single.just(Any())

    /**
     * Calls with on the image manager before load, then returns layoutId unchanged.
     */
    fun bindLayout(imageMgr: ImageManager, container: LinearLayout, tag: String, layoutId: Int): Int {
        imageMgr.with(container); imageMgr.load(tag); return layoutId
    }

    /**
     * The Int key is boxed for the lookup; a missing key or a null value throws
     * NullPointerException through the non-null assertion.
     */
    fun getNonNullValue(key: Int, map: LinkedHashMap<Any?, Any?>): Any { val value = map.get(key); return value!! }

    /**
     * pos must lie within the adapter's current list, and a null item at that position throws.
     */
    fun getItemAt(adapter: ListAdapter<*, *>, pos: Int, tag: String): Any { val items = adapter.currentList; val value = items.get(pos); return value!! }

    /**
     * An index past the last segment throws; for the path "/a/b" the segments are ["a", "b"], so
     * index 1 gives "b".
     */
    fun getPathSegment(uri: Uri, index: Int, key: String): Any { val segments = uri.getPathSegments(); val value = segments.get(index); return value!! }

    /**
     * Returns whatever the view's context gives for that service name, which can be null.
     */
    fun getSystemServiceFrom(view: ViewGroup, key: String, service: String): Any? {
        val context = view.getContext(); return context.getSystemService(service)
    }

    /**
     * For example, 5 with "a", "-" and "z" gives "a5-z".
     */
    fun concatWithInt(num: Int, prefix: String, infix: String, suffix: String): String = StringBuilder(prefix).append(num).append(infix).append(suffix).toString()

    fun concatWithLong(num: Long, prefix: String): String = StringBuilder(prefix).append(num).toString()

    fun formatList(container: LinearLayout, key: String, list: List<*>): String {
        val ctx = container.getContext(); return ViewUtils.formatList(ctx, list)
    }

    fun concatThree(first: String, second: String, third: String): String = first + second + third

    /**
     * Returns the builder's whole content, including any text it held before this call.
     */
    fun appendCharAndGet(sb: StringBuilder, prefix: String, char: Char): String {
        sb.append(prefix); sb.append(char); return sb.toString()
    }

    fun appendAllAndGet(sb: StringBuilder, first: String, second: String, third: String, fourth: String): String {
        sb.append(first); sb.append(second); sb.append(third); sb.append(fourth); return sb.toString()
    }

    /**
     * Returns the builder itself, so 3 with "n=" and ";" holds "n=3;" and more can be appended.
     */
    fun newBuilderWithLong(num: Long, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(num).append(suffix)

    fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

    /**
     * Stores list under flag, replacing any earlier entry. The returned list is new, sized for
     * size items, and holds only item.
     */
    fun putAndCreateList(flag: Int, map: HashMap<Int, ArrayList<*>>, list: ArrayList<*>, size: Int, item: String): ArrayList<String> {
        map.put(flag, list); val result = ArrayList<String>(size); result.add(item); return result
    }

    fun intentPair(intent: Intent, key: String, first: String, second: String): Pair<String, String> = Pair(first, second)

    /**
     * Pairs key with the segment at index; an out-of-range index throws.
     */
    fun pathSegmentPair(uri: Uri, index: Int, key: String): Pair<String, Any?> {
        val segments = uri.getPathSegments(); val value = segments.get(index); return Pair(key, value)
    }

    /**
     * "12" with "n" gives ("n", 12); non-numeric text throws NumberFormatException.
     */
    fun parseIntPair(intStr: String, key: String): Pair<String, Int> {
        val num = Integer.parseInt(intStr); return Pair(key, num)
    }

    /**
     * Sets the background first, then hands back the activity's binding.
     */
    fun setBackgroundAndGetPresenter(frame: View, key: String, resId: Int, activity: EmailOtpActivity): EmailOtpBinding {
        frame.setBackgroundResource(resId); return activity.binding
    }

    /**
     * Passes ids, the picker's context and resId to ViewUtils.showToast.
     */
    fun setupViewContext(picker: BottomSheetProductPicker, tag: String, ids: Int, resId: Int) {
        val ctx = picker.getContext(); ViewUtils.showToast(ids, ctx, resId)
    }

    fun setImageAndCheck(image: ImageView, tag: String, resId: Int, container: ImageView, containerTag: String) {
        image.setImageResource(resId)
    }

    /**
     * Appends the id, so duplicate tracks give duplicate entries.
     */
    fun addTrackId(track: Track, list: ArrayList<Int>) { list.add(track.id) }

    fun addReleaseTitle(track: Track, titles: ArrayList<String>) { titles.add(track.releaseName) }

    /**
     * The builder is returned for more appending; 42 with "size:" and " max:" gives "size:42 max:".
     */
    fun concat(num: Number, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(num).append(suffix)

    /** Appends [text] and covers just that text with [span]; a null text appends nothing. */
    fun appendSpanned(builder: android.text.SpannableStringBuilder, text: CharSequence?, span: Any): android.text.SpannableStringBuilder {
        // The start is taken before appending, so the span covers only the new text.
        val start = builder.length
        builder.append(text ?: "")
        // With exclusive edges, text inserted later at either end of the range is not covered by
        // the span.
        builder.setSpan(span, start, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** The text in the view's language, or null when none of the translations has one. */
    fun localizedText(view: android.view.View, key: String, translations: List<com.galraro.data.util.LocalisedString>?): String? =
        view.context.localisedValue(translations)

    /**
     * The adapter is attached before the scroll listener, which is built from type, size and
     * pageSize.
     */
    fun setupRecyclerView(rv: FadingEdgeRecyclerView, adapter: ShelfAdapter, type: Int?, size: Int?, pageSize: Int) {
        rv.adapter = adapter; rv.addOnScrollListener(PagerScrollListener(type, size, pageSize))
    }

    fun putCurrentTime(contract: ExpandedPlayerContract, outState: Bundle, key: String) {
        // Stores the current wall-clock time in milliseconds under key.
        val now = System.currentTimeMillis(); outState.putLong(key, now)
    }

    /**
     * The checks run in order, and the first type that matches decides the single release call,
     * after which the method returns.
     */
    fun closeResource(resource: AutoCloseable) {
        if (resource is AutoCloseable) { resource.close(); return }
        if (resource is ExecutorService) { resource.shutdown(); return }
        if (resource is TypedArray) { resource.recycle(); return }
        if (resource is MediaMetadataRetriever) { resource.release(); return }
        if (resource is MediaDrm) { resource.release(); return }
        if (resource is DrmManagerClient) { resource.release(); return }
        if (resource is ContentProviderClient) { (resource as ContentProviderClient).release(); return }
        // Reached only when none of the type checks above matches.
        throw IllegalArgumentException()
    }

    fun putBooleanString(flag: Boolean, prefs: EncryptedPrefs, key: String) {
        // The flag is stored as the text "true" or "false" under key.
        val value = flag.toString(); prefs.putEncrypted(key, value)
    }
}
