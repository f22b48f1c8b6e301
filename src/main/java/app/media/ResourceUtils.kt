/*
 * Groups stateless helpers for the media app: parcel writing, buffer growth, hiding player sheets,
 * copying track models through JSON, building playback deep links, reading colours from drawables,
 * loading tags, and checking or normalising input strings. The object holds no state of its own;
 * hideAllPlayers reads the player list kept by PlayerView. Each helper stands alone, and none
 * needs the others called first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair

import com.google.gson.GsonBuilder
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.tag.TagRepository
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.track.model.Track
import com.galraro.presentation.player.view.PlayerView

import java.util.UUID


import io.reactivex.rxjava3.core.Single
import app.single.zip.FlatMapObservable

import app.dranera.TrackListTypeToken
import app.dispatch4.Logger
import com.galraro.data.stream.StreamRepository
import streams.StreamRepositoryImpl

object ResourceUtils {


    /**
     * Writes a presence marker before the payload, 1 followed by the object's own fields or a lone
     * 0 for null, so a reader must read the int first to know whether any fields follow; the write
     * flags are always 0.
     */
    fun Parcel.writeParcelableCompat(parcelable: Parcelable?) {
        if (parcelable != null) {
            writeInt(1)
            parcelable.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }

    /**
     * A negative minCapacity means the size asked for has passed Int.MAX_VALUE. Example: old 10
     * and min 12 gives 10+5+1 = 16, which is enough; old 10 and min 40 gives 16, too small, so
     * highestOneBit(39) = 32 shifted to 64.
     */
    fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
        if (minCapacity < 0) {
            throw AssertionError("cannot store more than MAX_VALUE elements")
        }
        // Grow by 50%; if that is still too small, round up to the next power of 2.
        var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
        }
        // handle potential int overflow
        return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
    }

    /** Hides the bottom sheet of every player view that is not hidden yet. */
    fun hideAllPlayers() {
        // Views whose bottomSheetBehaviour is null are skipped.
        for (player in PlayerView.attachedPlayerViews) {
            val behaviour = player.bottomSheetBehaviour
            // 5 is the hidden state
            if (behaviour != null && behaviour.state != 5) {
                behaviour.state = 5
            }
        }
    }

    /** Copies the models through a JSON round trip; returns null if that fails. */
    fun List<*>.convertModels(): List<*>? {
        // serializeNulls keeps null fields in the JSON, so they come back as explicit nulls in the
        // copy instead of being dropped.
        val builder = GsonBuilder()
        builder.serializeNulls()
        val gson = builder.create()
        val json = gson.toJson(this)
        val type = TrackListTypeToken().type
        // Only parsing is guarded; an exception thrown by toJson above is not caught here.
        return try {
            gson.fromJson<List<*>>(json, type)
        } catch (e: Exception) {
            Logger.log("Dranera --> ERROR: an error occurred while converting model")
            null
        }
    }

    fun buildPlayableUri(context: Context, selectedTrack: Int?, parentProductId: Int, parentProduct: String): String {
        // The scheme is the string resource's text followed by "autoplayable", giving a link like
        // <scheme>://playback.example/playable?parent_product=P&parent_product_id=7, plus
        // selected_track=3 when a track is given; Uri.Builder encodes the query values.
        val scheme = context.getString(2131952932) + "autoplayable"
        val baseUri = Uri.Builder().scheme(scheme).authority("playback.example").build().toString()
        val playableUri = Uri.parse(baseUri).buildUpon().appendPath("playable").build()
        val builder = playableUri.buildUpon()
            .appendQueryParameter("parent_product", parentProduct)
            .appendQueryParameter("parent_product_id", parentProductId.toString())
        if (selectedTrack != null) {
            builder.appendQueryParameter("selected_track", selectedTrack.toString())
        }
        return builder.build().toString()
    }

    /**
     * Only a plain ColorDrawable, or on API 29 and later a ColorStateListDrawable, yields a list;
     * every other drawable, such as a bitmap or gradient, gives null.
     */
    fun Drawable.toColorStateList(): ColorStateList? {
        return when {
            this is ColorDrawable -> ColorStateList.valueOf(color)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable -> colorStateList
            else -> null
        }
    }

    /**
     * Returns the Firebase Messaging shared preferences, using the application context when there is one.
     */
    fun Context.getMessagingPreferences(): SharedPreferences {
        val context = this.applicationContext ?: this
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
    }

    /**
     * Loads tags of the given type; the flag passed on is false when bit 2 of [flags] is set.
     */
    @JvmStatic
    fun fetchTagTracks(
        repository: TagRepository,
        type: TagType,
        flags: Int
    ): Single<List<Tag>> {
        // Example: flags 3 gives 3 and 2 = 2, so false is passed; flags 1 gives 0, so true. The 1
        // and the new empty list are passed unchanged on every call.
        return repository.getCachedOrRemoteTags(
            type,
            (flags and 2) == 0,
            1,
            ArrayList()
        )
    }


    fun isValidEmail(email: String): Boolean {
        // Control and format characters (\p{C}) become spaces, then leading and trailing
        // characters up to ' ' are trimmed; spaces inside the string stay.
        val emailStr = email.replace("\\p{C}".toRegex(), " ").trim { it <= ' ' }
        if (emailStr.isNotEmpty()) {
            val atIndex = emailStr.indexOf('@')
            val dotIndex = emailStr.lastIndexOf('.')
            if (emailStr.length > 5 && atIndex > -1 && dotIndex > -1 && dotIndex > atIndex) {
                return true
            }
        }
        return false
    }


    /**
     * A scalar on either side lets mergeable win, and a null mergeable keeps base. Otherwise keys
     * come from maps, or elements from iterables; a mergeable of any other type throws
     * ClassCastException at the cast. If neither side is a map the result is null.
     */
    fun mergeDeep(base: Any?, mergeable: Any?): Any? {
        if (mergeable == null) return base
        if (mergeable is Number || mergeable is Boolean || mergeable is String || mergeable is Char || base is Number || base is Boolean || base is String) {
            return mergeable
        } else if (base is Char) {
            return mergeable
        }

        val mergeableIterable = if (mergeable is Map<*, *>) mergeable.keys else mergeable as Iterable<*>
        val baseIterable = if (base is Map<*, *>) base.keys else base as Iterable<*>?

        val mergeableMap = if (mergeable is Map<*, *>) mergeable else null
        val baseMap = if (base is Map<*, *>) base else null

        if (baseMap == null && mergeableMap == null) {
            return null
        }

        val merge = HashMap<Any?, Any?>()

        // Copies base entries whose mergeable value is null or absent, so they survive the merge.
        baseIterable?.mapNotNull {
            if (mergeableMap != null && baseMap != null && mergeableMap[it] == null && baseMap[it] != null) {
                merge[it] = baseMap[it]
            }
        }

        // Each mergeable key is merged recursively. Example: base {a:1, b:{x:1}} and mergeable
        // {b:{y:2}} give {a:1, b:{x:1, y:2}}. The result is a HashMap, so key order is not kept.
        mergeableIterable.mapNotNull {
            merge[it] = mergeDeep(baseMap?.get(it), mergeableMap?.get(it))
        }
        return merge
    }

    fun requireNonNull(obj: Any?, message: String) {
        if (obj == null) {
            // Example: message "email" gives "email can not be null".
            throw IllegalArgumentException("$message can not be null")
        }
    }

    /**
     * Appends a description of the given object to a StringBuilder: the simple name of its class
     * (or the last part of its full name), followed by '{' and its identity hash code in hex.
     *
     * @param builder The StringBuilder to append to
     * @param obj     The object for which the description is requested
     */
    fun appendObjectIdentity(builder: StringBuilder, obj: Any?) {
        if (obj == null) {
            builder.append("null")
        } else {
            var name: String? = obj.javaClass.simpleName
            // Anonymous classes have an empty simpleName, so the full name after its last '.' is
            // used instead, such as "Outer$1".
            if (name == null || name.isEmpty()) {
                name = obj.javaClass.name
                val idx = name.lastIndexOf('.')
                name = if (idx > 0) name.substring(idx + 1) else name
            }
            builder.apply {
                append(name)
                append('{')
                append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }
    }

    fun resolveResourceIdFromAttr(attr: Int, context: Context): Int {
        val typedArray = context.obtainStyledAttributes(
            android.R.style.Animation_Activity,
            intArrayOf(attr)
        )
        // Reads index 0 because the array holds only the one requested attribute; -1 is returned
        // when the style does not define it.
        val attributeResourceId = typedArray.getResourceId(0, -1)
        // The TypedArray is recycled after reading, so it must not be used once this line has run.
        typedArray.recycle()
        return attributeResourceId
    }

    fun mapRequesterTypeToCode(requesterType: String?): String {
        // Null or empty input gives "unspecified"; known names map to their digit, and any other
        // value is returned unchanged.
        if (requesterType == null || TextUtils.isEmpty(requesterType)) {
            return "unspecified"
        }
        return when (requesterType) {
            "requester_type_0" -> "0"
            "requester_type_1" -> "1"
            "requester_type_2" -> "2"
            "requester_type_3" -> "3"
            "requester_type_4" -> "4"
            "requester_type_5" -> "5"
            "requester_type_6" -> "6"
            "requester_type_7" -> "7"
            "requester_type_8" -> "8"
            else -> requesterType
        }
    }

    /** The browse items' extras, as the Android Auto mappers read them from here. */
    @JvmStatic
    fun toBundle(vararg pairs: kotlin.Pair<String, Any?>): android.os.Bundle = androidx.core.os.bundleOf(*pairs)
}
