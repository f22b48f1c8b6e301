package com.galraro.data.version

import adex.config.AppConfig
import android.content.Context
import security.prefs.EncryptedPrefs
import io.reactivex.rxjava3.core.Single
import com.galraro.data.version.model.VersionInfo
import retrofit2.Retrofit

class VersionManager(
  context: Context,
  retrofit: Retrofit,
  private val config: AppConfig
) {
  private val versionService: VersionService = retrofit.create(VersionService::class.java)
  /**
   * The file name is built from the package name, keeping version flags apart from other
   * preference files.
   */
  val preferences: EncryptedPrefs =
    EncryptedPrefs(context, context.packageName + "_version_preferences")

  /**
   * Flag when the application is TOO out of date
   * and should not be used.
   */
  fun lockApp() {
    // Stored as the text "true", so whatever reads this key has to parse the string.
    preferences.putEncrypted("is_app_lock_down", true.toString())
  }

  /**
   * Clears the lock flag so the application
   * can be used again.
   */
  fun unlockApp() {
    preferences.putEncrypted("is_app_lock_down", false.toString())
  }

  /**
   * Checks online for updates
   */
  fun checkVersion() : Single<VersionInfo> =
    versionService.checkVersion(config.applicationId)

  /** The preferences that keep the lock flag, under the name the loss-of-network check reads them by. */
  val configStore: EncryptedPrefs get() = preferences

  /** checkVersion under the name the downloads screen calls. */
  fun fetchVersion(): Single<VersionInfo> = checkVersion()
}
