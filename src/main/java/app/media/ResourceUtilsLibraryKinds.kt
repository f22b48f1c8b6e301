// Play-services-ads helpers that R8 merged into ResourceUtils; no project code calls them.
// Left out of the build because they copy play-services-ads' non-public internals (the SCAR
// query-info request types, the ad executor and the ad request's content type).
package app.media

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbzk
import com.google.android.gms.internal.ads.zzdrj
import com.google.android.gms.internal.ads.zzfbp
import com.google.android.gms.internal.ads.zzfgs
import android.database.Cursor
import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.ViewGroup
import java.util.TreeMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwSubtypeNotRegistered

object ResourceUtilsLibraryKinds {
    /**
     * Looks first in the bundle nested under the AdMob adapter key and uses the outer bundle when
     * that is absent; a missing or empty query_info_type, or any string outside requester_type_0
     * to requester_type_8, gives the unspecified type, so "requester_type_5" gives UNITY and
     * "requester_type_9" gives UNSPECIFIED.
     */
    fun Bundle.getQueryInfoRequestType(): zzfgs {
        val adMobAdapterExtras =
            this.getBundle("com.google.ads.mediation.admob.AdMobAdapter")
        val adMobAdapterExtrasBundle =
            adMobAdapterExtras ?: this
        val queryInfoType = adMobAdapterExtrasBundle.getString("query_info_type")
        if (TextUtils.isEmpty(queryInfoType)) {
            return zzfgs.SCAR_REQUEST_TYPE_UNSPECIFIED
        }
        return when (queryInfoType) {
            "requester_type_0" -> zzfgs.SCAR_REQUEST_TYPE_ADMOB
            "requester_type_1" -> zzfgs.SCAR_REQUEST_TYPE_INBOUND_MEDIATION
            "requester_type_2" -> zzfgs.SCAR_REQUEST_TYPE_GBID
            "requester_type_3" -> zzfgs.SCAR_REQUEST_TYPE_GOLDENEYE
            "requester_type_4" -> zzfgs.SCAR_REQUEST_TYPE_YAVIN
            "requester_type_5" -> zzfgs.SCAR_REQUEST_TYPE_UNITY
            "requester_type_6" -> zzfgs.SCAR_REQUEST_TYPE_PAW
            "requester_type_7" -> zzfgs.SCAR_REQUEST_TYPE_GUILDER
            "requester_type_8" -> zzfgs.SCAR_REQUEST_TYPE_GAM_S2S
            else -> zzfgs.SCAR_REQUEST_TYPE_UNSPECIFIED
        }
    }

    /**
     * Callable on a null receiver: a null request or null extras give "unspecified", while extras
     * without the key give null, since getString returns null for a missing key.
     */
    fun zzm?.getQueryInfoTypeString(): String? {
        val extras = this?.c
        if (extras != null) {
            return extras.getString("query_info_type")
        }
        return "unspecified"
    }

    /** Runs the logging task on the ad executor when the controlling flag is enabled. */
    fun runOnAdExecutor(adLogger: zzdrj, action: String, vararg pairs: Pair<*, *>) {
        val flag = zzbci.zzgT
        // When the flag reads false, nothing is scheduled and the call returns at once.
        if (!(z3.t_2.d.c.zzb(flag) as Boolean)) return
        zzbzk.zza.execute(B3.r_2(adLogger, action, pairs, 7))
    }

    /**
     * Returns 2 whenever zzr is set, before the request is read; otherwise the result follows
     * which of J and O are non-null: neither gives 1, both give 5, only J gives 3, only O gives 4.
     */
    fun zzfbp.getAdContentType(): Int {
        if (zzr) return 2

        val request = zzd
        val mediationData = request.J
        val customRenderedAd = request.O

        return when {
            mediationData == null && customRenderedAd == null -> 1
            mediationData != null && customRenderedAd != null -> 5
            mediationData != null -> 3
            else -> 4
        }
    }
}


// Copies of kotlinx-coroutines' channel factory, AndroidX core's ViewGroup and Outline compat shims, Room's
// TableInfo readers and kotlinx-serialization's sealed-class lookup, which R8 merged into ResourceUtils;
// no project code calls them.
object ResourceUtilsLibraryCopies {
    /**
     * CONFLATED allows only SUSPEND and becomes a one-slot channel that drops the oldest element;
     * RENDEZVOUS and BUFFERED stay buffered only with SUSPEND and otherwise become one-slot
     * conflated channels with the given policy; UNLIMITED ignores the policy; any other capacity,
     * say 5, gives BufferedChannel(5) with SUSPEND or ConflatedBufferedChannel(5, policy)
     * otherwise.
     */
    fun <E> createChannel(
        capacity: Int = Channel.RENDEZVOUS,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): BufferedChannel<E> {
        return when (capacity) {
            Channel.CONFLATED -> {
                // A non-SUSPEND policy fails here with IllegalArgumentException, since CONFLATED
                // already fixes the policy to DROP_OLDEST.
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
            }

            Channel.RENDEZVOUS -> {
                if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.RENDEZVOUS)
                else ConflatedBufferedChannel(1, onBufferOverflow)
            }

            Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED)

            Channel.BUFFERED -> {
                if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                else ConflatedBufferedChannel(1, onBufferOverflow)
            }

            else -> {
                if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(capacity)
                else ConflatedBufferedChannel(capacity, onBufferOverflow)
            }
        }
    }

    /**
     * On API 29 and up the call goes straight through; below that it is tried only while
     * useFallbackWindowing is true, and the first NoSuchMethodError clears the flag so later calls
     * return at once.
     */
    fun ViewGroup.setTransitionGroupCompat(isTransitionGroup: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            k1.u_2.b(this, isTransitionGroup)
        } else if (!useFallbackWindowing) {
            return
        } else {
            try {
                k1.u_2.b(this, isTransitionGroup)
            } catch (e: NoSuchMethodError) {
                useFallbackWindowing = false
            }
        }
    }

    /**
     * Shared by every call on this object; nothing here sets it back to true.
     */
    @JvmField
    var useFallbackWindowing = true

    /** Reads the foreign key rows of a `PRAGMA foreign_key_list` cursor, sorted. */
    fun readForeignKeys(cursor: Cursor): List<c1.c_2> {
        // Column indexes are looked up once by name; rows are read from the cursor's current
        // position to its end.
        val idColumnIndex = cursor.getColumnIndex("id")
        val seqColumnIndex = cursor.getColumnIndex("seq")
        val fromColumnIndex = cursor.getColumnIndex("from")
        val toColumnIndex = cursor.getColumnIndex("to")

        val ret = buildList {
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumnIndex)
                val seq = cursor.getInt(seqColumnIndex)
                val from = cursor.getString(fromColumnIndex)
                val to = cursor.getString(toColumnIndex)
                add(c1.c_2(id, seq, from, to))
            }
        }
        // The result follows the row type's natural ordering, not cursor order.
        return ret.sorted()
    }

    /** Reads an index description, or returns null if the pragma lacks the expected columns. */
    fun readIndex(database: f1.c_2, name: String, unique: Boolean): c1.d_2? {
        database.E("PRAGMA index_xinfo(`$name`)").use { cursor ->
            val seqnoColumnIndex = cursor.getColumnIndex("seqno")
            val cidColumnIndex = cursor.getColumnIndex("cid")
            val nameColumnIndex = cursor.getColumnIndex("name")
            val descColumnIndex = cursor.getColumnIndex("desc")
            // If any of the four columns is missing, null is returned before any row is read.
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null
            }
            // Keyed by seqno, so columns and orders come out in key order whatever order rows
            // arrive in: rows (1, b, desc 1) and (0, a, desc 0) give columns [a, b] and orders
            // [ASC, DESC].
            val columnsMap = TreeMap<Int, String>()
            val ordersMap = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // SQLite gives a negative cid for the rowid and for expressions, so skipping them
                // keeps only named table columns.
                if (cursor.getInt(cidColumnIndex) < 0) {
                    continue
                }
                val seq = cursor.getInt(seqnoColumnIndex)
                val columnName = cursor.getString(nameColumnIndex)
                val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                columnsMap[seq] = columnName
                ordersMap[seq] = order
            }
            val columns = columnsMap.values.toList()
            val orders = ordersMap.values.toList()
            return c1.d_2(name, unique, columns, orders)
        }
    }

    @OptIn(InternalSerializationApi::class)
    fun SealedClassSerializer<Any>.findEncoderFor(encoder: Encoder, value: Any): SerializationStrategy<Any> {
        // throwSubtypeNotRegistered never returns, so the return below only sees a non-null
        // serializer; a class with no simple name, such as an anonymous one, is named by its
        // toString.
        val serializer = findPolymorphicSerializerOrNull(encoder, value)
        if (serializer == null) {
            val subClass = value::class
            throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
        }
        return serializer
    }

    /**
     * API 30 and up takes one call; API 29 uses another and ignores paths it rejects with
     * IllegalArgumentException; below 29 only convex paths are passed on, so a non-convex one
     * leaves the outline unchanged.
     */
    fun Outline.setOutlinePath(path: Path) {
        if (Build.VERSION.SDK_INT >= 30) {
            N4.c_2.a(this, path)
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                N4.b_2.a(this, path)
            } catch (e: IllegalArgumentException) {
                // Ignore paths that the platform rejects.
            }
        } else if (path.isConvex) {
            N4.b_2.a(this, path)
        }
    }
}
