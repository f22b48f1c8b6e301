// The library's own helpers that R8 merged into MultiTaskHandler: no project code creates these
// kinds (the project builds it for its use-case functions, player load listeners and home
// events). Left out of the build for good because they copy the non-public internals of
// kotlinx.serialization's JSON tree reader (kind 12, with its char buffer pool), Crashlytics'
// rollout assignment list and CleverTap's in-memory LRU cache (kind 5); also ExoPlayer's media codec
// list, Glide's bitmap-to-bytes transcoder (kind 6), BottomSheetBehavior's accessibility state
// action, the ads SDK's network log writer and a snapshot holder (kind 9).
// The lines stand as they were in MultiTaskHandler; `MultiTaskHandler` in them means this class.
package app.dispatch5

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as Transcoder
import jsonpayload.JsonPayload
import viewactions.ViewAction
import kotlinx.serialization.json.JsonArray as ArrayNode
import kotlinx.serialization.json.JsonElement as JsonNode
import kotlinx.serialization.json.JsonConfiguration as JsonSettings
import kotlinx.serialization.json.JsonNull as NullNode
import kotlinx.serialization.json.JsonObject as ObjectNode
import kotlinx.serialization.json.JsonPrimitive as PrimitiveNode
import kotlinx.serialization.json.internal.JsonLexerAccess as JsonTokenLexer
import android.util.Log
import java.util.Collections
import com.bumptech.glide.load.engine.cache.MemoryCache
import sizing.PairSizes
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteArrayResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.engine.Resource as ImageResource
import snapshot.Snapshot
import snapshot.SnapshotType
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.JsonWriter
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Kind picks the role, and value and target change meaning with it: depth counter and lexer for
 * the JSON reader, cap and list for assignments, size limit and cache, quality and compress
 * format, and codec-list argument and cached codec array.
 */
class MultiTaskHandlerLibraryKinds : CodecListSource, ViewAction, Transcoder<Bitmap, ByteArray>, JsonPayload {
    val kind: Int
    var value: Int = 0
    var target: Any? = null

    /**
     * Only the lexer is kept; the configuration is not stored, and value starts at 0 as the object
     * nesting depth.
     */
    constructor(configuration: JsonSettings, lexer: JsonTokenLexer) {
        this.kind = 12
        this.target = lexer
    }

    /**
     * Returns a copy taken under the instance lock and wraps it read-only, so later
     * replaceAssignments calls do not change a list already handed out.
     */
    @Synchronized
    fun getAssignments(): List<Any?> {
        @Suppress("UNCHECKED_CAST")
        return Collections.unmodifiableList(ArrayList(target as ArrayList<Any?>))
    }

    fun parseElement(): JsonNode {
        val lexer = target as JsonTokenLexer
        val token = lexer.peekToken()
        // Tokens 1 and 0 both lead to a primitive: 1 reads a quoted string, and 0 reads a lenient
        // unquoted literal.
        if (token == 1.toByte()) {
            return parsePrimitive(true)
        }
        if (token == 0.toByte()) {
            return parsePrimitive(false)
        }
        if (token == 6.toByte()) {
            val result: JsonNode
            // For the parser role, value counts object nesting depth. Below 200 objects are read
            // by direct recursion; the 200th level and everything inside it go through
            // DeepRecursiveFunction so deeply nested input does not exhaust the thread stack.
            if (++value != 200) {
                // Consuming the opening token returns that token, so last still equals it if the
                // loop never runs; the check after the loop uses this to recognise an empty
                // object.
                var last = lexer.consume(6)
                if (lexer.peekToken() == 4.toByte()) {
                    lexer.fail("Unexpected leading comma")
                }
                val linkedHashMap = LinkedHashMap<String, JsonNode>()
                while (lexer.canConsumeValue()) {
                    val key = lexer.consumeString()
                    lexer.consume(5)
                    // Each value is parsed recursively, and a nested object raises value again. A
                    // duplicate key overwrites the earlier value but keeps the key's first
                    // position in the map.
                    linkedHashMap.put(key, parseElement())
                    last = lexer.nextToken()
                    if (last == 4.toByte()) {
                        continue
                    }
                    if (last != 7.toByte()) {
                        lexer.fail("Expected end of the object or comma")
                    }
                    break
                }
                // Last is still the opening token only for an empty object, whose closing token
                // must be consumed here; a non-empty object already read its closing token as
                // last. A comma left in last means the members ended with a trailing comma.
                if (last == 6.toByte()) {
                    lexer.consume(7)
                } else if (last == 4.toByte()) {
                    lexer.fail("Unexpected trailing comma")
                }
                result = ObjectNode(linkedHashMap)
            } else {
                // At nesting depth 200 reading continues through the heap-based recursive function
                result = DeepRecursiveFunction<Unit, JsonNode> { if (lexer.peekToken() == 6.toByte()) readObject(this@MultiTaskHandler, this) else parseElement() }.invoke(Unit)
            }
            // The depth is decremented after both paths, so siblings at the same level see the
            // same count.
            value--
            return result
        }
        // Any token other than the array opener is reported through fail.
        if (token != 8.toByte()) {
            lexer.fail("Cannot begin reading element, unexpected token: $token")
        }
        return parseArray()
    }

    fun parseArray(): ArrayNode {
        val lexer = target as JsonTokenLexer
        // Unlike objects, the array opener is taken with nextToken. If the loop never runs, last
        // stays the opener and the closing token is consumed below.
        var last = lexer.nextToken()
        if (lexer.peekToken() == 4.toByte()) {
            lexer.fail("Unexpected leading comma")
        }
        val arrayList = ArrayList<JsonNode>()
        while (lexer.canConsumeValue()) {
            arrayList.add(parseElement())
            last = lexer.nextToken()
            // After each element the next token must be a comma or the closing token; a failure
            // reports the lexer position read at that moment.
            if (last != 4.toByte()) {
                val closesArray = last == 9.toByte()
                val position = lexer.position
                if (!closesArray) {
                    lexer.fail("Expected end of the array or comma", position)
                }
            }
        }
        if (last == 8.toByte()) {
            lexer.consume(9)
        } else if (last == 4.toByte()) {
            lexer.fail("Unexpected trailing comma")
        }
        return ArrayNode(arrayList)
    }

    fun parsePrimitive(isString: Boolean): PrimitiveNode {
        val lexer = target as JsonTokenLexer
        val string = if (!isString) lexer.consumeStringLenient() else lexer.consumeString()
        // Only an unquoted null becomes the null node; a quoted "null" stays a string primitive.
        if (!isString && string == "null") {
            return NullNode
        }
        return JsonTokenLexer.literal(string, isString)
    }

    /**
     * The buffer goes back to the library's shared pool, which keeps it only while the pool's total
     * stays below its size limit.
     */
    fun recycleBuffer() {
        JsonTokenLexer.releaseChars(target as CharArray)
    }

    @Synchronized
    fun replaceAssignments(assignments: List<Any?>): Boolean {
        @Suppress("UNCHECKED_CAST")
        val current = target as ArrayList<Any?>
        current.clear()
        // Value is the cap, 128 for instances built by the two-argument constructor outside kind
        // 6, so 130 assignments keep the first 128. The list is cleared first, so old contents are
        // dropped even when the new list is empty.
        if (assignments.size > value) {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: $value", null)
            val kept = assignments.subList(0, value)
            return current.addAll(kept)
        }
        return current.addAll(assignments)
    }

    /**
     * For kind 5, value holds the per-entry size limit, the same number given to the MemoryCache.
     */
    constructor(maxSize: Int) {
        this.kind = 5
        val memoryCache = MemoryCache(maxSize)
        this.value = maxSize
        this.target = memoryCache
    }

    fun putEntry(key: String, value: Pair<*, *>): Boolean {
        // An entry larger than the limit is refused, and any older entry under the same key is
        // removed so the stale value is not left behind.
        if (PairSizes.sizeOf(value) > this.value) {
            removeEntry(key)
            return false
        }
        (target as MemoryCache).store.put(key, value)
        return true
    }

    fun getEntry(key: String): Any? {
        return (target as MemoryCache).store.get(key)
    }

    fun removeEntry(key: String): Any? {
        return (target as MemoryCache).store.remove(key)
    }

    companion object {
        @JvmStatic
        suspend fun readObject(reader: MultiTaskHandler, scope: DeepRecursiveScope<Unit, JsonNode>): ObjectNode {
            // Mirrors the object branch of parseElement but fetches each member value through
            // callRecursive, which keeps the nesting on the heap instead of the thread stack.
            val lexer = reader.target as JsonTokenLexer
            var last = lexer.consume(6)
            if (lexer.peekToken() == 4.toByte()) {
                lexer.fail("Unexpected leading comma")
            }
            val linkedHashMap = LinkedHashMap<String, JsonNode>()
            while (lexer.canConsumeValue()) {
                val key = lexer.consumeString()
                lexer.consume(5)
                linkedHashMap.put(key, scope.callRecursive(Unit))
                last = lexer.nextToken()
                if (last == 4.toByte()) {
                    continue
                }
                if (last != 7.toByte()) {
                    lexer.fail("Expected end of the object or comma")
                }
                break
            }
            if (last == 6.toByte()) {
                lexer.consume(7)
            } else if (last == 4.toByte()) {
                lexer.fail("Unexpected trailing comma")
            }
            return ObjectNode(linkedHashMap)
        }

        @JvmStatic
        fun createDefault(): MultiTaskHandler {
            // Kind 9 takes the list branch of the constructor, so value starts at 128, and target
            // is then replaced by the default snapshot type; toSnapshot on this instance gives
            // Snapshot(128, DEFAULT).
            val handler = MultiTaskHandler(9, '\u0000')
            handler.target = SnapshotType.DEFAULT
            return handler
        }
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            6 -> {
                // Kind 6 compresses to JPEG at quality 100 in transcode.
                target = Bitmap.CompressFormat.JPEG
                value = 100
            }
            else -> {
                target = ArrayList<Any?>()
                value = 128
            }
        }
    }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        // The codec array is loaded on first use and cached in target, where getCodecCount shares
        // it. Value is passed to MediaCodecList unchanged, and an index outside the array throws.
        if (target == null) {
            target = MediaCodecList(value).codecInfos
        }
        @Suppress("UNCHECKED_CAST")
        return (target as Array<MediaCodecInfo>)[index]
    }

    override fun onViewClick(view: View): Boolean {
        (target as BottomSheetBehavior<*>).M(value)
        return true
    }

    @Throws(IOException::class)
    override fun writeJson(writer: JsonWriter) {
        // The firstline object is closed before the map fields are written, so those fields sit
        // beside firstline inside params. JsonWriter requires the caller to have an object open
        // for the params name.
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("code").value(value.toLong())
        writer.endObject()
        InAppCounters.writeFields(writer, target as Map<*, *>)
        writer.endObject()
    }

    override fun transcode(resource: ImageResource<Bitmap>, options: DecodeOptions): ImageResource<ByteArray> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The bitmap is compressed with the stored format and quality, and the source resource is
        // recycled before the bytes are wrapped, so it must not be used after this call.
        resource.get().compress(target as Bitmap.CompressFormat, value, byteArrayOutputStream)
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    fun toSnapshot(): Snapshot {
        return Snapshot(value, target as SnapshotType)
    }

    /**
     * The mime type is ignored; the answer comes only from the capabilities.
     */
    override fun supportsFeature(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    override fun requiresFeature(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    override fun getCodecCount(): Int {
        if (target == null) {
            target = MediaCodecList(value).codecInfos
        }
        @Suppress("UNCHECKED_CAST")
        return (target as Array<MediaCodecInfo>).size
    }

    /**
     * Returns true on every instance, whatever its kind.
     */
    override fun isEnabled(): Boolean {
        return true
    }
}
