/*
 * As a Function, turns version info into an UpdateStatus and locks or unlocks the app along the
 * way. As a Consumer, it either logs out or restores a signed-in user's data, depending on kind.
 * apply checks two special minimum values first. It then compares the fixed version 1.6.3 with the
 * minimum version, and after that with the current version, through the parent's compareVersions.
 */
package app.mapping

import auth.UpdateStatus
import auth.VersionStatusType
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.user.model.User
import com.galraro.data.version.VersionManager
import com.galraro.data.version.model.VersionInfo
import app.product.ProductRepository

class VersionCheckHandler(
    val parent: StartupChecker,
    val kind: Int
) :Function<Any, Any>, Consumer<Any>{
    override fun apply(it: Any): Any {
        val info = it as VersionInfo
        // A minimum of "999" or "998" locks the app and returns a stopped or not-available status
        // carrying the update URL.
        return if (info.minVersionForOS == "999") {
            parent.versionRepository.lockApp()
            UpdateStatus(VersionStatusType.SERVICE_STOPPED, info.updateURL)
        } else if (info.minVersionForOS == "998") {
            parent.versionRepository.lockApp()
            UpdateStatus(
                VersionStatusType.SERVICE_NOT_AVAILABLE,
                info.updateURL
            )
        } else {
            val compare1 =
                parent.compareVersions(
                    "1.6.3",
                    info.minVersionForOS
                )
            val preferences: VersionManager =
                parent.versionRepository
            // A negative comparison against the minimum forces an update; this path and every
            // later one unlock the app.
            if (compare1 < 0) {
                preferences.unlockApp()
                return UpdateStatus(
                    VersionStatusType.FORCE,
                    info.updateURL
                )
            } else {
                val currentVersion =
                    info.currentVersionForOS
                val compare2: Int = parent.compareVersions(
                    "1.6.3",
                    currentVersion
                )
                if (compare2 < 0) {
                    // When nothing is stored yet, the value "-1" is compared against the current
                    // version.
                    val lastSuggestedVersion =
                        preferences.preferences.getDecrypted("last_suggested_version")
                            ?: "-1"
                    if (parent.compareVersions(
                            lastSuggestedVersion,
                            currentVersion
                        ) < 0
                    ) {
                        preferences.unlockApp()
                        val currentVersionForOS = info.currentVersionForOS
                        // Storing the version records that it was suggested, so the next check
                        // compares the current version against this stored value.
                        preferences.preferences.putEncrypted(
                            "last_suggested_version",
                            currentVersionForOS
                        )
                        return UpdateStatus(
                            VersionStatusType.SUGGEST,
                            info.updateURL
                        )
                    }
                }
                // Reached when neither a forced update nor a new suggestion applies.
                preferences.unlockApp()
                UpdateStatus(VersionStatusType.NONE, null)
            }
        }
    }

    override fun accept(msg: Any) {
        when (kind) {
            1 -> {
                parent.logoutManager.logout()
            }
            else -> {
                // Other kinds take a User: they restore that user's Realm backup, update the
                // analytics profile, then store the id as the guest user id.
                val user = msg as User
                val parent = parent
                (parent.realmRepository as ProductRepository). restoreRealmBackup(user.userId)
                parent.analytics.updateUserProfile(user)
                parent.userRepository.setGuestUserId(user.userId)
            }
        }
    }
}
