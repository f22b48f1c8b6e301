package app.settings2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.galraro.data.setting.model.AudioQuality
import com.galraro.service.music.MusicPlayerServiceImpl
import adex.config.AppConfig
import java.util.concurrent.TimeUnit
import security.prefs.EncryptedPrefs
import retrofit2.Retrofit
import support.MiscHelpers
import app.notification2.ViewUtils

class PlayerSettings
(
  val context: Context,
  retrofit: Retrofit,
  val config: AppConfig
)
{
  /**
   * Key of the stored difference between wall clock time and elapsed realtime
   */
    private val TIME_DIFF = "time_diff"

  /**
   * Preferences file name
   */
  private val PREFS_NAME = MiscHelpers.concatStrings(context.packageName, "_settings_preferences")

  /**
   * Preferences
   */
  val prefs = EncryptedPrefs(this.context, PREFS_NAME)

  /**
   * Application settings API
   */
  val service = retrofit.create(ApplicationSettingsApi::class.java)

  /**
   * Migrates stored settings from older preference versions
   */
  init
  {
    // A missing version counts as 1. Version 1 stored repeat_play as a Boolean, and it is
    // rewritten as the mode value 2 (true) or 0 (false). The version is written back every time,
    // so this block runs at most once.
    var version = this.read<Int>("shared_preference_version") ?: 1
    if(version == 1)
    {
      val repeatPlay = this.read<Boolean>("repeat_play")
      if(repeatPlay != null)
        this.prefs.putEncrypted("repeat_play", (if(repeatPlay) 2 else 0).toString())
      version++
    }

    this.prefs.putEncrypted("shared_preference_version", version.toString())
  }

  val isTempoLocked: Boolean
    get() = this.read<Boolean>("lock_tempo") ?: false

  val crossFadeDuration: Int
    get() = this.read<Int>("cross_fade_duration") ?: 3

  val isCrossFadeEnabled: Boolean
    get() = this.read<Boolean>("cross_fade_enabled") ?: false

  val isDraneraEnabled: Boolean
    get() = this.read<Boolean>("dranera_enabled") ?: this.config.draneraEnabledDefault

  val audioQualityBeforeDranera: AudioQuality?
    get() = this.read<AudioQuality>("audio_quality_before_dranera_enabled")

  val isDraneraWaveformEnabled: Boolean
    get() = this.read<Boolean>("dranera_waveform_enabled") ?: true

  val volumeLimit: Float
    get() = this.read<Float>("volume_limit_key") ?: 1f

  val continuousPlayEnabled: Boolean
    get() = this.read<Boolean>("continuous_play_enabled") ?: this.config.continuousPlayDefault

  val isShufflePlay: Boolean
    get() = this.read<Boolean>("shuffle_play") ?: true

  /**
   * Speed the player last played at, restored when playback starts again
   */
  val lastPlaybackSpeed: Float
    get() = this.read<Float>("last_playback_speed") ?: 1f

  /**
   * Tracks left until the next audio ad
   */
  fun getAdCounter(): Int = this.read<Int>("ad_counter") ?: 0

  fun setAdCounter(counter: Int)
  {
    this.prefs.putEncrypted("ad_counter", counter.toString())
  }

  fun setOffline(forceOnlineDurationMillis: Long, isOffline: Boolean)
  {
    this.prefs.putEncrypted("is_offline", isOffline.toString())
    if(isOffline)
    {
      // The baseline is saved first so that isTimeInSync can later judge the offline deadline
      // against it.
      this.saveTimeDiff()
      val startedMillis = System.currentTimeMillis()
      this.prefs.putEncrypted("force_online_timestamp", (startedMillis + forceOnlineDurationMillis).toString())

      ViewUtils.startService(this.context, MusicPlayerServiceImpl::class, {})
    }
  }

  /** setOffline under the name the loss-of-network dialog's Go offline calls. */
  fun setOfflineDuration(forceOnlineDurationMillis: Long, isOffline: Boolean) = setOffline(forceOnlineDurationMillis, isOffline)

  val isOffline: Boolean
    get() = this.read<Boolean>("is_offline") ?: false

  val isExplicitContentEnabled: Boolean
    get() = this.read<Boolean>("explicit_content_enabled") ?: true

  /**
   * False when the wall clock moved by more than ten minutes against the stored time difference
   */
  val isTimeInSync: Boolean
    get()
    {
      if(this.prefs.containsKey(TIME_DIFF))
      {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val timeDiff = System.currentTimeMillis() - elapsedRealtime
        // The stored value is wall clock minus elapsed realtime, which stays constant unless the
        // wall clock is changed. The check is skipped for the first 15 minutes after boot. For
        // example, stored 1_000_000 and now 1_700_001 gives a drift of 700_001 ms, which is over
        // ten minutes, so the result is false.
        if(elapsedRealtime >= TimeUnit.MINUTES.toMillis(15)
            && Math.abs(timeDiff - (this.read<Long>(TIME_DIFF) ?: 0L)) > 600_000)
          return false
      }
      return true
    }

  /**
   * Fetches this application's settings (the track count between prerolls, the IQ switch) and
   * keeps them under "application_settings", where playback reads them; on a failure the stored
   * ones stay.
   */
  fun refresh()
  {
    this.service.fetchApplicationSettings(this.config.appId)
      .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
      .subscribe({ this.prefs.putEncrypted("application_settings", this.prefs.gson.toJson(it)) },
        { app.dispatch4.Logger.logError(it) })
  }

  fun scheduleTimeSync()
  {
    if(!this.isTimeInSync)
      // Polls every 500 ms on the main looper and stops only once the clock reads as in sync.
      Handler(Looper.getMainLooper()).postDelayed({ this.scheduleTimeSync() }, 500)
  }

  val isPlayerVolumeControlEnabled: Boolean
    get() = this.read<Boolean>("player_volume_control_enabled_key") ?: false

  fun isMobileDataStreamingAllowed(): Boolean
  {
    return this.read<Boolean>("allow_mobile_data_streaming") ?: this.config.mobileDataStreamingDefault
  }

  fun clearForceOnline()
  {
    this.prefs.putEncrypted("force_online", false.toString())
    // Long.MAX_VALUE keeps isForceOnlineExpired false, just like a missing key.
    this.prefs.putEncrypted("force_online_timestamp", Long.MAX_VALUE.toString())
  }

  /** Logout ends the offline session: offline mode, the force-online deadline and the offline reward. */
  fun clearSessionState()
  {
    this.prefs.putEncrypted("is_offline", false.toString())
    this.clearForceOnline()
    this.clearEvriNo()
  }

  val isForceOnlineExpired: Boolean
    get() = System.currentTimeMillis() >= (this.read<Long>("force_online_timestamp") ?: Long.MAX_VALUE)

  val evriNoRemaining: Long
    get()
    {
      val diff = (this.read<Long>("reward_offline_timestamp") ?: 0L) - System.currentTimeMillis()
      // Clamped at zero, so an expired or cleared reward reports 0.
      return if(diff >= 0) diff else 0
    }

  val sleepTimerEndTimestamp: Long
    get() = this.read<Long>("sleep_timer_end_timestamp") ?: 0L

  /**
   * Stores the end timestamp of the offline reward
   *
   * @param timestampMs duration of the reward in milliseconds
   */
  fun startEvriNo(timestampMs: Long)
  {
    this.saveTimeDiff()

    val endTimestampMs = System.currentTimeMillis() + timestampMs
    this.prefs.putEncrypted("reward_offline_timestamp", endTimestampMs.toString())
  }

  fun setSleepTimerEnd(endTimestampMs: Long, currentTimestampMs: Long)
  {
    // Stores the sum of both arguments.
    this.prefs.putEncrypted("sleep_timer_end_timestamp", (endTimestampMs + currentTimestampMs).toString())
  }

  fun clearEvriNo()
  {
    this.prefs.putEncrypted("reward_offline_timestamp", 0L.toString())
  }

  // Zero is the cleared state written by clearEvriNo.
  val hasEvriNo: Boolean
    get() = (this.read<Long>("reward_offline_timestamp") ?: 0L) != 0L

  fun setAudioQualityBeforeDranera(audioQuality: AudioQuality)
  {
    this.prefs.putEncrypted("audio_quality_before_dranera_enabled", this.prefs.gson.toJson(audioQuality))
  }

  fun setDraneraEnabled(enabled: Boolean)
  {
    this.prefs.putEncrypted("dranera_enabled", enabled.toString())
  }

  fun setDraneraTemporarilyUnavailable(unavailable: Boolean)
  {
    this.prefs.putEncrypted("dranera_temporary_not_available", unavailable.toString())
  }

  fun setLastSleepTimerOption(timerOption: Int)
  {
    this.prefs.putEncrypted("last_sleep_timer_option", timerOption.toString())
  }

  fun shouldOpenReward(): Boolean = this.read<Boolean>("open_reward_on_launch") ?: false

  fun setOpenRewardOnLaunch(open: Boolean)
  {
    this.prefs.putEncrypted("open_reward_on_launch", open.toString())
  }

  fun saveTimeDiff()
  {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // For example, a wall clock of 1_700_000 and an elapsed realtime of 200_000 store 1_500_000.
    val currentTimeStamp = System.currentTimeMillis() - elapsedRealtime
    this.prefs.putEncrypted(TIME_DIFF, currentTimeStamp.toString())
  }

  /**
   * Reads a stored value, parsing primitives directly and anything else as JSON
   */
  @Suppress("UNCHECKED_CAST")
  private inline fun <reified T> read(key: String): T?
  {
    val value = this.prefs.getDecrypted(key)

    // A missing key gives null. A stored text that does not parse makes the numeric branches
    // throw. toBoolean treats anything but "true" (any case) as false.
    return when(T::class)
    {
      String::class -> value as T?
      Boolean::class -> value?.toBoolean() as T?
      Short::class -> value?.toShort() as T?
      Int::class -> value?.toInt() as T?
      Long::class -> value?.toLong() as T?
      Double::class -> value?.toDouble() as T?
      Float::class -> value?.toFloat() as T?
      else -> if(value != null) this.prefs.gson.fromJson(value, T::class.java) else null
    }
  }

  /** Offline (download-only) mode, under the names the facades call it by */
  fun isOfflineMode(): Boolean = this.isOffline

  fun isOfflineModeEnabled(): Boolean = this.isOffline

  /** The offline reward under the names the download checks use */
  fun clearRewardTime() = this.clearEvriNo()

  fun getRewardTimeRemaining(): Long = this.evriNoRemaining

  /** Downloads over mobile data follow the one mobile-data switch of the player settings */
  fun isMobileDownloadAllowed(): Boolean = this.isMobileDataStreamingAllowed()

  fun allowMobileDownloads(): Boolean = this.isMobileDownloadAllowed()

  // The player settings screen's reads (PlayerSettingsPresenter) and its store.
  val preferences: EncryptedPrefs get() = this.prefs

  /** The transition switch of dranera writes the waveform key (PlayerSettingCheckListener). */
  fun isDraneraTransitionEnabled(): Boolean = this.isDraneraWaveformEnabled

  fun isCrossfadeEnabled(): Boolean = this.isCrossFadeEnabled

  fun getCrossfadeDuration(): Int = this.crossFadeDuration

  fun isContinuousPlaybackEnabled(): Boolean = this.continuousPlayEnabled

  fun getSleepTimerEndTime(): Long = this.sleepTimerEndTimestamp

  // The downloads screen's offline checks (MyDownloadsPresenter).
  val store: EncryptedPrefs get() = this.prefs
  // The loss-of-network dialog reads force_online from the same store.
  val configStore: EncryptedPrefs get() = this.prefs

  // The loss-of-network dialog's reward offline time left (millis).
  @JvmName("evriNoRemainingMillis")
  fun getEvriNoRemaining(): Long = this.evriNoRemaining

  // Videos play one after another while continuous play is on.
  val isSequentialPlaybackEnabled: Boolean get() = this.continuousPlayEnabled

  /** The forced-online deadline of the offline period has passed. */
  fun isOfflineTimeExpired(): Boolean = this.isForceOnlineExpired

  /** Offline use goes on only while the device clock agrees with the one saved when it began. */
  fun canStayOffline(): Boolean = this.isTimeInSync

  fun isForceOnline(): Boolean = this.read<Boolean>("force_online") ?: false

  fun resetRewardedOfflineTime() = this.clearEvriNo()

  /** Offline, only downloads play: the settings screen hides streaming quality and continuous play. */
  fun isLimitedPlayback(): Boolean = this.isOffline

  /** Offline, the player's online checks (the source's favourite state) are skipped. */
  fun isRestricted(): Boolean = this.isOffline

  /** Offline, nothing reaches the user's account: the queue sheet can't save the queue as a playlist. */
  fun isLoggedOut(): Boolean = this.isOffline

  /** While Dranera is on it picks the stream quality (the user's choice is kept aside until it is off). */
  fun isAudioQualityHidden(): Boolean = this.isDraneraEnabled
}
