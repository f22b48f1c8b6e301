/*
 * Runs whenever this receiver gets a broadcast, without checking the intent's action. It saves the
 * time difference through PlayerSettings, then starts fetching playlist uids with the result
 * observed on the main thread, then calls AppHelpers.K.
 */
package com.galraro.service.appstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.callbacks.ProductActionDispatcher
import app.utils.AppHelpers
import com.galraro.application.TunedApplication

import app.di2.AppComponent

import repository.RealmRepository

import app.settings2.PlayerSettings

import utils.subscribeOnIO

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class BootCompleteReceiver : BroadcastReceiver() {

    companion object {
        const val zeroValue: Int = 0
    }

    override fun onReceive(context: Context, intent: Intent) {

        val applicationComponent =
                (context.applicationContext as TunedApplication).applicationComponent() as AppComponent


        val resourceProvider = applicationComponent.resourceProvider.get() as RealmRepository
        val playerSettings = applicationComponent.libraryRepository.get() as PlayerSettings

        // Runs before the playlist fetch is started.
        playerSettings.saveTimeDiff()
        // The playlist uid fetch is subscribed on IO, and the result goes to ProductActionDispatcher
        // along with this receiver and context.
        app.single.zip.ObserveOnObservable(resourceProvider.fetchPlaylistUids(), AndroidSchedulers.mainThread(), 0)
                .subscribeOnIO(ProductActionDispatcher(this, context))

        AppHelpers.K(context)
    }
}
