package account

import app.notification.NotificationDispatcher
import android.os.Bundle
import bottomsheet.BottomSheetOption
import adex.config.AppConfig
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import app.notification2.ViewUtils
import facade.SettingsFacade
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Presenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import settingsdata.SettingsTask
import account.SettingsContract as SettingsScreen
import account.CacheSettingsCallback
import app.notification2.invisible
import app.notification2.visible
import app.settings.SettingsView
import app.notification2.applySchedulers
import analytics.AnalyticsTracker as Analytics
import android.content.Context
import android.content.Intent
import app.cache2.MediaCacheManager
import app.callbacks.ViewCallbackHandler
import app.notification2.launchActivity
import app.productpicker.TickedOptionsBottomSheet
import android.widget.Toast
import app.consent.bannerSettings
import com.usercentrics.sdk.UsercentricsBanner
import com.galraro.R
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.User
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.usercentrics.sdk.Usercentrics

/**
 * Loads settings and preferences on every resume and disposes the stored subscriptions on pause.
 */
class SettingsPresenter(
        val settingsFacade: SettingsFacade,
        val config: AppConfig,
        val analytics: Analytics
) : Presenter {

    lateinit var view: SettingsScreen
    var detachedView: SettingsScreen? = null
    var pendingSource: Single<Any>? = null
    var subscribeDisposable: SubscriptionHandle? = null
    var resumeSource: Single<Any>? = null
    var resumeDisposable: SubscriptionHandle? = null

    override fun onDestroy() {}

    override fun onCreate(bundle: Bundle?) {}

    override fun onResume() {
        // The mobile streaming switch is set from stored settings before the asynchronous fetches
        // start.
        requireView().setMobileStreamingAllowed(settingsFacade.streamingSettings.isMobileDataStreamingAllowed())
        // The auto sync switch (the playback section's sleep timer switch) shows its kept choice and takes the next.
        requireView().setAutoSyncAllowed(settingsFacade.streamingSettings.prefs.getDecrypted("allow_auto_sync") == "true")
        fetchSettings()
        fetchPreferences()
        // When resumeSource is null, resumeDisposable is reset to null.
        resumeSource?.let { ViewUtils.subscribeBy(it, CacheSettingsCallback(this, 2), CacheSettingsCallback(this, 3)) }.let { resumeDisposable = it }
    }

    fun requireView(): SettingsView = view as SettingsView

    override fun onPause() {
        subscribeDisposable?.dispose()
        resumeDisposable?.dispose()
    }

    fun fetchPreferences() {
        // Reads on the IO pool and delivers results on the main thread, where the view may be
        // touched.
        Single.fromCallable(SettingsTask(settingsFacade.settingsStore, 0)).subscribeOn(Schedulers.io())
                .let { it.observeOn(AndroidSchedulers.mainThread()) }
                .let { it.doOnSubscribe(
                                NotificationDispatcher(this, 24)) }
                .let { ViewUtils.subscribeBy(it, CacheSettingsCallback(this, 0)) }
    }

    fun fetchSettings() {
        Single.fromCallable(SettingsTask(settingsFacade.settingsStore, 1)).subscribeOn(Schedulers.io())
                .let { it.observeOn(AndroidSchedulers.mainThread()) }
                .let { it.doOnSubscribe { (view as SettingsView).binding.apply { pbCache.visible(null); tvCacheSize.invisible() } } }
                .let { ViewUtils.subscribeBy(it, CacheSettingsCallback(this, 1)) }
    }

    /** The view in its role of opening the next screens (the same SettingsView). */
    lateinit var router: SettingsView
    var mobileSettingsSource: Single<User>? = null
    var updateRequest: Single<User>? = null
    var updateDisposable: SubscriptionHandle? = null

    /** The names the audio-quality choice (ViewCallbackHandler) reads the facade and config by. */
    val settingsUseCase: SettingsFacade get() = settingsFacade
    val appConfig: AppConfig get() = config

    fun getCurrentUser(): User? = settingsFacade.userRepository.currentUser

    /** Reloads the user, whose audio quality the streaming quality row shows. */
    fun loadMobileSettings() {
        mobileSettingsSource = settingsFacade.userRepository.refreshUser(false, true).applySchedulers()
        mobileSettingsSource?.let { ViewUtils.subscribeBy(it, CacheSettingsCallback(this, 4), CacheSettingsCallback(this, 5)) }
    }

    fun loadDownloadSettings() = fetchPreferences()

    /** The app language row shows the language the user's settings name, once they are read. */
    fun onLanguageSectionShown() {
        @Suppress("UNCHECKED_CAST")
        resumeSource = settingsFacade.userRepository.refreshUser(false, true).applySchedulers() as Single<Any>
    }

    /** The consent SDK now speaks the device language: its settings open again in it. */
    fun onConsentLanguageChanged() = onUpdateConsentAcknowledgementClicked(router.context)

    fun onPlayerSettingsClicked() = router.context.launchActivity(PlayerSettingActivity::class)

    /** The sleep timer is set on the player settings screen. */
    fun onSleepTimerClicked() = router.context.launchActivity(PlayerSettingActivity::class)

    fun onManageAlarmClicked() = router.context.launchActivity(AlarmActivity::class)

    fun onMusicLanguageClicked() = router.context.launchActivity(MusicLanguagesActivity::class)

    /** The app languages of SettingsTask's labels; the chosen one applies to the app at once. */
    fun onLanguageClicked() {
        val context = router.context
        val codes = listOf("en", "de", "th", "it", "am", "es", "pt", "kl", "da", "ti", "om", "mn")
        // Each code's name, as the settings row shows it once picked.
        val names = listOf(R.string.settings_task_text_3, R.string.settings_task_text_4, R.string.settings_task_text_11,
            R.string.settings_task_text_5, R.string.settings_task_text, R.string.settings_task_text_10, R.string.settings_task_text_9,
            R.string.settings_task_text_6, R.string.settings_task_text_2, R.string.settings_task_text_12, R.string.settings_task_text_8,
            R.string.settings_task_text_7).map { context.getString(it) }
        val current = ViewUtils.getAppLocale(context).language
        TickedOptionsBottomSheet(context, config.darkMode, context.getString(R.string.landing3_settings_app_language), names,
            codes.indexOf(current)) { sheet, _, index ->
            val code = codes[index as Int]
            sheet.dismiss()
            if (code != current) {
                ViewUtils.setLocale(context.applicationContext, code)
                // The screen's own resources too: SettingsTask reads the row's language from them.
                ViewUtils.setLocale(context, code)
                ViewUtils.sendBroadcastIntent(context, Intent("com.galraro.android.LANGUAGE_CHANGE"))
                app.settings.SettingsTask(router, 1)()
            }
        }.show()
    }

    fun onAudioQualityClicked() {
        val context = router.context
        val qualities = AudioQuality.entries.filter { it != AudioQuality.LOSSLESS || config.isLosslessEnabled }
        TickedOptionsBottomSheet(context, config.darkMode, context.getString(R.string.landing3_settings_streaming_quality),
            qualities.map { context.getString(it.stringRes) }, qualities.indexOf(router.currentAudioQuality)) { sheet, _, index ->
            sheet.dismiss()
            ViewCallbackHandler(router, 9).invoke(sheet, qualities[index as Int], index)
        }.show()
    }

    /** Deletes the downloaded media files, then measures the downloads again. */
    fun onClearDownloadsClicked(context: Context) {
        val store = settingsFacade.settingsStore
        subscribeDisposable = ViewUtils.subscribeBy(Single.fromCallable {
            listOf(store.songsFilesDir, store.episodesFilesDir, store.chaptersFilesDir)
                .forEach { dir -> MediaCacheManager.clearDirectory(store, dir) }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
            CacheSettingsCallback(this, 8), CacheSettingsCallback(this, 9))
    }

    /** Empties the playback cache, then measures it again. */
    fun onClearCacheClicked(context: Context) {
        val store = settingsFacade.settingsStore
        subscribeDisposable = ViewUtils.subscribeBy(Single.fromCallable {
            listOf(store.songsCacheDir, store.episodesCacheDir, store.chaptersCacheDir)
                .forEach { dir -> MediaCacheManager.clearDirectory(store, dir) }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { fetchSettings() },
            CacheSettingsCallback(this, 6), CacheSettingsCallback(this, 7))
    }

    /** Opens the consent SDK's settings layer once it is ready; the consents then apply to analytics. */
    fun onUpdateConsentAcknowledgementClicked(context: Context) =
        Usercentrics.isReady({ UsercentricsBanner(context, context.bannerSettings(true)).showSecondLayer { analytics.applyUsercentricsConsents() } },
            { Toast.makeText(context, R.string.generic_error_message, Toast.LENGTH_SHORT).show() })

    fun onMobileStreamingSwitchClicked(allowed: Boolean) =
        settingsFacade.streamingSettings.prefs.putEncrypted("allow_mobile_data_streaming", allowed.toString())

    /** The auto start and auto sync sections are hidden in this build; the choice is kept with the playback settings. */
    fun onAutoStartSwitchClicked(allowed: Boolean) =
        settingsFacade.streamingSettings.prefs.putEncrypted("allow_auto_start", allowed.toString())

    fun onAutoSyncSwitchClicked(allowed: Boolean) =
        settingsFacade.streamingSettings.prefs.putEncrypted("allow_auto_sync", allowed.toString())

    /** A language picked in the language sheet (its payload is the code) applies to the app, and open screens are told. */
    fun setAppLanguage(option: BottomSheetOption) {
        val context = router.context
        ViewUtils.setLocale(context.applicationContext, option.payload!!)
        ViewUtils.sendBroadcastIntent(context, Intent("com.galraro.android.LANGUAGE_CHANGE"))
    }
}
