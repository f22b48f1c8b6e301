/*
 * Holds two unrelated jobs behind one set of untyped fields, and what each field means depends on
 * the constructor used. The list constructor makes a paging step: apply appends each fetched page
 * of tags to a shared list, and then either caches the whole list and ends or asks the repository
 * for the next page. The ContextWrapper constructor gathers settings for an ExoPlayer bandwidth
 * meter, which build then assembles. The casts in apply succeed only for the first kind, and those
 * in build only for the second.
 */
package app.tag.paging

import android.content.Context
import android.content.ContextWrapper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.SparseArray
import com.galraro.data.tag.TagRepository
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.util.PagedResults
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import com.google.android.exoplayer2.upstream.BandwidthMeterAccess
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock as TimeSource
import java.util.Locale

class TagPageLoader : Function<PagedResults<Tag>, Single<List<Tag>>> {

    val target: Any
    val source: Any
    val offset: Int
    val mode: Any
    val flag: Boolean

    constructor(items: ArrayList<Tag>, dataSource: TagRepository, tagType: TagType, includeChildren: Boolean, pageOffset: Int) {
        target = items
        source = dataSource
        mode = tagType
        flag = includeChildren
        offset = pageOffset
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): DefaultBandwidthMeter {
        val initialBitrates = source as SparseArray<Long>
        val timeSource = mode as TimeSource
        val context = target as Context
        val builder = DefaultBandwidthMeter.Builder(context)
        // Copies each network-type key and its initial bitrate into the builder. It then uses
        // offset as the sliding window's maximum weight, and flag to reset estimates when the
        // network type changes.
        for (i in 0 until initialBitrates.size()) builder.setInitialBitrateEstimate(initialBitrates.keyAt(i), initialBitrates.valueAt(i))
        return builder.setSlidingWindowMaxWeight(offset).setClock(timeSource).setResetOnNetworkTypeChange(flag).build()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(pagedResults: PagedResults<Tag>): Single<List<Tag>> {

        val items = target as ArrayList<Tag>
        items.addAll(pagedResults.results)

        val count = pagedResults.results.size
        val tagType = mode as TagType
        val dataSource = source as TagRepository
        val limit = 99
        val newPageOffset = offset + limit
        // A page with fewer than 99 results counts as the last. With offset 0 and 40 results, the
        // full list is cached under the tag type's value and returned. With 99 results, the next
        // request starts at offset 99 and carries the same growing list.
        return if (count < limit) {
            val tagCache = dataSource.tagCache
            tagCache.putEncrypted(tagType.value, tagCache.gson.toJson(items))
            Single.just(items)
        } else {
            dataSource.getCachedOrRemoteTags(tagType, flag, newPageOffset, items)
        }
    }

    // Picks initial bitrate estimates per network type from the device's country.
    constructor(wrapper: ContextWrapper) {
        target = wrapper.applicationContext
        val telephonyManager = wrapper.getSystemService("phone") as TelephonyManager?
        val networkCountryIso = telephonyManager?.networkCountryIso
        val countryCode = if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
            networkCountryIso?.uppercase(Locale.US)
        } else {
            Locale.getDefault().country?.uppercase(Locale.US)
        }
        // Without a known country group, each table is read at index 2.
        var groups = BandwidthMeterAccess.countryGroups(countryCode)
        if (groups == null) {
            groups = intArrayOf(2, 2, 2, 2)
        }
        val initialBitrates = SparseArray<Long>(6)
        initialBitrates.append(0, 1000000L)
        val wifiBitrates = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI
        initialBitrates.append(2, wifiBitrates[groups[0]])
        initialBitrates.append(3, DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G[groups[1]])
        initialBitrates.append(4, DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G[groups[2]])
        initialBitrates.append(5, DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G[groups[3]])
        // Reuses the wifi estimate chosen for key 2.
        initialBitrates.append(7, wifiBitrates[groups[0]])
        source = initialBitrates
        offset = 2000
        mode = TimeSource.DEFAULT
        flag = true
    }
}
