/*
 * Supplies the device profile and locally stored flags, keeping every value in an EncryptedPrefs
 * store named after the package plus "_device". On construction it loads or creates a persistent
 * unique id and auth token, then attaches a CarConnectionObserver so autoConnected follows the car
 * connection type. getDevice assembles a Device from those ids and from build, locale, time zone
 * and telephony data. The other methods query ConnectivityManager or read and write single
 * preference keys.
 */
package app.auto

import adex.config.AppConfig
import android.content.Context
import android.content.pm.PackageManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import extensions.connectivityManager
import extensions.telephonyManager
import localization.currentLocale
import app.loader.ObservableCreator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.car.app.connection.CarConnection
import tasks.DeviceCallable
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import io.reactivex.rxjava3.schedulers.Schedulers
import com.galraro.data.device.DeviceRepository
import security.prefs.EncryptedPrefs
import com.galraro.data.device.model.Device
import java.net.URLEncoder
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class DeviceInfoProvider(
    val context: Context,
    config: AppConfig
) : DeviceRepository, preferences.RewardPreferences {

    // Falls back to "app:<unique id>" when the lookup fails
    fun getIdentifier(): SingleOnErrorReturn<String> =
        SingleOnErrorReturn(
            ObservableCreator(
                DeviceCallable(this, 8),
                4
            )
                .subscribeOn(Schedulers.io())
                .map(IdentifierMapper(this)),
            CarConnectionObserver(this),
            null
        )

    /**
     * Written only by CarConnectionObserver.onChanged, and possibly during the init block, so it
     * must be declared above that block.
     */
    var autoConnected = false

    /** Whether a car (Android Auto) is connected, as the landing screen asks before starting the music service. */
    val carConnected: Boolean get() = autoConnected

    /**
     * Must stay above uniqueId and authToken, whose initialisers run in declaration order and read
     * from it.
     */
    val prefs = EncryptedPrefs(context, "${context.packageName}${"_device"}")

    /**
     * On first use a random UUID is stored, and every later instance reads that same value back,
     * so it stays stable until the store is cleared.
     */
    override val uniqueId: String =
        prefs.getDecrypted("unique_id") ?: UUID.randomUUID().toString().also {
            prefs.putEncrypted("unique_id", it)
        }

    /**
     * Created and persisted like uniqueId, under its own key.
     */
    override val authToken: String =
        prefs.getDecrypted("token") ?: UUID.randomUUID().toString().also {
            prefs.putEncrypted("token", it)
        }

    init {
        // Devices with the automotive system feature are natively connected, and all others follow
        // CarConnection. Either way CarConnectionObserver receives the connection updates.
        val c: LiveData<Int> = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            // A MutableLiveData holding a value delivers it during observeForever, so on
            // automotive devices autoConnected is already true when construction ends.
            MutableLiveData(CarConnection.CONNECTION_TYPE_PROJECTION)
        } else {
            CarConnection(context).type
        }
        // With no lifecycle owner the observer stays registered for the LiveData's lifetime;
        // LiveData requires this call on the main thread, so the provider must be constructed
        // there.
        c.observeForever(CarConnectionObserver(this))
    }

    override fun getDevice(): Device {
        val manufacturerModel = URLEncoder.encode(Build.MODEL, "utf-8")

        val gregorianCalendar = GregorianCalendar()
        val timeZone = gregorianCalendar.timeZone
        // DST savings are added only while the zone is in daylight time at this moment.
        val curNTZo = if (timeZone.inDaylightTime(Date())) {
            timeZone.dstSavings
        } else {
            0
        }

        val curMSTZo = timeZone.rawOffset + curNTZo
        // Whole hours, truncated: UTC+1 in summer is 3600000 + 3600000 = 7200000 ms, giving 2,
        // while UTC+5:30 is 19800000 ms, giving 5.
        val curHTZo = TimeUnit.HOURS.convert(
            curMSTZo.toLong(),
            TimeUnit.MILLISECONDS
        ).toInt()

        // When the SIM reports no country, the network's country is used; uppercasing with
        // Locale.ROOT keeps the device language from changing the letters.
        var countryCode = context.telephonyManager.simCountryIso

        if (countryCode.isEmpty()) {
            countryCode = context.telephonyManager.networkCountryIso
        }

        // The fourth field applies the replace chain to the already form-encoded model, so "Pixel
        // 7" is "Pixel+7" in both fields, while "A%B" becomes "A%25B" and then "A%2525B".
        return Device(
            manufacturerModel,
            uniqueId,
            authToken,
            manufacturerModel
                .replace("%", "%25")
                .replace("<", "%3C")
                .replace(">", "%3E")
                .replace("\"", "%22")
                .replace(" ", "%20")
                .replace("#", "%23"),
            "Android",
            Build.VERSION.RELEASE,
            "1.6.3",
            countryCode.uppercase(Locale.ROOT),
            context.currentLocale().language,
            Build.MANUFACTURER,
            curHTZo,
            context.telephonyManager.networkOperatorName,
            Build.BRAND,
            prefs.getDecrypted("referrer")
        )
    }

    override fun getDelayedDeeplink(): String? = prefs.getDecrypted("delayed_deeplink")

    override fun isEmulator(): Boolean {
            // Because && binds tighter than ||, the two "generic" checks on brand and device count
            // only together. Any other single case-sensitive match marks an emulator.
            val mock = (Build.BRAND.startsWith("generic", ignoreCase = false)
                    && Build.DEVICE.startsWith("generic", ignoreCase = false)
                    || Build.FINGERPRINT.startsWith("generic", ignoreCase = false)
                    || Build.FINGERPRINT.startsWith("unknown", ignoreCase = false)
                    || Build.HARDWARE.contains("goldfish", ignoreCase = false)
                    || Build.HARDWARE.contains("ranchu", ignoreCase = false)
                    || Build.MODEL.contains("google_sdk", ignoreCase = false)
                    || Build.MODEL.contains("Emulator", ignoreCase = false)
                    || Build.MODEL.contains("Android SDK built for x86", ignoreCase = false)
                    || Build.MANUFACTURER.contains("Genymotion", ignoreCase = false)
                    || Build.PRODUCT.contains("sdk_google", ignoreCase = false)
                    || Build.PRODUCT.contains("google_sdk", ignoreCase = false)
                    || Build.PRODUCT.contains("sdk", ignoreCase = false)
                    || Build.PRODUCT.contains("sdk_x86", ignoreCase = false)
                    || Build.PRODUCT.contains("vbox86p", ignoreCase = false)
                    || Build.PRODUCT.contains("emulator", ignoreCase = false)
                    || Build.PRODUCT.contains("simulator", ignoreCase = false))

            return mock
    }

    override fun isOnline(): Boolean {
        // Only the transport type decides the result: Wi-Fi, cellular or Ethernet count as online
        // even without working internet access. Other transports count as offline.
        val activeNetwork: Network = context.connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            context.connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    /**
     * A missing key reads as not done; setFirstLaunchDone stores the string "true".
     */
    override fun isFirstLaunchDone(): Boolean = prefs.getDecrypted<Boolean>("first_launch_status") ?: false

    override fun isOnWifi(): Boolean {
        val activeNetwork: Network = context.connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            context.connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun setDelayedDeeplink(string: String?) {
        if (string == null) {
            prefs.putEncrypted("delayed_deeplink", null)
        } else {
            prefs.putEncrypted("delayed_deeplink", string)
        }
    }

    /** The install referrer the Play Store broadcast (InstallReferrerReceiver); each device sent carries it. */
    var referrer: String?
        get() = prefs.getDecrypted("referrer")
        set(value) = prefs.putEncrypted("referrer", value)

    override fun setFirstLaunchDone() {
        prefs.putEncrypted("first_launch_status", true.toString())
    }

    /**
     * Gives null, not false, when no status was ever stored.
     */
    override fun wasBackgroundRestrictedPopupShown(): Boolean? = prefs.getDecrypted<Boolean>("background_restricted_popup_status")

    override fun getBoolean(key: String): Boolean? = prefs.getDecrypted<Boolean>(key)

    /**
     * Stores the given string unchanged under the key that wasBackgroundRestrictedPopupShown
     * reads.
     */
    override fun markBackgroundRestrictedPopupShown(shown: String) {
        prefs.putEncrypted("background_restricted_popup_status", shown)
    }
}
