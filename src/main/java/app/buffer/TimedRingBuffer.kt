/*
 * One class serves several unrelated roles, each set up by a different constructor, with four
 * untyped fields holding whatever that role needs. The no-argument form is a growable ring buffer
 * of timestamped values used through add, poll and clear. The user-agent form is an ExoPlayer
 * DataSource.Factory. apply expects an ArrayList and a PlaylistRepositoryImpl in the fields. The
 * float-array forms hold vertex and texture coordinate data. A method used on an instance built
 * for another role fails on its field casts.
 */
package app.buffer

import com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Assertions
import android.text.TextUtils
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.util.PagedResults
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

class TimedRingBuffer : com.google.android.exoplayer2.upstream.DataSource.Factory, io.reactivex.rxjava3.functions.Function<Any, Any> {
    /**
     * Depending on the role: the ring's timestamp array, the request properties, the vertex data,
     * or the list apply appends to.
     */
    private var timestamps: Any? = null
    private var values: Any? = null
    /**
     * Depending on the role: the ring's start index, the connect timeout, the id or vertex count,
     * or the offset apply passes on.
     */
    private var head: Int = 0
    /**
     * Depending on the role: the number of buffered entries, the read timeout, the mode, or the
     * base of apply's limit.
     */
    private var count: Int = 0
    constructor() {
        // The ring starts with capacity 10, and grow doubles it.
        timestamps = LongArray(10)
        values = arrayOfNulls<Any>(10)
    }

    constructor(userAgent: String?) {
        timestamps = RequestProperties()
        // A null or empty user agent throws IllegalArgumentException. head and count then become
        // 8000, which createDataSource uses as millisecond connect and read timeouts.
        if (TextUtils.isEmpty(userAgent)) {
            throw IllegalArgumentException()
        }
        values = userAgent
        head = 8000
        count = 8000
    }

    constructor(id: Int, vertices: FloatArray, textureCoordinates: FloatArray, mode: Int) {
        head = id
        // The arrays must be in a 3 to 2 ratio. For example, 12 vertex floats and 8 texture floats
        // pass because 12*2 = 8*3 = 24.
        Assertions.checkArgument(vertices.size * 2L == textureCoordinates.size * 3L)
        timestamps = vertices
        values = textureCoordinates
        count = mode
    }

    constructor(source: TimedRingBuffer) {
        val vertices: FloatArray = source.timestamps as FloatArray
        // head becomes size/3, so 12 floats give 4. Both arrays are copied into direct
        // native-order float buffers of 4 bytes per float and flipped so they read from position
        // 0.
        head = vertices.size / 3
        timestamps = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertices).flip()
        val textureCoordinates: FloatArray = source.values as FloatArray
        values = ByteBuffer.allocateDirect(textureCoordinates.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureCoordinates).flip()
        // The source's count maps 1 to 5, 2 to 6 and anything else to 4.
        when (source.count) {
            1 -> count = 5
            2 -> count = 6
            else -> count = 4
        }
    }

    constructor(ignored: Int)

    /** The default request headers of the user-agent kind's HTTP data sources. */
    val requestProperties: RequestProperties get() = timestamps as RequestProperties

    /**
     * Each call builds a new DefaultHttpDataSource. A null request-properties field gives empty
     * default headers.
     */
    override fun createDataSource(): com.google.android.exoplayer2.upstream.DataSource {
        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
        val userAgent: String? = values as String?
        val readTimeout: Int = count
        val connectTimeout: Int = head
        val properties: RequestProperties? = timestamps as RequestProperties?
        return DefaultHttpDataSource.Factory().setUserAgent(userAgent).setConnectTimeoutMs(connectTimeout).setReadTimeoutMs(readTimeout)
            .setDefaultRequestProperties(properties?.snapshot ?: emptyMap()).createDataSource()
    }

    override fun apply(page: Any): Any {
        val results: PagedResults<*> = page as PagedResults<*>
        val newItems: List<*> = results.results
        val accumulated: ArrayList<Any?> = timestamps as ArrayList<Any?>
        accumulated.addAll(newItems)
        val repository: PlaylistRepositoryImpl = values as PlaylistRepositoryImpl
        val offset: Int = head
        // The repository receives the whole accumulated list, head as offset and count plus 99 as
        // limit; count 1 gives a limit of 100.
        val limit: Int = count + 99
        @Suppress("UNCHECKED_CAST")
        return repository.loadMoreTracks(accumulated as ArrayList<com.galraro.data.track.model.Track>, offset, limit)
    }

    @Synchronized
    fun add(timestamp: Long, value: Any?) {
        // A timestamp no newer than the last stored one empties the buffer first. This keeps
        // timestamps strictly rising from head onward, which removeUpTo relies on to stop early.
        if (count > 0) {
            // The last entry sits count-1 slots past head, wrapping around. With head 8, count 3
            // and capacity 10, the index is 0.
            val lastIndex: Int = (head + count - 1) % (values as Array<Any?>).size
            if (timestamp <= (timestamps as LongArray)[lastIndex]) {
                clear()
            }
        }
        grow()
        val start: Int = head
        val size: Int = count
        val end: Int = start + size
        // grow has just ensured a free slot, so writing one past the last entry never overwrites a
        // live one.
        val index: Int = end % (values as Array<Any?>).size
        (timestamps as LongArray)[index] = timestamp
        (values as Array<Any?>)[index] = value
        count = size + 1
    }

    @Synchronized
    fun poll(timeUs: Long): Any? {
        // Drops every entry at or before timeUs and returns the newest of them. It returns null if
        // the oldest entry is already later.
        return removeUpTo(timeUs, true)
    }

    @Synchronized
    fun clear() {
        head = 0
        count = 0
        // Timestamps are left in place; with count 0 they are never read.
        Arrays.fill(values as Array<Any?>, null)
    }
    /*
     * Removes the values up to [timestamp] and returns the last one removed. Unless [onlyOlder]
     * is set, a newer value is taken too while it is closer than the previously removed one.
     */
    fun removeUpTo(timestamp: Long, onlyOlder: Boolean): Any? {
        var closestValue: Any? = null
        var closestTimestamp: Long = Long.MAX_VALUE
        // Example: with entries at 10, 20 and 30, onlyOlder false and timestamp 25, the loop takes
        // 10 (difference 15) and then 20 (difference 5). It stops at 30 because its distance of 5
        // is not below 5, and returns 20's value.
        while (count > 0) {
            val difference: Long = timestamp - (timestamps as LongArray)[head]
            if (difference < 0 && (onlyOlder || -difference >= closestTimestamp)) {
                break
            }
            closestValue = (values as Array<Any?>)[head]
            (values as Array<Any?>)[head] = null
            head = (head + 1) % (values as Array<Any?>).size
            count--
            closestTimestamp = difference
        }
        return closestValue
    }
    /** Double the size of the arrays whenever their capacity is reached.  */
    fun grow() {
        val capacity: Int = (values as Array<Any?>).size
        // Only a full ring grows, and count is unchanged. The oldest entry lands at index 0: with
        // head 4 and capacity 10, slots 4..9 move to 0..5 and slots 0..3 to 6..9.
        if (count < capacity) {
            return
        }
        val newCapacity: Int = capacity * 2
        val newTimestamps: LongArray = LongArray(newCapacity)
        val newValues: Array<Any?> = arrayOfNulls<Any>(newCapacity)
        val tailLength: Int = capacity - head
        System.arraycopy(timestamps as LongArray, head, newTimestamps, 0, tailLength)
        System.arraycopy(values as Array<Any?>, head, newValues, 0, tailLength)
        if (head > 0) {
            System.arraycopy(timestamps as LongArray, 0, newTimestamps, tailLength, head)
            System.arraycopy(values as Array<Any?>, 0, newValues, tailLength, head)
        }
        timestamps = newTimestamps
        values = newValues
        head = 0
    }
}
