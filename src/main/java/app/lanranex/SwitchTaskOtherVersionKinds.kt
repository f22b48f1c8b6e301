// Branches of SwitchTask's apply from another version of the app: the skip-quality check (mode 7)
// and the two profile device logins (modes 21 and 22), and the stream request of the default
// branch, over use cases and handlers that exist
// nowhere in this tree. No code here builds these modes (it builds 0, 2, 4, 6, 11, 13, 17, 18 and
// 24-28). Left out of the build.
@file:Suppress("UNCHECKED_CAST")

package app.lanranex

import com.galraro.R
import app.productpicker.PlayerQueueSheet as y0_2
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.clevertap.android.sdk.Utils as a_2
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
import com.galraro.data.authentication.AuthenticationManager as AuthenticationTokenRepository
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
import com.galraro.data.version.VersionManager as VersionRepository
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
import app.mapping.AdexRepositories as J0_2
import app.mapping.SettingsRepositories as M1_2
import app.mapping.AppSessionDependencies as d1_2
import app.mapping.p0
import app.mapping.t1_2
import app.mapping.CacheSyncDependencies as y3_2
import app.mapping.StreamSyncDependencies as z2_2

/**
 * Keeps five untyped slots that apply casts according to mode. Modes 7, 21 and 22 each have their
 * own branch, and every other mode falls into the stream-request branch. A slot holding the wrong
 * type for its mode fails there with a ClassCastException.
 */
class SwitchTaskOtherVersionKinds {
    @JvmField
    var mode = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    /**
     * The result is whatever the chosen branch's last expression returns: handler.i's result for
     * mode 7, the chained FlatMapObservable for modes 21 and 22, and streamRepository.b's result
     * otherwise.
     */
    fun apply(o: Any): Any {
        return when (mode) {
            // o must be a User here.
            7 -> {
                val user = o as User
                val handler = first as Ja.o_2
                val quality = Ja.o_2.a(handler, user)
                val action = Ja.j.SKIP
                // The position is read from the IntRef when apply runs, so any change made to
                // element after construction is what gets passed on.
                val position = (fifth as kotlin.jvm.internal.Ref.IntRef).element
                // audioQuality may be null and is passed along unchanged.
                val audioQuality: AudioQuality? = user.audioQuality
                val product = third as TrackProduct
                val source = fourth as String
                handler.i(quality, second as f8.a_2, product, source, action, position, audioQuality)
            }
            // The token in second is handed to useCase.b.h before the repository call is built.
            // The profile id comes from the FenriRix in fourth, and uniqueId and token come from
            // the Device in third.
            21 -> {
                val useCase = first as q8.g
                useCase.b.h(second as AuthenticationToken)
                val device = third as Device
                val uniqueId = device.uniqueId
                val token = device.token
                val profileId = (fourth as FenriRix).id
                val single = (useCase.f as FenriRixRepository).a(profileId, uniqueId, token)
                val mapper = io.realm.v_2(useCase, device, fifth as String, 18)
                val mapped = app.single.zip.FlatMapObservable(single, mapper, 0)
                val fallback = d9.o_2(10, useCase, device)
                // The repository's Single is first chained through the mapper, which is built with
                // the device and the string in fifth. That result is then chained through the
                // fallback. Both stages are built with 0.
                app.single.zip.FlatMapObservable(mapped, fallback, 0)
            }
            // Mode 22 has the same shape as mode 21 but works on a p0 use case. The token goes to
            // useCase.e, the repository comes from useCase.c, and the fallback is a FlatMapStep
            // built with false.
            22 -> {
                val useCase = first as p0
                useCase.e.h(second as AuthenticationToken)
                val device = third as Device
                val uniqueId = device.uniqueId
                val token = device.token
                val profileId = (fourth as FenriRix).id
                val single = (useCase.c as FenriRixRepository).a(profileId, uniqueId, token)
                val mapper = io.realm.v_2(useCase, device, fifth as String, 22)
                val mapped = app.single.zip.FlatMapObservable(single, mapper, 0)
                val fallback = app.mapping.FlatMapStep(16, useCase, device, false)
                app.single.zip.FlatMapObservable(mapped, fallback, 0)
            }
            else -> {
                // Covers every mode except 7, 21 and 22. The user's associated devices are passed
                // to W7.j.W along with useCase.e.c, and the product id, string, stream type and
                // provider come from slots second through fifth.
                val user = o as User
                val useCase = first as t1_2
                val streamRepository = useCase.a
                val devices: List<AssociatedDevice> = user.devices
                streamRepository.b(
                    W7.j.W((useCase.e as d8.c_2).c, devices),
                    (second as TrackProduct).id,
                    third as String,
                    fourth as StreamType,
                    fifth as StreamProvider
                )
            }
        }
    }
}
