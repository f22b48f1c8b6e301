// Library internals that R8 merged into app.utils.ActionDispatcher (Firebase Messaging's restore check,
// Crashlytics' cached settings, the fonts provider client, ExoPlayer's ID3 peek, MediaMetadataCompat's bundle,
// a JSON encoder): no project code builds these kinds (its callers pass 2, 5, 6 and 9). Left out of the build.
package app.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate as Id3FrameFilter
import com.google.firebase.crashlytics.internal.persistence.FileStore
import builder.MapBuilder
import com.google.android.exoplayer2.metadata.Metadata
import com.google.firebase.crashlytics.internal.common.CommonUtils as StreamUtils
import compat.ColorCompat
import com.google.firebase.encoders.json.JsonDataEncoderBuilder as JsonEncoderConfig
import com.google.android.exoplayer2.extractor.ExtractorInput as PeekableInput
import com.google.android.exoplayer2.util.ParsableByteArray as ParsableBytes
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import org.json.JSONObject
import android.net.Uri
import android.util.Log
import app.mapping.MultiFactory

/**
 * Each instance wraps one target whose type follows from kind (4 a settings File, 15 a 10-byte
 * scratch buffer, 16 a metadata Bundle, 18 an unmodifiable map, 19 SharedPreferences, 24 a content
 * provider client); every method casts target to the type it needs, so calling it on an instance
 * built for another kind throws ClassCastException.
 */
class ActionDispatcherLibraryKinds(val target: Any?, val kind: Int) {

    /**
     * The values are copied into a new HashMap before being wrapped, so later changes to the
     * builder do not show through this map.
     */
    constructor(builder: MapBuilder) : this(Collections.unmodifiableMap(HashMap(builder.values)), 18)

    /**
     * The settings file need not exist yet; readCachedSettings checks for it on every read.
     */
    constructor(store: FileStore): this(
        store.getCommonFile("com.crashlytics.settings.json"), 4)

    /**
     * Kind 15 gets 10 bytes, exactly one ID3 header for parseId3Metadata; 16 an empty Bundle for
     * the put methods; any other kind gets MultiFactory(13).
     */
    constructor(kind: Int): this(
        when(kind) {
        15-> {
            ParsableBytes(10)
        }
        16-> {
            Bundle()
        }
        else -> {
            MultiFactory(13)
        }
    }, kind)


    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 19) {
        val noBackupDir: File = ColorCompat.getNoBackupFilesDir(context)
        // Files in the no-backup directory are not restored from a backup, while the preferences
        // can be, so a missing flag next to non-empty preferences marks restored state.
        val flagFile = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        if (!flagFile.exists()) {
            try {
                // createNewFile returns false when the file already exists, so the check runs only
                // for the call that creates the flag.
                if (flagFile.createNewFile()) {
                    // Reads under this instance's lock, the same lock that clearPreferences takes.
                    val empty = synchronized(this) {
                        (target as SharedPreferences).all.isEmpty()
                    }
                    // Empty preferences when the flag is first created mean a fresh install, with
                    // nothing to clear.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // A failed create is only logged; the flag is still missing, so the check runs
                // again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * The client is null when no provider matches uri, and it is unstable, so calls through it can
     * fail if the provider process dies.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 24)

    /**
     * Copying the bundle keeps the put methods from changing the source metadata; the class loader
     * is set so parcelable values such as Bitmaps can be read back.
     */
    constructor(mediaMetadata: MediaMetadataCompat) : this(Bundle(mediaMetadata.bundle), 16) {
        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader((target as Bundle?)!!)
    }

    /**
     * The parcel has to be rewound to position 0 after writing so createFromParcel reads the
     * bundle from its start; it is recycled once the metadata is built.
     */
    fun toMediaMetadata():MediaMetadataCompat{
        val parcel = android.os.Parcel.obtain()
        parcel.writeBundle(target as Bundle)
        parcel.setDataPosition(0)
        return MediaMetadataCompat.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    fun toJsonString(objectToWrite: Any?): String {
        // The built encoder writes with the builder's encoders and null-value setting.
        return (target as JsonEncoderConfig).build().encode(objectToWrite!!)
    }


    /**
     * Scans consecutive ID3 tags at the peek position, decoding only the first and skipping the
     * rest; e.g. tags with frame lengths 100 and 50 give peekedId3Bytes 110 + 60 = 170.
     */
    fun parseId3Metadata(input: PeekableInput, frameFilter: Id3FrameFilter): Metadata? {
        var id3: Metadata? = null
        val scratch = target as ParsableBytes
        var peekedId3Bytes = 0
        while (true) {
            try {
                // The end of the input while peeking a header simply ends the scan.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (eofException: EOFException) {
                break
            }
            scratch.setPosition(0)
            // No ID3 marker means there is no further tag.
            if (scratch.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                break
            }
            // Skips the version and flags bytes to reach the size field.
            scratch.skipBytes(3)
            // The size is synchsafe, 7 bits per byte: bytes 00 00 02 01 give 2*128+1 = 257.
            val framesLength = scratch.readSynchSafeInt()
            // The size field excludes the 10-byte header, so it is added back.
            val id3Size = framesLength + 10
            if (id3 == null) {
                val id3Data = ByteArray(id3Size)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, framesLength, false)
                id3 = Id3Decoder(frameFilter).decode(id3Data, id3Size)
            } else {
                // Tags after the first are skipped without being decoded.
                input.advancePeekPosition(framesLength, false)
            }
            peekedId3Bytes += id3Size
        }
        // Resetting and then advancing leaves the read position unchanged and the peek position
        // just past all the tags.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedId3Bytes, false)
        return id3
    }

    /**
     * Keys listed in MediaMetadataCompat's key table must have type 2 to take a Bitmap. Keys not in that map
     * are accepted with any value type.
     */
    fun putBitmap(key: String?, `val`: Bitmap?) {
        // MediaMetadataCompat's builder throws for a listed key of another type
        MediaMetadataCompat.Builder().putBitmap(key, `val`)
        (target as Bundle).putParcelable(key, `val`)
    }

    fun putLong2(value: Long, key: String?) {
        // MediaMetadataCompat's builder throws for a listed key of another type
        MediaMetadataCompat.Builder().putLong(key, value)
        (target as Bundle).putLong(key, value)
    }

    fun putString(key: String?, `val`: String?) {
        // MediaMetadataCompat's builder throws for a listed key of another type
        MediaMetadataCompat.Builder().putString(key, `val`)
        (target as Bundle).putCharSequence(key, `val`)
    }

    /**
     * Returns null both when the file is absent and when reading or parsing fails; failures are
     * logged, not thrown.
     */
    fun readCachedSettings():JSONObject? {
        if (Log.isLoggable(
                "FirebaseCrashlytics",
                Log.DEBUG
            )
        ) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...")
        }
        // Declared outside the try so the finally block can close it; it stays null when the file
        // is missing.
        var fos: FileInputStream? = null
        return try {
            val file = target as File
            if (file.exists()) {
                fos = FileInputStream(file)
                // A malformed file makes JSONObject throw, which the catch below turns into null.
                JSONObject(StreamUtils.streamToString(fos))
            } else {
                if (Log.isLoggable(
                        "FirebaseCrashlytics",
                        Log.VERBOSE
                    )
                ) {
                    Log.v(
                        "FirebaseCrashlytics",
                        "Settings file does not exist."
                    )
                }
                null
            }
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
            null
        } finally { StreamUtils.closeOrLog(fos, "Error while closing settings cache file.") }
    }
}
