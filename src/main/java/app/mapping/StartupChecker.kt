/*
 * Gathers the dependencies used at startup and offers helpers for starting a session.
 * compareVersions orders dotted version strings by their numeric parts, loadSessionData builds a
 * three-stage chain from a seed Single, consumeKickOutFlag reads and resets a stored flag, and
 * clearSettings clears the player settings.
 */
package app.mapping

import app.image.AppImageStore
import app.cache2.MediaCacheManager
import app.loader.ImageManager
import app.extensions.clearData
import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.model.Device
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.translation.TranslationRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.UserSessionManager
import com.galraro.data.user.model.User
import com.galraro.data.version.VersionManager
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings

class StartupChecker(
    val versionRepository: VersionManager,
    val userRepository: UserRepository,
    val authTokenRepository: AuthenticationManager,
    val deviceRepository: DeviceRepository,
    val settingRepository: PlayerSettings,
    val translationRepository: TranslationRepository,
    val appImageRepository: AppImageStore,
    val cacheRepository: MediaCacheManager,
    val realmRepository: RealmRepository,
    val logoutManager: UserSessionManager,
    val analytics: AnalyticsTracker,
    val config: AppConfig,
    val imageManager: ImageManager
) {

    /**
     * Returns a negative, zero or positive value as compareTo does, and an empty or null input
     * compares as equal. Example: "1.10" against "1.9" compares 10 with 9 and returns a positive
     * value.
     */
    fun compareVersions(string1: String, string2: String?): Int {
        if(string1.isEmpty() || string2.isNullOrEmpty()) return 0
        val vals1: List<String> = string1.split("\\.".toRegex())
        val vals2: List<String> = string2.split("\\.".toRegex())
        var i = 0
        if (vals1.isNotEmpty() && vals2.isNotEmpty()) {
            // Missing trailing parts count as zero, so "1.2" and "1.2.0" compare equal.
            while (i < Math.max(vals1.size, vals2.size)) {
                // A part that is not a whole number, such as "2a", makes toInt throw
                // NumberFormatException.
                val value1 = vals1.getOrNull(i)?.toInt() ?: 0
                val value2 = vals2.getOrNull(i)?.toInt() ?: 0
                val comparison = value1.compareTo(value2)
                if (comparison != 0) {
                    return comparison
                }
                i++
            }
        }
        return 0
    }

    fun loadSessionData(device: Device, user: User): app.single.zip.FlatMapObservable {
        val start = io.reactivex.rxjava3.core.Single.just(Any())
        // The stages are built strictly in order: SessionSyncStep mode 0 on the seed, mode 1 on
        // its result, then MultiModeCallback 28 on that. Each stage receives this checker, the
        // device and the user.
        val first = app.single.zip.FlatMapObservable(start, SessionSyncStep(user, this, device, 0), 0)
        val second = app.single.zip.FlatMapObservable(first, SessionSyncStep(user, this, device, 1), 0)
        return app.single.zip.FlatMapObservable(second, MultiModeCallback(28, this, user), 0)
    }

    // Reads the stored kick-out flag and resets it.
    fun consumeKickOutFlag(): Boolean {
        val repository = userRepository as UserRepositoryImpl
        // A missing preference reads as false, and toBoolean is true only for "true" in any letter
        // case.
        val status = repository.preferences.getDecrypted("should_kick_out")?.toBoolean() ?: false
        // The reset runs on every call, whatever value was read.
        repository.setShouldKickOut(false)
        return status
    }

    fun clearSettings() = settingRepository.clearData()
}
