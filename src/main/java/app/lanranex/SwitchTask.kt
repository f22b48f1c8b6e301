/*
 * Gives one class several unrelated roles, chosen by the constructor used and by the mode it sets.
 * The roles are: a factory that builds dependency bundles from five providers, a Firebase
 * component container that refuses undeclared dependencies, an HMAC header builder, a
 * circular-reveal draw helper, a queue-sheet presenter, a package-signature allow-list read from
 * XML, CleverTap push-primer and URL helpers, and a data-transport sender. Each constructor fills
 * the five untyped slots, first to fifth, for one role. Each method casts those slots to the types
 * its role expects, so calling a method on an instance built for another role fails with a
 * ClassCastException or a NullPointerException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.lanranex

import com.galraro.R
import app.productpicker.PlayerQueueSheet as y0_2
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.clevertap.android.sdk.Utils
import com.clevertap.android.sdk.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.XmlResourceParser
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.events.Publisher
import com.google.firebase.components.DependencyException
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.stream.StreamRepository
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.AssociatedDevice
import com.galraro.data.user.model.User
import com.galraro.data.version.VersionManager
import com.galraro.presentation.track.DragDropTrackAdapter
import java.io.IOException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.Pair
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import app.mapping.AdexRepositories
import mapping.SettingsAuthHolder
import app.mapping.AppSessionDependencies
import app.mapping.CacheSyncDependencies
import app.mapping.StreamSyncDependencies

class SwitchTask : javax.inject.Provider<Any?>, com.google.firebase.components.ComponentFactory<Any?>, com.google.firebase.components.ComponentContainer,
    app.base.Presenter, io.reactivex.rxjava3.functions.Function<Any, Any> {
    // (The merged listener interfaces M6.b_2, i3.b_2 and ha.b_2 exist nowhere; the presenter's
    // lifecycle is app.base.Presenter, and apply() and load() stand as plain members.)
    @JvmField
    var mode = 0

    /** The queue sheet's presenter keeps its view in third and its repositories in first. */
    var view: Any?
        get() = third
        set(value) {
            // The view shares the third slot, so attaching a view replaces whatever the
            // constructor stored there, and the presenter methods read it back from third.
            third = value
        }

    /**
     * Read-only alias for first. In the presenter role, updateAdapter casts it to
     * SettingsAuthHolder.
     */
    val repository: Any? get() = first

    /**
     * Holds the direct-dependency set (mode 2), the application Context (modes 6 and 11), the
     * reveal FrameLayout (mode 4), the client id (mode 13), the settings facade (mode 17), the
     * TransportContext for send, or the first Provider read by get().
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the Provider-dependency set (mode 2), the PackageManager (mode 6), the CleverTap
     * config (mode 11), the reveal View (mode 4), a Ref holding the request path (mode 13), the
     * AppConfig (mode 17), or the transport name.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the Deferred-dependency set (mode 2), the caller map keyed by package name (mode 6),
     * the scrim Paint (mode 4), the push-permission handler (mode 11), a Ref holding the request
     * body (mode 13), the transport Encoding, or the presenter's view.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the Set-dependency set (mode 2), the platform signature fingerprint (mode 6), the
     * stored RevealInfo copy (mode 4), the nonce (mode 13), the transformer for send, or the last
     * selected index passed to updateSelection.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Holds the delegate container (mode 2), an empty LinkedHashMap (mode 6), the CleverTap logger
     * (mode 11), an optional overlay Drawable (mode 4), the Base64 private key (mode 13), the
     * TransportRuntime, or the last selected position.
     */
    @JvmField
    var fifth: Any? = null

    companion object {
        @JvmStatic
        fun getEventData(json: JSONObject): HashMap<*, *> {
            // Both keys must be present. Otherwise, and also when evtData is not a JSON object
            // (getJSONObject then throws JSONException), the method returns an empty HashMap,
            // never null.
            if (json.has("evtName") && json.has("evtData")) {
                try {
                    return Utils.convertJSONObjectToHashMap(json.getJSONObject("evtData"))
                } catch (e: JSONException) {
                    // The failure is only logged at verbose level, and control falls through to
                    // the empty map.
                    Logger.v("Could not convert JSONObject to Map - " + e.message)
                }
            }
            return HashMap<Any?, Any?>()
        }

        @JvmStatic
        fun getSignature(packageInfo: PackageInfo): String? {
            val signatures: Array<Signature>? = packageInfo.signatures
            // Only a package with exactly one signer gives a fingerprint. Zero or several
            // signatures return null, which makes the mode-6 constructor throw for the platform
            // package.
            if (signatures != null && signatures.size == 1) {
                val certificate = signatures[0].toByteArray()
                return getSignatureSha256(certificate)
            }
            return null
        }

        @JvmStatic
        fun getSignatureSha256(certificate: ByteArray): String {
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("SHA256")
            } catch (e: NoSuchAlgorithmException) {
                app.dispatch4.Logger.i("PackageValidator >> No such algorithm: $e")
                // A missing SHA256 provider is logged and rethrown unchecked, so callers get no
                // null result to handle.
                throw RuntimeException("Could not find SHA256 hash algorithm", e)
            }
            digest.update(certificate)
            // Example: a digest starting with the bytes 0x0A and 0xFF renders as "0a:ff:…". The
            // full 32 bytes give 95 characters.
            val hash = digest.digest()
            // The 32-byte digest is written as lowercase hex pairs with ":" as separator, as the
            // fingerprints read from XML are lowercased before they are compared.
            return hash.joinToString(":") { String.format("%02x", it) }
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseSigningCertificate(parser: XmlResourceParser): KnownCallerInfo {
            // The attributes are read before nextText, because nextText moves the parser past the
            // element's text to its end tag.
            val name = parser.getAttributeValue(null, "name")
            val packageName = parser.getAttributeValue(null, "package")
            val isRelease = parser.getAttributeBooleanValue(null, "release", false)
            val certificate = parser.nextText()
            // Characters matched by Whitespace.regex are removed from the certificate text before it is
            // Base64-decoded and hashed.
            val certificateBytes = Base64.decode(Whitespace.regex.replace(certificate, ""), 0)
            // Hashing the certificate bytes gives the same colon-separated lowercase format as
            // getSignature, so a certificate listed in XML compares directly with an installed
            // package's signature.
            val signature = getSignatureSha256(certificateBytes)
            val knownSignature = KnownSignature(signature, isRelease)
            val signatures = mutableSetOf(knownSignature)
            // A missing name or package attribute comes back null and fails here with a
            // NullPointerException, outside the two exception types the mode-6 constructor
            // catches.
            return KnownCallerInfo(name!!, packageName!!, signatures)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseSignature(parser: XmlResourceParser): KnownCallerInfo {
            val name = parser.getAttributeValue(null, "name")
            val packageName = parser.getAttributeValue(null, "package")
            val signatures = LinkedHashSet<KnownSignature>()
            // The first next() moves from the signature start tag into its first child. Each child
            // is read as one fingerprint, and the loop ends at the first END_TAG event (3), which
            // after the last child is the signature element's own closing tag.
            var eventType = parser.next()
            while (eventType != 3) {
                val isRelease = parser.getAttributeBooleanValue(null, "release", false)
                val text = parser.nextText()
                // Unlike signing_certificate, this text is taken as a finished fingerprint and is
                // not hashed. Lowercasing makes, for example, "AB:CD" match the lowercase "ab:cd"
                // that getSignatureSha256 produces.
                val signature = Whitespace.regex.replace(text, "").lowercase(Locale.ROOT)
                signatures.add(KnownSignature(signature, isRelease))
                eventType = parser.next()
            }
            return KnownCallerInfo(name!!, packageName!!, signatures)
        }
    }

    fun getSet(anInterface: Class<*>): Set<*> {
        // The class is wrapped as an unqualified key, the same form that get(Class) checks against
        // the declared sets.
        return setOf(com.google.firebase.components.Qualified.unqualified(anInterface as Class<Any?>))
    }

    fun setRevealInfo(revealInfo: com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo?) {
        // The second slot must be the View given to the mode-4 constructor. Its size bounds the
        // reveal check below.
        val view = second as View
        if (revealInfo == null) {
            // Clearing the stored info makes draw skip the overlay, because the overlay is drawn
            // only when fourth is non-null.
            fourth = null
        } else {
            val current = fourth as com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo?
            if (current == null) {
                // The first non-null info is copied, so the caller's object is not the one stored
                // or later changed.
                fourth = com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo(revealInfo)
            } else {
                val centerX = revealInfo.centerX
                val centerY = revealInfo.centerY
                val radius = revealInfo.radius
                // Later calls copy the centre and radius into the existing instance instead of
                // allocating a new one.
                current.centerX = centerX
                current.centerY = centerY
                current.radius = radius
            }
            // When the radius, within a 0.0001 tolerance, reaches the value computed from the
            // centre and the view size, the stored copy's radius becomes Float.MAX_VALUE. Draw
            // checks for that value, and the caller's RevealInfo is left unchanged.
            if (revealInfo.radius + 0.0001f >= com.bumptech.glide.c_2.i(
                    revealInfo.centerX,
                    revealInfo.centerY,
                    view.width.toFloat(),
                    view.height.toFloat()
                )
            ) {
                (fourth as com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo).radius = Float.MAX_VALUE
            }
        }
        // The view is invalidated on every call, including the null case, so draw runs again with
        // the new state.
        view.invalidate()
    }

    fun updateAdapter() {
        val view = third as y0_2?
            ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        // The explicit-content flag is read fresh on each call, so a changed setting reaches the
        // adapter the next time this runs, for example from load.
        val flag = (first as SettingsAuthHolder).settingRepository.isExplicitContentEnabled
        val adapter = view.binding.recyclerView.adapter as DragDropTrackAdapter
        adapter.explicitEnabled = flag
    }

    fun apply() {}

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    override fun apply(o: Any): Any {
        return when (mode) {
            13 -> {
                // The argument is the timestamp, and it must be a String. Every other part of the
                // signed text comes from the slots.
                val timestamp = o as String
                // The path and body are read from the Ref holders when apply runs, so values
                // written into them after construction are the ones signed.
                val path = (second as kotlin.jvm.internal.Ref.ObjectRef<String>).element
                val body = (third as kotlin.jvm.internal.Ref.ObjectRef<String>).element
                val builder = StringBuilder()
                val clientId = first as String
                // The signed text starts as client id, the literal "PUT", path and body, with no
                // separators; the nonce and timestamp are then appended to it.
                val prefix = builder.append(clientId).append("PUT").append(path).append(body)
                val nonce = fourth as String
                // Example: client "c", path "/p", body "{}", nonce "n" and timestamp "1" give the
                // signed text "cPUT/p{}n1".
                val data = prefix.append(nonce).append(timestamp).toString()
                val privateKey = fifth as String
                // The key slot holds Base64 text decoded with the default flags. Invalid Base64
                // throws IllegalArgumentException before the Mac is created.
                val keyBytes = Base64.decode(privateKey, 0)
                val bytes = data.toByteArray(Charsets.UTF_8)
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(keyBytes, "HmacSHA256"))
                // Flag 2 is NO_WRAP, so the signature has no line breaks that would split the
                // header value.
                val signature = Base64.encodeToString(mac.doFinal(bytes), 2)
                val header = StringBuilder("Tuned-HMAC ")
                header.append(clientId)
                header.append(":")
                header.append(signature).append(":").append(nonce).append(":")
                // The result is the String built by toString, in the form "Tuned-HMAC
                // c:<signature>:n:1" for the example above. It becomes the value of the when
                // branch.
                header.append(timestamp).toString()
            }
            // Only mode 13 is built as a function in this version.
            else -> throw IllegalStateException("SwitchTask: mode $mode is no function")
        }
    }

    override fun <T> get(anInterface: Class<T>): T {
        // Wrapping the class as an unqualified key lets it be compared with the keys collected by
        // the mode-2 constructor.
        val qualified = com.google.firebase.components.Qualified.unqualified(anInterface)
        // Direct requests are checked against first; getProvider checks second, getDeferred third
        // and setOf fourth.
        if (!(first as Set<Any?>).contains(qualified)) {
            val message = "Attempting to request an undeclared dependency $anInterface."
            throw DependencyException(message)
        }
        // The dependency is fetched from the wrapped container only after the declaration check
        // has passed.
        val value = (fifth as com.google.firebase.components.ComponentContainer).get(anInterface)
        // Every type except the event Publisher is returned as the container gave it.
        if (anInterface != Publisher::class.java) {
            return value
        }
        // The container's value must be a Publisher, or this cast throws; firebase-components keeps its
        // restricted publisher private, so the container's own publisher is returned.
        value as Publisher
        return value
    }

    override fun <T> getProvider(qualified: com.google.firebase.components.Qualified<T>): com.google.firebase.inject.Provider<T> {
        // Only dependencies classified as Provider injections, and not as sets or deferred ones,
        // pass this check.
        if (!(second as Set<Any?>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$qualified>.")
        }
        return (fifth as com.google.firebase.components.ComponentContainer).getProvider(qualified)
    }

    fun load(bundle: Bundle?) {
        updateAdapter()
    }

    override fun <T> getProvider(anInterface: Class<T>): com.google.firebase.inject.Provider<T> {
        // A class lookup is the same as an unqualified Qualified lookup, so both overloads share
        // one declaration check.
        return getProvider(com.google.firebase.components.Qualified.unqualified(anInterface))
    }

    override fun <T> getDeferred(qualified: com.google.firebase.components.Qualified<T>): com.google.firebase.inject.Deferred<T> {
        // Deferred dependencies are checked only against the third set. A dependency declared as a
        // Provider does not satisfy this check.
        if (!(third as Set<Any?>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$qualified>.")
        }
        return (fifth as com.google.firebase.components.ComponentContainer).getDeferred(qualified)
    }

    override fun <T> get(qualified: com.google.firebase.components.Qualified<T>): T {
        // Unlike get(Class), this overload has no Publisher branch and returns the container's
        // value as it is.
        if (!(first as Set<Any?>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency $qualified.")
        }
        return (fifth as com.google.firebase.components.ComponentContainer).get(qualified)
    }

    override fun get(): Any? {
        // Each call resolves the providers again and builds a new object. A slot that does not
        // hold a javax Provider fails its cast.
        return when (mode) {
            0 -> {
                // Mode 0 resolves the providers in slot order, first to fifth, and passes them in
                // the same order.
                val source = (first as javax.inject.Provider<*>).get() as app.mapping.PlaybackPolicy
                val handler = (second as javax.inject.Provider<*>).get() as app.data.PlaybackUseCase
                val helper = (third as javax.inject.Provider<*>).get() as analytics.AnalyticsTracker
                val config = (fourth as javax.inject.Provider<*>).get() as adex.config.AppConfig
                val deviceRepository = (fifth as javax.inject.Provider<*>).get() as com.galraro.data.device.DeviceRepository
                PlaybackControllerFactory(source, handler, helper, config, deviceRepository)
            }
            24 -> {
                val userRepository = (first as javax.inject.Provider<*>).get() as com.galraro.data.user.UserRepository
                val trackRepository = (second as javax.inject.Provider<*>).get() as TrackRepository
                val playlistRepository = (third as javax.inject.Provider<*>).get() as com.galraro.data.playlist.PlaylistRepository
                val albumRepository = (fourth as javax.inject.Provider<*>).get() as AlbumRepository
                val settingRepository = (fifth as javax.inject.Provider<*>).get() as app.settings2.PlayerSettings
                app.mapping.ReleaseAudioLoader(userRepository, trackRepository, playlistRepository, albumRepository, settingRepository)
            }
            25 -> {
                val userRepository = (first as javax.inject.Provider<*>).get() as com.galraro.data.user.UserRepository
                val artistRepository = (second as javax.inject.Provider<*>).get() as ArtistRepository
                val albumRepository = (third as javax.inject.Provider<*>).get() as AlbumRepository
                val settingRepository = (fourth as javax.inject.Provider<*>).get() as app.settings2.PlayerSettings
                val adexRepository = (fifth as javax.inject.Provider<*>).get() as com.galraro.data.adex.AdexRepository
                AdexRepositories(userRepository, artistRepository, albumRepository, settingRepository, adexRepository)
            }
            26 -> {
                val authenticationTokenRepository = (first as javax.inject.Provider<*>).get() as AuthenticationManager
                val settingRepository = (second as javax.inject.Provider<*>).get() as app.settings2.PlayerSettings
                val userRepository = (third as javax.inject.Provider<*>).get() as com.galraro.data.user.UserRepository
                // The version repository is read from fifth and the config from fourth, the
                // reverse of their order in the AppSessionDependencies call.
                val versionRepository = (fifth as javax.inject.Provider<*>).get() as VersionManager
                val config = (fourth as javax.inject.Provider<*>).get() as adex.config.AppConfig
                AppSessionDependencies(authenticationTokenRepository, settingRepository, userRepository, versionRepository, config)
            }
            27 -> {
                val userRepository = (first as javax.inject.Provider<*>).get() as com.galraro.data.user.UserRepository
                // Mode 27 is set by the six-argument constructor, which takes fifth as its third
                // parameter. Device is therefore resolved second, while user, stream, track and
                // auth keep their slots.
                val deviceRepository = (fifth as javax.inject.Provider<*>).get() as com.galraro.data.device.DeviceRepository
                val streamRepository = (second as javax.inject.Provider<*>).get() as StreamRepository
                val trackRepository = (third as javax.inject.Provider<*>).get() as TrackRepository
                val authenticationTokenRepository = (fourth as javax.inject.Provider<*>).get() as AuthenticationManager
                StreamSyncDependencies(userRepository, deviceRepository, streamRepository, trackRepository, authenticationTokenRepository)
            }
            else -> {
                // Besides mode 28, every mode not listed above lands here, including the modes of
                // unrelated roles.
                val userRepository = (first as javax.inject.Provider<*>).get() as com.galraro.data.user.UserRepository
                val cacheRepository = (second as javax.inject.Provider<*>).get() as app.cache2.MediaCacheManager
                val settingRepository = (third as javax.inject.Provider<*>).get() as app.settings2.PlayerSettings
                // For mode 28 the constructor swapped fourth and fifth, so providers passed in the
                // CacheSyncDependencies order (user, cache, settings, device, realm) land in the
                // slots read here.
                val deviceRepository = (fifth as javax.inject.Provider<*>).get() as com.galraro.data.device.DeviceRepository
                val realmRepository = (fourth as javax.inject.Provider<*>).get() as repository.RealmRepository
                CacheSyncDependencies(userRepository, cacheRepository, settingRepository, deviceRepository, realmRepository)
            }
        }
    }

    override fun <T> setOf(qualified: com.google.firebase.components.Qualified<T>): Set<T> {
        // Set dependencies are checked against the fourth set. A set declared as a Provider is not
        // in it.
        if (!(fourth as Set<Any?>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$qualified>.")
        }
        return (fifth as com.google.firebase.components.ComponentContainer).setOf(qualified)
    }

    // The provider-set list is built and dropped by the Component constructor, so these go to the container.
    override fun <T> setOfProvider(qualified: com.google.firebase.components.Qualified<T>): com.google.firebase.inject.Provider<Set<T>> {
        return (fifth as com.google.firebase.components.ComponentContainer).setOfProvider(qualified)
    }

    fun draw(canvas: Canvas) {
        // A null RevealInfo is allowed here: mode 4 leaves fourth unset until setRevealInfo is
        // called.
        val revealInfo = fourth as com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo?
        val isInvalid = !(revealInfo != null && revealInfo.radius != Float.MAX_VALUE)
        // Third must be the scrim Paint. The mode-4 constructor creates it with colour 0.
        val scrimPaint = third as Paint
        val widget = first as FrameLayout
        val view = second as View
        if (!isInvalid) {
            (widget as com.google.android.material.circularreveal.CircularRevealWidget).actualDraw(canvas)
            // The scrim covers the whole view only when its alpha is non-zero, so the default
            // colour 0 draws nothing.
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        } else {
            (widget as com.google.android.material.circularreveal.CircularRevealWidget).actualDraw(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        }
        // Mode 4 leaves fifth null, so the overlay is drawn only after a Drawable is stored there
        // and while reveal info is present.
        val overlay = fifth as Drawable?
        if (overlay != null && fourth as com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo? != null) {
            val bounds: Rect = overlay.bounds
            // The drawable's bounds are centred on the reveal centre. Example: 40×40 bounds with
            // the centre at (100, 60) translate by (80, 40).
            val dx = (fourth as com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo).centerX - bounds.width() / 2.0f
            val dy = (fourth as com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (fifth as Drawable).draw(canvas)
            // The translation is undone so that later drawing on the same canvas is not offset.
            canvas.translate(-dx, -dy)
        }
    }

    override fun <T> getDeferred(anInterface: Class<T>): com.google.firebase.inject.Deferred<T> {
        // This delegates like getProvider(Class): the class becomes an unqualified key checked
        // against the deferred set.
        return getDeferred(com.google.firebase.components.Qualified.unqualified(anInterface))
    }

    override fun create(container: com.google.firebase.components.ComponentContainer): Any? {
        val fourthQualified = fourth as com.google.firebase.components.Qualified<*>
        val fifthQualified = fifth as com.google.firebase.components.Qualified<*>
        // firebase-auth is not served: its registrar's factory gives the stand-in's one instance.
        return FirebaseAuth.getInstance()
    }

    override fun onPause() {}

    override fun onResume() {}

    fun promptPushPrimer(fallbackToSettings: Boolean): Boolean {
        val activity: Activity? = com.clevertap.android.sdk.CoreMetaData.getCurrentActivity()
        // Without a resumed activity, nothing is shown and false is returned after the log line.
        if (activity == null) {
            Logger.d("CurrentActivity reference is null. SDK can't prompt the user with Notification Permission! Ensure the following things:\n1. Calling ActivityLifecycleCallback.register(this) in your custom application class before super.onCreate().\n   Alternatively, register CleverTap SDK's Application class in the manifest using com.clevertap.android.sdk.Application.\n2. Ensure that the promptPushPrimer() API is called from the onResume() lifecycle method, not onCreate().")
            return false
        }
        // CleverTap's prompt handlers are internal to the SDK: its public API for this config shows the
        // primer on the current activity, falling back to the settings screen when asked.
        val api = com.clevertap.android.sdk.CleverTapAPI.instanceWithConfig(first as Context, second as CleverTapInstanceConfig)
        api?.promptForPushPermission(fallbackToSettings)
        // True means only that an API instance was found and asked to prompt, not that the user
        // granted permission.
        return api != null
    }

    fun setTracks(tracks: List<*>) {
        val view = third as y0_2?
            ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        // The list is presized to the incoming size; the fallback of 10 is used only for
        // non-Collection input.
        val list = ArrayList<Track>((if (tracks is Collection<*>) tracks.size else 10))
        // The cache manager is fetched from the application's subcomponent on every call, so the
        // view must belong to a TunedApplication.
        val cache = (view.context.applicationContext as com.galraro.application.TunedApplication).createSubcomponent().coreProviders2.get() as app.cache2.MediaCacheManager
        for (track in tracks as List<Track>) {
            val id = track.id
            // A track counts as cached when the facade's cache holds an entry for its id
            track.isCached = app.cacheops.CacheOperations.getCachedPath(cache, id, 6) != null
            // Each track object is changed in place before it is added, so the caller's list
            // shares the updated isCached values.
            list.add(track)
        }
        val adapter = view.binding.recyclerView.adapter as DragDropTrackAdapter
        // The adapter receives a new list, replacing its previous tracks as a whole.
        adapter.setTracks(list)
    }

    fun removeTrack(position: Int) {
        val view = third as y0_2?
            ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        val adapter = view.binding.recyclerView.adapter as DragDropTrackAdapter
        // The position must be inside the adapter's list, or removeAt throws
        // IndexOutOfBoundsException.
        val items = adapter.tracks
        // A list that is not mutable fails here with "null cannot be cast to non-null type
        // kotlin.collections.MutableList<com.galraro.data.track.model.Track>".
        (items as MutableList<Track>).removeAt(position)
        // Only the removed row is announced, so the other rows are not rebound.
        adapter.notifyItemRemoved(position)
        // When the last track is gone, the sheet stops the service and closes instead of re-syncing the selection.
        if (adapter.itemCount == 0) {
            view.stopServiceAndDismiss()
            return
        }
        adapter.syncSelection()
    }

    fun updateSelection(index: Int?, position: Int?) {
        // Fourth and fifth remember the last pair. A repeated pair is ignored, and a first call
        // with (null, null) is also ignored while both slots are still null.
        if (index == fourth as Int? && position == fifth as Int?) {
            return
        }
        val view = third as y0_2?
        var manager: LinearLayoutManager? = null
        if (view == null) {
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        val adapter = view.binding.recyclerView.adapter as DragDropTrackAdapter
        // Null values become -1 for the adapter. Example: (null, 3) is passed as Pair(-1, 3).
        val selectedIndex = index ?: -1
        val selectedPosition = position ?: -1
        adapter.updateSelection(Pair(selectedIndex, selectedPosition))
        // view.scrollToSelection is cleared here, so the list scrolls to the position at most once while it stays
        // false. Other calls only update the adapter.
        if (position != null && position >= 0 && view.scrollToSelection) {
            view.scrollToSelection = false
            val layoutManager: LayoutManager? = view.binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                manager = layoutManager
            }
            if (manager != null) {
                // Offset 0 puts the selected row at the top edge of the list. A layout manager
                // that is not linear gets no scroll.
                manager.scrollToPositionWithOffset(position, 0)
            }
        }
        // The pair is stored only after the adapter update, so a call that throws earlier does not
        // mark the pair as handled.
        fourth = index
        fifth = position
    }

    fun openUrl(activity: androidx.fragment.app.FragmentActivity?, url: String): Boolean {
        var context: Context? = activity
        try {
            // Line breaks are stripped before parsing, so a URL split across lines parses as one
            // URI.
            val uri = Uri.parse(url.replace("\n", "", false).replace("\r", "", false))
            val queryParameterNames = uri.queryParameterNames
            val bundle = Bundle()
            if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
                for (name in queryParameterNames) {
                    bundle.putString(name, uri.getQueryParameter(name))
                }
            }
            val intent = Intent("android.intent.action.VIEW", uri)
            if (!bundle.isEmpty) {
                intent.putExtras(bundle)
            }
            if (activity == null) {
                // Without an activity, the stored Context from first is used, and NEW_TASK is
                // needed to start an activity from a non-activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context = first as Context?
            }
            Utils.setPackageNameFromResolveInfoList(context, intent)
            context!!.startActivity(intent)
            return true
        } catch (e: Exception) {
            if (url.startsWith("wzrk://", false)) {
                return true
            }
            val message = "No activity found to open url: " + url
            Logger.d(message)
            return false
        }
    }

    fun send(event: com.google.android.datatransport.Event<Any?>, callback: com.google.android.datatransport.TransportScheduleCallback) {
        val transportContext = first as com.google.android.datatransport.runtime.TransportContext
        // A missing name or transformer throws before anything is handed to the runtime.
        val transportName = second as String? ?: throw NullPointerException("Null transportName")
        val transformer = fourth as com.google.android.datatransport.Transformer<Any?, ByteArray>? ?: throw NullPointerException("Null transformer")
        val encoding = third as com.google.android.datatransport.Encoding
        val runtime = fifth as com.google.android.datatransport.runtime.TransportRuntime
        // The runtime's public send builds the internal event (the event's priority on the context,
        // the transformer's ByteArray as the encoded body, the clocks' times) and only hands off:
        // the event is scheduled on the scheduler's executor and the call returns at once.
        com.google.android.datatransport.runtime.SendRequestAccess.send(runtime, transportContext, transportName, event, encoding, transformer, callback)
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, mode: Int) {
        // This constructor stores the slots exactly as passed, with no mode-specific rearranging.
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Modes 26 and 28 take the fifth parameter before fourth, so the argument in that position
     * lands in fifth; the other modes store them in order. (Both layouts have the same parameter
     * types, so one constructor serves both and the mode picks the layout.)
     */
    constructor(module: app.analytics.MacFactory?, first: javax.inject.Provider<*>?, second: javax.inject.Provider<*>?, third: javax.inject.Provider<*>?, fourth: javax.inject.Provider<*>?, fifth: javax.inject.Provider<*>?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        // Example: for mode 28 the caller passes device fourth and realm fifth, and they are
        // stored with device in fifth and realm in fourth, the slots the else branch of get()
        // reads.
        if (mode == 26 || mode == 28) {
            this.fifth = fourth
            this.fourth = fifth
        } else {
            this.fourth = fourth
            this.fifth = fifth
        }
    }

    /**
     * Presenter role: the view is attached later through the view property, which fills third.
     * Until then, updateAdapter, setTracks, removeTrack and updateSelection throw
     * UninitializedPropertyAccessException.
     */
    constructor(facade: SettingsAuthHolder, config: adex.config.AppConfig) {
        mode = 17
        first = facade
        second = config
    }

    constructor(context: Context, ctConfig: CleverTapInstanceConfig, pushPermissionHandler: Any?) {
        // CleverTap role: promptPushPrimer uses first and second, and openUrl falls back to first
        // when it is given no activity.
        mode = 11
        // CleverTap keeps its review handler internal; none is kept here.
        val playStoreReviewHandler = null
        first = context
        second = ctConfig
        third = pushPermissionHandler
        fourth = playStoreReviewHandler
        fifth = ctConfig.logger
    }

    constructor(
        class2ContextualFactory: Map<*, *>,
        polyBase2Serializers: Map<*, *>,
        polyBase2DefaultSerializerProvider: Map<*, *>,
        polyBase2NamedSerializers: Map<*, *>,
        polyBase2DefaultDeserializerProvider: Map<*, *>
    ) {
        // The five maps are stored as given, without copying, so later changes to them are visible
        // through the slots.
        mode = 18
        first = class2ContextualFactory
        second = polyBase2Serializers
        third = polyBase2DefaultSerializerProvider
        fourth = polyBase2NamedSerializers
        fifth = polyBase2DefaultDeserializerProvider
    }

    constructor(context: Context) {
        mode = 6
        // Fifth starts as an empty LinkedHashMap that nothing in this constructor fills.
        fifth = LinkedHashMap<Any?, Any?>()
        val parser = context.resources.getXml(2132213760)
        val applicationContext = context.applicationContext
        // The application context is kept rather than the given context, so the validator does not
        // hold on to an activity.
        first = applicationContext
        val packageManager = applicationContext.packageManager
        second = packageManager
        val callers = LinkedHashMap<String, KnownCallerInfo>()
        try {
            var eventType = parser.next()
            // The loop runs until END_DOCUMENT (1), and only START_TAG events (2) are examined.
            // Other elements are skipped.
            while (eventType != 1) {
                if (eventType == 2) {
                    val name = parser.name
                    val callerInfo: KnownCallerInfo? = if (name == "signing_certificate") {
                        parseSigningCertificate(parser)
                    } else if (name == "signature") {
                        parseSignature(parser)
                    } else {
                        null
                    }
                    if (callerInfo != null) {
                        val packageName = callerInfo.packageName
                        // Entries for the same package are merged. If two elements name package
                        // "p", the second one's signatures join the first entry, and the second
                        // name is dropped.
                        val existing = callers[packageName]
                        if (existing != null) {
                            val signatures = callerInfo.signatures
                            existing.signatures.addAll(signatures)
                        } else {
                            callers[packageName] = callerInfo
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            app.dispatch4.Logger.i(
                "PackageValidator >> Xml Exception : Could not read allowed callers from XML. Message: "
                        + e.localizedMessage
            )
        } catch (e: IOException) {
            app.dispatch4.Logger.i(
                "PackageValidator >> IO Exception : Could not read allowed callers from XML. Message: "
                        + e.localizedMessage
            )
        } finally {
            // The parser is closed on success and on the caught errors alike.
            parser.close()
        }
        third = callers
        // The caller map is stored before this lookup, yet a missing platform signature still
        // makes the constructor throw.
        val platformInfo: PackageInfo? = (second as PackageManager).getPackageInfo("android", 4160)
        if (platformInfo != null) {
            val signature = getSignature(platformInfo)
            if (signature != null) {
                fourth = signature
                return
            }
        }
        throw IllegalStateException("Platform signature not found")
    }

    constructor(component: com.google.firebase.components.Component<*>, container: com.google.firebase.components.ComponentContainer?) {
        mode = 2
        val direct = HashSet<com.google.firebase.components.Qualified<*>>()
        val providers = HashSet<com.google.firebase.components.Qualified<*>>()
        val deferred = HashSet<com.google.firebase.components.Qualified<*>>()
        val sets = HashSet<com.google.firebase.components.Qualified<*>>()
        val providerSets = HashSet<com.google.firebase.components.Qualified<*>>()
        for (dependency in component.dependencies) {
            // The injection kind is 0 for direct, 2 for deferred and 1 for provider. Deferred is
            // tested before the set flag, so a deferred set dependency goes to the deferred set.
            val injection = if (dependency.isDirectInjection) 0 else if (dependency.isDeferred) 2 else 1
            val isDirect = injection == 0
            // The set flag splits direct dependencies between direct and sets, and provider
            // dependencies between providers and providerSets.
            val type = if (dependency.isSet) 2 else 0
            val qualified = dependency.getInterface()
            if (isDirect) {
                if (type == 2) {
                    sets.add(qualified)
                    continue
                }
                direct.add(qualified)
                continue
            }
            if (injection == 2) {
                deferred.add(qualified)
                continue
            }
            if (type == 2) {
                providerSets.add(qualified)
                continue
            }
            providers.add(qualified)
        }
        // When the component publishes events, Publisher is declared as a direct dependency so that
        // get() will serve it.
        if (!component.publishedEvents.isEmpty()) {
            // Publisher is added after the loop, so it is declared even when no dependency names
            // it.
            direct.add(com.google.firebase.components.Qualified.unqualified(Publisher::class.java))
        }
        // The unmodifiable sets fix the declared dependencies; get, getProvider, getDeferred and setOf refuse anything
        // outside them with DependencyException.
        first = Collections.unmodifiableSet(direct)
        second = Collections.unmodifiableSet(providers)
        third = Collections.unmodifiableSet(deferred)
        fourth = Collections.unmodifiableSet(sets)
        Collections.unmodifiableSet(providerSets)
        // Every lookup that passes its declaration check is delegated to this container.
        fifth = container
    }

    constructor(mode: Int) {
        this.mode = mode
        // Mode 19 gets five empty HashMaps. Any other mode leaves every slot null.
        when (mode) {
            19 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
                third = HashMap<Any?, Any?>()
                fourth = HashMap<Any?, Any?>()
                fifth = HashMap<Any?, Any?>()
                return
            }
            else -> return
        }
    }

    constructor(module: app.analytics.MacFactory?, first: javax.inject.Provider<*>?, fifth: javax.inject.Provider<*>?, second: javax.inject.Provider<*>?, third: javax.inject.Provider<*>?, fourth: javax.inject.Provider<*>?) {
        // The parameter order places fifth third, so providers passed in the
        // StreamSyncDependencies order (user, device, stream, track, auth) land in the slots that
        // get() reads for mode 27.
        mode = 27
        this.first = first
        this.fifth = fifth
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(widget: com.google.android.material.circularreveal.CircularRevealWidget) {
        mode = 4
        first = widget as FrameLayout
        val view = widget as View
        second = view
        // Drawing is enabled here so the view's own draw pass runs, even for a layout that would
        // otherwise skip it.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val paint = Paint(1)
        third = paint
        // Colour 0 is fully transparent, so draw skips the scrim until a visible colour is set on
        // this Paint.
        paint.color = 0
    }
}
