package account

import actions.SubscribeAction
import android.os.Bundle
import adex.config.AppConfig
import disposal.SubscriptionHandle
import app.notification2.ViewUtils as Extensions
import facade.SettingsFacade
import mainthread.MainThreadScheduler
import app.base.Presenter
import reactive.SinglePeek
import reactive.SingleScheduled
import schedulers.SchedulerPool
import settingsdata.SettingsTask
import settingsview.SettingsScreen
import sources.CallableSource
import support.Analytics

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
    var pendingSource: SingleScheduled? = null
    var subscribeDisposable: SubscriptionHandle? = null
    var resumeSource: SingleScheduled? = null
    var resumeDisposable: SubscriptionHandle? = null

    override fun onDestroy() {}

    override fun onCreate(bundle: Bundle?) {}

    override fun onResume() {
        // The mobile streaming switch is set from stored settings before the asynchronous fetches
        // start.
        requireView().setMobileStreamingAllowed(settingsFacade.streamingSettings.isMobileStreamingAllowed())
        fetchSettings()
        fetchPreferences()
        // When resumeSource is null, resumeDisposable is reset to null.
        resumeSource?.let { Extensions.subscribeBoth(it, SettingsResultAction(this, 2), SettingsResultAction(this, 3)) }.let { resumeDisposable = it }
    }

    fun requireView(): SettingsView = view

    override fun onPause() {
        subscribeDisposable?.dispose()
        resumeDisposable?.dispose()
    }

    fun fetchPreferences() {
        // Reads on the IO pool and delivers results on the main thread, where the view may be
        // touched.
        CallableSource(SettingsTask(settingsFacade.settingsStore, 0), 2).subscribeOn(SchedulerPool.io)
                .let { SingleScheduled(it, MainThreadScheduler.get(), 0) }
                .let { SinglePeek(it,
                                SubscribeAction(this, 24), 1) }
                .let { Extensions.subscribeSuccess(it, SettingsResultAction(this, 0)) }
    }

    fun fetchSettings() {
        CallableSource(SettingsTask(settingsFacade.settingsStore, 1), 2).subscribeOn(SchedulerPool.io)
                .let { SingleScheduled(it, MainThreadScheduler.get(), 0) }
                .let { SinglePeek(it, SettingsSubscribeAction(this, 0), 1) }
                .let { Extensions.subscribeSuccess(it, SettingsResultAction(this, 1)) }
    }

}
