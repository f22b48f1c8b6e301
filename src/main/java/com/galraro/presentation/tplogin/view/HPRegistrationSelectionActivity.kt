/*
 * Presents the choice between registering by email and logging in, with a header image sized from
 * the screen width. onCreate builds the binding, applies system-bar padding, takes the presenter
 * and the image sources from a DI subcomponent, and sets itself as the presenter's router. The
 * buttons then pass their taps to the presenter or close the screen.
 */
package com.galraro.presentation.tplogin.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.LifecycleActivity
import com.galraro.R
import com.galraro.application.TunedApplication
import app.binding.RegistrationSelectionBinding as HPRegistrationSelectionBinding
import app.di2.AppComponent
import app.image.AppImageRepository
import app.loader.ImageManager
import app.notification2.onClick
import app.login.presenters.RegistrationSelectionPresenter
import util.afterLayout
import util.getImageFromUrl
import util.getPixel
import util.getScreenWidth

class HPRegistrationSelectionActivity : LifecycleActivity() {

    lateinit var presenter: RegistrationSelectionPresenter
    lateinit var appConfig2: AppImageRepository
    lateinit var sessionStore: ImageManager

    val subscriber: HPRegistrationSelectionBinding by lazy {
        HPRegistrationSelectionBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(subscriber.root)
        ViewCompat.setOnApplyWindowInsetsListener(subscriber.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val subcomponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = subcomponent.registrationSelectionPresenterProvider.get()

        val appComponent = subcomponent.componentContext as AppComponent

        appComponent.getTranslationManager()
        appConfig2 = appComponent.getPlayerManager()
        sessionStore = appComponent.getDownloadManager()

        // Only the router is assigned here; this screen gives the presenter no view.
        presenter.router = this

        // The height is the screen width divided by the tile dimension and truncated, so a
        // quotient of 1080 / 2.5 = 432.0 gives 432.
        val headerImageHeight = (getScreenWidth() / getPixel(R.dimen.tile, this)).toInt()
        subscriber.ivHeaderImage.layoutParams.height = headerImageHeight
        // The image is requested only after layout, using the height set just above for both width
        // and height.
        subscriber.ivHeaderImage.afterLayout {
            subscriber.ivHeaderImage.getImageFromUrl(sessionStore, appConfig2.firstScreenImage, headerImageHeight, headerImageHeight)
        }

        subscriber.ivCross.onClick { finish() }
        subscriber.btnEmailRegister.onClick { presenter.emailRegisterClick() }
        subscriber.btnLogin.onClick { presenter.loginClick() }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

}
