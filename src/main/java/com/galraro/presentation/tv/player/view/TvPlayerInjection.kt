package com.galraro.presentation.tv.player.view

import android.content.Context
import app.di2.AppServices
import app.lanranex.PlaybackControllerFactory
import analytics.CryptoWrapper
import com.galraro.application.TunedApplication
import controller.PlayerController
import javax.inject.Provider
import okhttp3.OkHttpClient
import presenters.TvPlayerPresenter

// What the TV player reads from the app's component, beside its screen.

/** The app's component, under the name the TV player reads it by. */
fun TunedApplication.getApplicationComponent(): AppServices = appComponent

/** The TV player's presenter, over the playback policy that the music service's controller plays with. */
val AppServices.presenterProvider: Provider<TvPlayerPresenter>
    get() = Provider { TvPlayerPresenter((switchTaskProvider1.get() as PlaybackControllerFactory).policy) }

/** A builder of the app's HTTP client. */
val AppServices.httpClientBuilder: OkHttpClient.Builder
    get() = (getAppComponent().httpClientProvider.get() as OkHttpClient).newBuilder()

val AppServices.core: TvPlayerCore get() = TvPlayerCore(this)

/** The app-wide objects the TV player is built on: the configuration, its controller and the app's cipher. */
class TvPlayerCore(private val services: AppServices) {
    fun configuration() = services.getCache()

    val playerControllerProvider: Provider<PlayerController> =
        Provider { PlayerController(services.getAppComponent().contextProvider.get() as Context) }

    val cryptoProvider: Provider<CryptoWrapper> = Provider { CryptoWrapper.getInstance() }
}
