/*
 * Reacts to broadcasts reporting whether the app moved to the foreground. Every broadcast that
 * carries the extra updates isApplicationVisible. When the app returns to the foreground after the
 * first handled broadcast, it reloads the session and checks the version in parallel, then hands
 * both results to VersionManager.updateVersion on the main thread. It also reapplies the stored
 * language if that differs from the current locale, and schedules a time sync.
 */
package com.galraro.service.appstatus

import io.reactivex.rxjava3.core.Single

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.version.VersionManager

import app.di2.AppComponent
import app.errors.ErrorFallback
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import security.prefs.EncryptedPrefs
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import app.version.ZipStatusMapper
import app.notification2.ViewUtils
import app.notification2.subscribeIgnoringResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.Locale

class ApplicationVisibilityReciever : BroadcastReceiver() {

    companion object {
        /**
         * Stays true until the first broadcast with the extra is handled, so that first broadcast
         * never triggers the refresh, whether it reports foreground or background.
         */
        var firstRun = true

        /** Whether the app is in front: set by each broadcast, and by the TV splash as it starts. */
        var isApplicationVisible = false
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Broadcasts without the extra return here and leave firstRun unchanged.
        if (!intent.hasExtra("move_to_foreground")) {
            return
        }
        val foreground = intent.getBooleanExtra("move_to_foreground", false)
        isApplicationVisible = foreground

        if (!firstRun && foreground) {

            val applicationComponent =
                    (context.applicationContext as TunedApplication).applicationComponent as AppComponent

            val authManager = applicationComponent.sessionRepository.get() as AuthenticationManager
            val deviceRepository = applicationComponent.configProvider.get() as DeviceRepository
            val userRepository = applicationComponent.dataStoreProvider.get() as UserRepository
            val playerSettings = applicationComponent.libraryRepository.get() as PlayerSettings
            val versionManager = applicationComponent.versionRepository.get() as VersionManager

            val checkUserId = c_2.k(userRepository, false, 3)

            // Errors from loading the session go through ErrorFallback and become a value, so a
            // failed session load still lets the zip below emit.
            val sessionStatus = SingleOnErrorReturn<Any>(
                    FlatMapObservable(checkUserId, {
                        authManager.loadSession(deviceRepository.uniqueId, userRepository, it)
                    }, 0).map(ZipStatusMapper.SuccessMapper),
                    ErrorFallback(23), null)
            // The version check is wrapped the same way, so neither branch can fail the combined
            // result.
            val versionStatus = SingleOnErrorReturn<Any>(versionManager.checkVersion().map(ZipStatusMapper.VersionInfoMapper), ErrorFallback(24), null)

            // The zip waits for both results; updateVersion runs on the main thread, and its
            // return value is discarded.
            app.single.zip.ObserveOnObservable(Single.zip(sessionStatus, versionStatus) { status, versionInfo ->
                versionManager.updateVersion(versionInfo, status, context)
            }, AndroidSchedulers.mainThread(), 0).subscribeIgnoringResult()

            // Setting language on user default
            val language = EncryptedPrefs(context, context.packageName + "_application").getDecrypted("language")
            // A missing or empty stored language leaves the locale untouched; otherwise it is set
            // only when it differs from the current one.
            if (!language.isNullOrEmpty() && ViewUtils.currentLocale(context) != Locale(language)) {
                ViewUtils.setLocale(context, language)
            }
            playerSettings.scheduleTimeSync()
        }

        firstRun = false
    }

}
