/*
 * TaskHolder2 keeps an integer kind and three untyped slots, and each constructor fills the slots
 * with the objects one group of methods needs. The groups are CleverTap event rows in a
 * DatabaseHelper table, the cached GUID map in CleverTap storage, WorkManager tag rows,
 * ConstraintLayout measuring, a view-model lookup, browse and media-item lists, and a Provider
 * that builds a VideoPlaybackController. The companion object adds NTP-style timestamp packing and
 * an HLS segment search that need no instance. Most methods cast the slots without checking kind,
 * so an instance only works with the methods that match the constructor that built it. Only
 * apply(o1) branches on kind.
 */
package app.dispatch4

import com.galraro.R
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStore
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkTag
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.auto.browser.AdapterAction as BrowseCategory
import app.auto.browser.ContentBrowseLoader as BrowseTreeBuilder
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.pushnotification.work.CTFlushPushImpressionsWork
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.util.ZipStatus
import javax.inject.Provider
import app.deeplink.DeepLinks
import app.videoplayer.VideoPlaybackController
import com.clevertap.android.sdk.cryption.CryptHandlerAccess
import com.clevertap.android.sdk.Logger as CleverTapLogger
import com.clevertap.android.sdk.StorageHelper
import com.clevertap.android.sdk.db.DatabaseHelper
import com.clevertap.android.sdk.db.Table
import com.clevertap.android.sdk.utils.CTJsonConverter
import app.data.PlaybackUseCase
import app.mapping.StreamSyncDependencies
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject
import androidx.work.OneTimeWorkRequest.Builder
import androidx.work.OneTimeWorkRequest
import androidx.work.NetworkType
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Player.Listener
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure

class TaskHolder2 : io.reactivex.rxjava3.functions.Function4<Any, Any, Any, Any, Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>, javax.inject.Provider<Any?> {
    /**
     * Tag of the slot layout chosen by the constructor; only the single-argument apply branches on
     * it.
     */
    @JvmField
    val kind: Int

    /**
     * The slot contents depend on the constructor, and every method casts them to the type it
     * expects.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The Boolean only sets this signature apart from the one above; the arguments arrive in a
     * different order but land in the same slots.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, reordered: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 4 holds the three parallel lists that insertSorted keeps in order: values in first,
     * secondary keys in second, primary keys in third.
     */
    constructor() {
        this.kind = 4
        this.first = ArrayList<Any?>()
        this.second = ArrayList<Any?>()
        this.third = ArrayList<Any?>()
    }

    constructor(url: Uri, headers: Map<*, *>, body: String?) {
        this.kind = 14
        this.first = url
        this.second = headers
        this.third = body
    }

    /**
     * Kind 28 is the layout read by insertEvent, incrementEventCount, trimOldEvents and
     * eventExists, which use first and third.
     */
    constructor(db: DatabaseHelper, logger: CleverTapLogger, table: Table) {
        this.kind = 28
        this.first = db
        this.second = logger
        this.third = table
    }

    /**
     * Kind 0 is the layout for insertTags and getTagsForWorkSpecId.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.first = database
        // The served Room adapter and statement of the worktag table, as WorkManager's tag DAO holds them.
        this.second = object : EntityInsertionAdapter<WorkTag>(database) {
            override fun createQuery() = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: WorkTag) {
                statement.bindString(1, entity.tag)
                statement.bindString(2, entity.workSpecId)
            }
        }
        this.third = object : SharedSQLiteStatement(database) {
            override fun createQuery() = "DELETE FROM worktag WHERE work_spec_id=?"
        }
    }

    /**
     * Kind 10 puts the config in first and the context in second, the order every cached-GUID
     * method expects; third is the crypt handler those methods use.
     */
    constructor(context: Context, config: CleverTapInstanceConfig, cryptHandler: CryptHandlerAccess) {
        this.kind = 10
        this.second = context
        this.first = config
        this.third = cryptHandler
    }

    constructor(store: ViewModelStore, factory: Factory, extras: CreationExtras) {
        this.kind = 13
        this.first = store
        this.second = factory
        this.third = extras
    }

    /**
     * Kind 22 is the layout scheduleFlushPushImpressions reads: context in first and account id in
     * second. Any other kind gets the config/context layout of the kind 10 constructor but leaves
     * third null.
     */
    constructor(context: Context, config: CleverTapInstanceConfig, kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                this.first = context
                val accountId: String = config.accountId
                this.second = accountId
                this.third = config.logger
            }
            else -> {
                this.second = context
                this.first = config
            }
        }
    }

    /**
     * Kind 24 serves the layout methods: the list for collectMatchConstraintWidgets, one Measure
     * reused by measureWidget, and the container that applyContainerSize lays out.
     */
    constructor(container: ConstraintWidgetContainer) {
        this.kind = 24
        this.first = ArrayList<Any?>()
        this.second = BasicMeasure.Measure()
        this.third = container
    }

    companion object {
        @JvmStatic
        fun readUnsignedInt(offset: Int, buffer: ByteArray): Long {
            // Big-endian: the four bytes from offset form an unsigned 32-bit value, e.g. bytes
            // 0x00 0x00 0x01 0x02 give 258. The buffer needs at least offset + 4 bytes.
            return ((buffer[offset].toInt() and 0xff).toLong() shl 24) +
                ((buffer[offset + 1].toInt() and 0xff).toLong() shl 16) +
                ((buffer[offset + 2].toInt() and 0xff).toLong() shl 8) +
                (buffer[offset + 3].toInt() and 0xff)
        }

        // 2208988800 is the number of seconds between the NTP epoch (1900) and the Unix epoch (1970)
        @JvmStatic
        fun readTimestamp(offset: Int, buffer: ByteArray): Long {
            val seconds = readUnsignedInt(offset, buffer)
            // The second word is a 1/2^32 fraction of a second, scaled to milliseconds. A fraction
            // of 2147483648 adds 500 ms, and whole seconds equal to 2208988800 give 0 before the
            // fraction is added.
            return readUnsignedInt(offset + 4, buffer) * 1000L / 4294967296L + (seconds - 2208988800L) * 1000L
        }

        @JvmStatic
        fun writeTransmitTimestamp(millis: Long, buffer: ByteArray) {
            // Writes only bytes 40 through 47, so the buffer needs at least 48 bytes. For millis =
            // 1500: seconds = 1, ntpSeconds = 2208988801, fraction = 500 * 4294967296 / 1000 =
            // 2147483648, so bytes 44 to 46 become 0x80 0x00 0x00.
            val seconds = millis / 1000L
            val ntpSeconds = seconds + 2208988800L
            // High-order (seconds) timestamp
            buffer[40] = (ntpSeconds shr 24).toInt().toByte()
            buffer[41] = (ntpSeconds shr 16).toInt().toByte()
            buffer[42] = (ntpSeconds shr 8).toInt().toByte()
            buffer[43] = ntpSeconds.toInt().toByte()
            // Low-order (fraction) timestamp
            val fraction = (millis - seconds * 1000L) * 4294967296L / 1000L
            buffer[44] = (fraction shr 24).toInt().toByte()
            buffer[45] = (fraction shr 16).toInt().toByte()
            buffer[46] = (fraction shr 8).toInt().toByte()
            // Last byte is random noise
            buffer[47] = (Math.random() * 255.0).toInt().toByte()
        }

        // Index of the segment that contains the given position, or -1 if it lies before the first one
        @JvmStatic
        fun findSegmentIndex(playlist: HlsMediaPlaylist, positionUs: Long): Int {
            // Assumes relativeStartTimeUs rises from segment to segment, because binarySearch
            // needs a sorted list.
            val segments = playlist.segments as List<*>
            val startTimes = segments.map { (it as HlsMediaPlaylist.Segment).relativeStartTimeUs }
            // A miss returns -(insertion point) - 1.
            val index = startTimes.binarySearch(positionUs)
            if (index >= 0) {
                return index
            }
            // Here insertion = insertion point + 1, so subtracting 2 gives the segment before the
            // insertion point. With starts [0, 10, 20] and position 15: index = -3, insertion = 3,
            // result 1. A position of -5 gives index -1, insertion 1, result -1.
            var insertion = -index
            if (insertion - 1 > 0) {
                insertion -= 2
                return insertion
            }
            return -1
        }
    }

    /**
     * Needs the kind 13 layout. A new ViewModelProvider is made per call, but the stored models
     * live in the ViewModelStore, so repeated calls with the same key and class share one
     * instance.
     */
    fun getViewModel(key: String, modelClass: kotlin.reflect.KClass<out ViewModel>): ViewModel {
        // The served provider (lifecycle 2.6) does the same: it returns the stored model when it is
        // an instance of modelClass, else creates one with the extras plus the key, stores it and
        // clears the one it replaces.
        return ViewModelProvider(first as ViewModelStore, second as Factory, third as CreationExtras).get(key, modelClass.java)
    }

    /**
     * Needs the kind 22 layout. It returns without scheduling on API 26 or lower, or when the app
     * targets 26 or lower.
     */
    fun scheduleFlushPushImpressions() {
        val context = first as Context
        if (Build.VERSION.SDK_INT > 26) {
            if (context.applicationContext.applicationInfo.targetSdkVersion > 26) {
                val packageName = context.packageName
                try {
                    val runningAppProcesses =
                        (context.getSystemService("activity") as ActivityManager).runningAppProcesses
                    val myPid = android.os.Process.myPid()
                    // only schedule from the app's own main process
                    if (runningAppProcesses.none { it.pid == myPid && packageName == it.processName }) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val accountId = second as String
                CleverTapLogger.v(accountId, "scheduling one time work request to flush push impressions...")
                try {
                    // The content-URI trigger set stays empty; the request requires a connected
                    // network.
                    val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                    val networkType = NetworkType.CONNECTED
                    val constraints = Constraints(
                        networkType, true, false, false, false, -1L, -1L,
                        if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
                    )
                    val request = Builder(CTFlushPushImpressionsWork::class.java).setConstraints(constraints).build()
                    val workManager = WorkManager.getInstance(context)
                    // KEEP leaves an already queued or running request under the same unique name
                    // in place, so repeated calls do not stack requests.
                    val policy = ExistingWorkPolicy.KEEP
                    workManager.enqueueUniqueWork("CTFlushPushImpressionsOneTime", policy, request)
                    CleverTapLogger.v(accountId, "Finished scheduling one time work request to flush push impressions...")
                } catch (e: Throwable) {
                    CleverTapLogger.v(accountId, "Failed to schedule one time work request to flush push impressions.", e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Needs the kind 28 layout. It returns -2 when the helper reports no room, -1 after an insert
     * failure, and otherwise the value from insertWithOnConflict.
     */
    fun insertEvent(deviceID: String, eventName: String, normalizedEventName: String): Long {
        val dbHelper = first as DatabaseHelper
        val hasSpace = dbHelper.belowMemThreshold()
        if (!hasSpace) {
            CleverTapLogger.v("There is not enough space left on the device to store data, data discarded")
            return -2L
        }
        val tableName = (third as Table).tableName
        CleverTapLogger.v("Inserting event $eventName with deviceID = $deviceID in $tableName")
        // A new row starts with count 1 and with firstTs and lastTs at the same moment.
        // incrementEventCount later moves only lastTs.
        val currentTimeMillis = System.currentTimeMillis()
        val values = ContentValues()
        values.put("eventName", eventName)
        values.put("normalizedEventName", normalizedEventName)
        values.put("firstTs", currentTimeMillis)
        values.put("lastTs", currentTimeMillis)
        values.put("count", 1)
        values.put("deviceID", deviceID)
        return try {
            dbHelper.writableDatabase.insertWithOnConflict(tableName, null, values, 5)
        } catch (e: Exception) {
            CleverTapLogger.v("Error adding row to table $tableName Recreating DB. Exception: $e")
            // Any insert exception closes the helper and deletes the whole database, so every
            // earlier row in every table of that helper is lost, not only this event.
            dbHelper.close()
            // The served helper's deleteDatabase deletes its file and logs when that fails.
            dbHelper.deleteDatabase()
            -1L
        }
    }

    /**
     * Each tag commits in its own transaction. If one insert throws, the loop stops, but the tags
     * already inserted stay committed. INSERT OR IGNORE leaves a conflicting row untouched.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val entry = WorkTag(tag, id)
            val database: WorkDatabase = first as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            // Each tag gets its own try/finally, so endTransaction still runs when insert throws.
            try {
                (second as EntityInsertionAdapter<WorkTag>).insert(entry)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Needs the kind 24 layout. Index 0 of the behaviour and match-constraint arrays is horizontal
     * and index 1 is vertical.
     */
    fun measureWidget(measureStrategy: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer): Boolean {
        val behaviours = widget.mListDimensionBehaviors
        // The same Measure instance is shared by every call, so all of its inputs are reset here
        // each time. measureStrategy is set back to 0 after measuring.
        val measure = second as BasicMeasure.Measure
        measure.horizontalBehavior = behaviours[0]
        measure.verticalBehavior = behaviours[1]
        measure.horizontalDimension = widget.width
        measure.verticalDimension = widget.height
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy
        val horizontalMatch = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio = horizontalMatch && widget.mDimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.mDimensionRatio > 0.0f
        val matchConstraints = widget.mResolvedMatchConstraintDefault
        // A dimension is measured as FIXED only when it is MATCH_CONSTRAINT, the widget has a
        // positive dimension ratio, and its resolved match-constraint default equals 4.
        if (horizontalUseRatio && matchConstraints[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && matchConstraints[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }
        // The measurer fills the measured fields of the shared Measure, and those are copied back
        // onto the widget.
        measurer.measure(widget, measure)
        widget.width = measure.measuredWidth
        widget.height = measure.measuredHeight
        widget.setHasBaseline(measure.measuredHasBaseline)
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.measureStrategy = 0
        // Tells the caller whether the measurer asked for a solver pass for this widget.
        return measure.measuredNeedsSolverPass
    }

    /**
     * Needs the kind 10 layout. It does nothing when either argument is null. Errors while reading
     * keys or values are logged, not thrown.
     */
    fun removeCachedGuid(guid: String?, key: String?) {
        if (guid != null && key != null) {
            val cached = readCachedGuids()
            try {
                // The keys are copied into a list first, so removing entries from the JSONObject
                // does not disturb the iteration.
                val keys = cached.keys().asSequence().toList().iterator()
                while (keys.hasNext()) {
                    val cachedKey = keys.next()
                    // The match is case-insensitive and by substring. For example, key "email"
                    // matches the cached key "Email_42" when the stored value equals guid.
                    if (cachedKey.lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault())) &&
                        cached.getString(cachedKey) == guid
                    ) {
                        cached.remove(cachedKey)
                        val json = cached.toString()
                        // The map is written back after every removal, with the new entry count as
                        // its size.
                        storeCachedGuids(cached.length(), json)
                    }
                }
            } catch (e: Throwable) {
                val config = first as CleverTapInstanceConfig
                CleverTapLogger.v(config.accountId, "Error removing cached key: $e")
            }
        }
    }

    /**
     * A null json stores nothing, not even the size.
     */
    fun storeCachedGuids(size: Int, json: String?) {
        if (json != null) {
            val config = first as CleverTapInstanceConfig
            val lengthKey = StorageHelper.storageKeyWithSuffix(config.accountId, "cachedGUIDsLengthKey")
            val context = second as Context
            // The size is written before the map. A size of 0 then removes the stored map instead
            // of writing json.
            StorageHelper.putInt(context, lengthKey, size)
            config.log("ON_USER_LOGIN", "Storing size of cachedGUIDs: $size")
            // Failures while removing are logged and swallowed. Either way the call returns here,
            // leaving the stored size at 0.
            if (size == 0) {
                try {
                    StorageHelper.remove(context, StorageHelper.storageKeyWithSuffix(config.accountId, "cachedGUIDsKey"))
                    config.log("ON_USER_LOGIN", "removeCachedGUIDs:[]")
                    return
                } catch (e: Throwable) {
                    CleverTapLogger.v(config.accountId, "Error removing guid cache: $e")
                    return
                }
            }
            StorageHelper.putString(context, StorageHelper.storageKeyWithSuffix(config.accountId, "cachedGUIDsKey"), json)
            config.log("ON_USER_LOGIN", "setCachedGUIDs:[$json]")
        }
    }

    /**
     * Needs the kind 24 layout. The pass argument is not read. Sizes go onto layout, but the pass
     * runs on the container held in third.
     */
    fun applyContainerSize(layout: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = layout.minWidth
        val minHeight = layout.minHeight
        // The minimum sizes are zeroed while the new size is applied. Afterwards they are restored,
        // with negative values clamped to 0.
        layout.minWidth = 0
        layout.minHeight = 0
        layout.width = width
        layout.height = height
        // For example, a saved minWidth of -5 comes back as 0, and 120 comes back unchanged.
        if (minWidth < 0) {
            layout.minWidth = 0
        } else {
            layout.minWidth = minWidth
        }
        if (minHeight < 0) {
            layout.minHeight = 0
        } else {
            layout.minHeight = minHeight
        }
        val container = third as ConstraintWidgetContainer
        // The served solver (2.0.4) keeps no pass number on the container: layout() runs the pass.
        container.layout()
    }

    /**
     * Needs the kind 28 layout. It returns true whenever execSQL does not throw, even if no row
     * matched the device and name.
     */
    fun incrementEventCount(deviceID: String, normalizedEventName: String): Boolean {
        val tableName = (third as Table).tableName
        val currentTimeMillis = System.currentTimeMillis()
        return try {
            // trimIndent removes the common indentation and the blank first and last lines. The
            // table name is concatenated in, and the three values are bound in the order lastTs,
            // deviceID, normalizedEventName.
            val query = ("\n            UPDATE " + tableName +
                " \n            SET \n                count = count + 1,\n                lastTs = ?\n            WHERE deviceID = ? \n            AND normalizedEventName = ?;\n        ").trimIndent()
            CleverTapLogger.v("Updating event $normalizedEventName with deviceID = $deviceID in $tableName")
            (first as DatabaseHelper).writableDatabase.execSQL(
                query,
                arrayOf<Any?>(currentTimeMillis, deviceID, normalizedEventName)
            )
            true
        } catch (e: Exception) {
            CleverTapLogger.v("Could not update event in database $tableName.", e)
            false
        }
    }

    /**
     * Needs the kind 24 layout. The list in first is rebuilt on every call.
     */
    fun collectMatchConstraintWidgets(layout: ConstraintWidgetContainer) {
        val widgets = first as ArrayList<Any?>
        widgets.clear()
        val size = layout.mChildren.size
        for (i in 0 until size) {
            val widget = layout.mChildren[i] as ConstraintWidget
            val behaviours = widget.mListDimensionBehaviors
            // A widget is kept when either dimension is MATCH_CONSTRAINT.
            if (behaviours[0] == DimensionBehaviour.MATCH_CONSTRAINT || behaviours[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                widgets.add(widget)
            }
        }
        // The dependency graph is invalidated after collecting, so the container rebuilds it on
        // its next pass.
        layout.invalidateGraph()
    }

    // Keeps the three lists ordered by primary value, then by secondary value
    fun insertSorted(value: String, primary: Double, secondary: Double) {
        // Needs the kind 4 layout. The lists are read from slots in a different order than their
        // roles: primaries come from third and secondaries from second.
        val values = first as ArrayList<Any?>
        val secondaries = second as ArrayList<Any?>
        val primaries = third as ArrayList<Any?>
        // A linear scan stops at the first entry the new pair sorts before. Equal pairs go after
        // the existing ones, and a NaN key never stops the scan, so it lands at the end.
        var index = 0
        while (index < values.size) {
            val primaryAt = primaries[index] as Double
            val secondaryAt = secondaries[index] as Double
            // With primaries [1.0, 2.0] and secondaries [5.0, 3.0], inserting (2.0, 1.0) stops at
            // index 1, because the primaries tie and 1.0 < 3.0.
            if (primary < primaryAt || primaryAt == primary && secondary < secondaryAt) {
                break
            }
            index++
        }
        // All three lists get the same index, so they stay aligned position by position.
        values.add(index, value)
        primaries.add(index, primary)
        secondaries.add(index, secondary)
    }

    /**
     * Reads builder, context and title from first, second and third without checking kind. The
     * result lists artists, albums, playlists and stations in that order.
     */
    override fun apply(o1: Any, o2: Any, o3: Any, o4: Any): ArrayList<Any?> {
        val artists = o1 as ZipStatus<*>
        val albums = o2 as ZipStatus<*>
        val playlists = o3 as ZipStatus<*>
        val stations = o4 as ZipStatus<*>
        val list = ArrayList<Any?>()
        // A null data list adds nothing for its category, and neither does its "more" entry. Each
        // non-null list is followed by a "more" item only when hasMoreItems says so.
        val artistData = artists.data as List<*>?
        val title = third as String
        val context = second as Context
        val builder = first as BrowseTreeBuilder
        if (artistData != null) {
            list.addAll(artistData)
            if (BrowseTreeBuilder.hasMoreItems(builder, artistData)) {
                list.add(BrowseTreeBuilder.createMoreItem(builder, context, title, BrowseCategory.FEATURED_ARTIST))
            }
        }
        val albumData = albums.data as List<*>?
        if (albumData != null) {
            list.addAll(albumData)
            if (BrowseTreeBuilder.hasMoreItems(builder, albumData)) {
                list.add(BrowseTreeBuilder.createMoreItem(builder, context, title, BrowseCategory.TRENDING_ALBUM))
            }
        }
        val playlistData = playlists.data as List<*>?
        if (playlistData != null) {
            list.addAll(playlistData)
            if (BrowseTreeBuilder.hasMoreItems(builder, playlistData)) {
                list.add(BrowseTreeBuilder.createMoreItem(builder, context, title, BrowseCategory.TOP_PLAYLISTS))
            }
        }
        val stationData = stations.data as List<*>?
        if (stationData != null) {
            list.addAll(stationData)
            if (BrowseTreeBuilder.hasMoreItems(builder, stationData)) {
                list.add(BrowseTreeBuilder.createMoreItem(builder, context, title, BrowseCategory.TRENDING_STATION))
            }
        }
        return list
    }

    /**
     * Only kind 8 maps anything. Any other kind throws IllegalStateException.
     */
    override fun apply(o1: Any): Any {
        when (kind) {
            8 -> {
                val playlists = o1 as List<Playlist?>
                // Every item shares the same title from third, while the media id comes from each
                // playlist's id. A null playlist throws at the !! assertion.
                return playlists.map { playlist ->
                    val mediaId = DeepLinks.playlistLink(playlist!!.id, second as Context)
                    MediaBrowserCompat.MediaItem(
                        MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(third as String).build(),
                        1
                    )
                }
            }
            else -> throw IllegalStateException("TaskHolder2 kind $kind maps nothing")
        }
    }

    /**
     * Needs the kind 10 layout. Any null argument makes it do nothing.
     */
    fun cacheGuid(guid: String?, key: String?, identifier: String?) {
        val cryptHandler = third as CryptHandlerAccess
        if (guid != null && key != null && identifier != null) {
            // The cache key joins key and identifier with an underscore, e.g. "Email" and "42"
            // give "Email_42".
            val cacheKey = key + "_" + identifier
            val cached = readCachedGuids()
            // An unchanged value skips both the encryption and the write.
            if (cached.optString(cacheKey) != guid) {
                try {
                    cached.put(cacheKey, guid)
                    var encrypted = cryptHandler.encryptGcm(cached.toString(), key)
                    // When encryption returns null, the plain JSON is stored instead and the
                    // failure is reported to the crypt handler.
                    if (encrypted == null) {
                        encrypted = cached.toString()
                        cryptHandler.updateMigrationFailureCount(false)
                    }
                    // The stored size is the number of entries in the map, not the length of the
                    // string.
                    storeCachedGuids(cached.length(), encrypted)
                    return
                } catch (e: Throwable) {
                    val config = first as CleverTapInstanceConfig
                    CleverTapLogger.v(config.accountId, "Error caching guid: $e")
                    return
                }
            }
        }
    }

    /**
     * Needs the kind layout whose three slots are Providers. Each provider's get() runs once per
     * call.
     */
    override fun get(): Any {
        val repository = (first as Provider<*>).get() as PlaybackUseCase
        val contentRepository = (second as javax.inject.Provider<*>).get() as StreamSyncDependencies
        val resources = (third as Provider<*>).get() as adex.config.AppConfig
        // Each call builds a new VideoPlaybackController from the three providers.
        return VideoPlaybackController(repository, contentRepository, resources)
    }

    /**
     * Needs at least eight timestamps and an AtomicLong in first and second.
     */
    fun updateClockOffset(timestamps: LongArray) {
        val offset = second as AtomicLong
        val delta = timestamps[1] - timestamps[0]
        val receiveTime = timestamps[2]
        val originTime = timestamps[3]
        // For timestamps 100 and 150 at indices 0 and 1 (delta 50), 1000 at index 2 and 900 at
        // index 3: (1000 - 900 + 50) / 2 + 900 = 975. Integer division drops any half.
        offset.set((receiveTime - originTime + delta) / 2L + originTime)
        (first as AtomicLong).set(timestamps[7])
    }

    fun trimOldEvents() {
        val tableName = (third as Table).tableName
        try {
            // Deletes the rows with the oldest lastTs until 9216 remain, once the count exceeds
            // 11520. With 12000 rows, 2784 are deleted; with exactly 11520, none are. Failures are
            // only logged.
            val query = ("\n            DELETE FROM " + tableName +
                "\n            WHERE (normalizedEventName, deviceID) IN (\n                SELECT normalizedEventName, deviceID\n                FROM " +
                tableName +
                "\n                ORDER BY lastTs ASC \n                LIMIT (\n                SELECT CASE \n                    WHEN COUNT(*) > ? THEN COUNT(*) - ?\n                    ELSE 0\n                END \n                FROM " +
                tableName + "\n                )\n            );\n        ").trimIndent()
            (first as DatabaseHelper).writableDatabase.execSQL(query, arrayOf(11520, 9216))
            CleverTapLogger.v("If row count is above 11520 then only keep 9216 rows in $tableName")
        } catch (e: Exception) {
            CleverTapLogger.v("Error cleaning up extra events in $tableName.", e)
        }
    }

    fun eventExists(deviceID: String, normalizedEventName: String): Boolean {
        val tableName = (third as Table).tableName
        val args = arrayOf(deviceID, normalizedEventName)
        val query = ("\n            SELECT EXISTS(\n                SELECT 1 \n                FROM " +
            tableName +
            " \n                WHERE deviceID = ? AND normalizedEventName = ?\n            ) AS eventExists;\n        ").trimIndent()
        // Returns false when the cursor is null, when no row comes back, and when any exception is
        // caught.
        return try {
            val cursor = (first as DatabaseHelper).readableDatabase.rawQuery(query, args) ?: return false
            cursor.use {
                if (it.moveToFirst()) {
                    // SELECT EXISTS yields 1 or 0, so only 1 counts as present.
                    it.getInt(it.getColumnIndexOrThrow("eventExists")) == 1
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            CleverTapLogger.v("Could not fetch records out of database $tableName.", e)
            false
        }
    }

    /**
     * Needs the kind 10 layout. When nothing has been stored, the default of 0 is returned.
     */
    fun getCachedGuidsSize(): Int {
        val config = first as CleverTapInstanceConfig
        val lengthKey = StorageHelper.storageKeyWithSuffix(config.accountId, "cachedGUIDsLengthKey")
        val size = StorageHelper.getInt(second as Context, lengthKey, 0)
        config.log("ON_USER_LOGIN", "Retrieved size of cachedGUIDs: $size")
        return size
    }

    /**
     * Needs the kind 10 layout. It returns the stored value or the given default, without parsing
     * it.
     */
    fun getCachedIdentityKeys(): String {
        val context = second as Context
        val config = first as CleverTapInstanceConfig
        val identities = StorageHelper.getStringFromPrefs(context, config, "SP_KEY_PROFILE_IDENTITIES", "")
        config.log("ON_USER_LOGIN", "getCachedIdentityKeysForAccount:$identities")
        return identities
    }

    /**
     * Needs the kind 10 layout, and the cached-GUID methods rely on it for the current map.
     */
    fun readCachedGuids(): JSONObject {
        val context = second as Context
        val config = first as CleverTapInstanceConfig
        var cached = StorageHelper.getStringFromPrefs(context, config, "cachedGUIDsKey", null)
        config.log("ON_USER_LOGIN", "getCachedGUIDs:[$cached]")
        if (cached != null) {
            // The stored value is decrypted with the "cgk" key before it is parsed. A missing entry
            // skips this and is handed to toJsonObject as null.
            cached = (third as CryptHandlerAccess).decryptGcm(cached, "cgk")
        }
        return CTJsonConverter.toJsonObject(cached, config.logger, config.accountId)
    }

    /**
     * A null key returns null at once. A null identifier is still concatenated, giving a key
     * ending in "_null".
     */
    fun getGuidForIdentifier(key: String?, identifier: String?): String? {
        val config = first as CleverTapInstanceConfig
        if (key != null) {
            val cacheKey = key + "_" + identifier
            val cached = readCachedGuids()
            try {
                // getString throws when the key is absent, so a cache miss is logged as an error
                // and returns null.
                val guid = cached.getString(cacheKey)
                config.log("ON_USER_LOGIN", "getGUIDForIdentifier:[Key:$key, value:$guid]")
                return guid
            } catch (e: Throwable) {
                CleverTapLogger.v(config.accountId, "Error reading guid cache: $e")
                return null
            }
        }
        return null
    }

    fun getTagsForWorkSpecId(id: String): ArrayList<String?> {
        // DISTINCT drops duplicate tags, and a work spec without tags yields an empty list.
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        query.bindString(1, id)
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // This runs outside a transaction. The cursor is closed and the pooled query released in
        // the finally block, even when reading a row throws.
        val cursor = roomQuery(database, query, false, null)
        val tags = try {
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
            result
        } finally {
            cursor.close()
            query.release()
        }
        return tags
    }
}
