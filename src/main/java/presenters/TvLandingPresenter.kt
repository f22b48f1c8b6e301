/*
 * onCreate either sends a signed-out user to the splash screen and stops, or starts four catalogue
 * fetches whose results are discarded. The disposables of these fetches collect in prefetches.
 * onStop disposes them and empties the list, so a fetch still running when the screen stops is
 * cancelled, and only another onCreate starts it again.
 */
package presenters

import android.os.Bundle
import adex.config.AppConfig
import app.base.Presenter
import app.notification2.applySchedulers
import app.notification2.subscribeIgnoringResult
import com.galraro.presentation.tv.initialisation.view.TvSplashActivity
import com.galraro.presentation.tv.main.view.TvLandingActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import library.LibraryRepository

/**
 * The TV landing's presenter: as the phone landing does, a signed-out user is sent back to the
 * start when the app requires sign-in, and the catalogue the tabs show is fetched into its caches.
 */
class TvLandingPresenter(val landingFacade: LibraryRepository, val config: AppConfig) : Presenter {

    lateinit var view: TvLandingActivity

    lateinit var router: TvLandingActivity

    val prefetches = ArrayList<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (config.isLoginRequired) {
            val user = landingFacade.userRepository.currentUser
            // A guest user counts as signed out here, just as a missing user does.
            if (user == null || user.isGuestUser()) {
                landingFacade.userRepository.setShouldKickOut(true)
                // NEW_TASK together with CLEAR_TASK empties the task's back stack, so Back from
                // the splash screen cannot return here.
                router.startActivity(android.content.Intent(router, TvSplashActivity::class.java)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK))
                router.finish()
                // Returning here skips the prefetches for a user who is being sent away.
                return
            }
        }
        listOf(landingFacade.allCatalogue, landingFacade.albums, landingFacade.stations, landingFacade.playlists)
            .forEach {
                // The cast only widens the element type for applySchedulers; the fetched values
                // are ignored.
                @Suppress("UNCHECKED_CAST")
                prefetches.add((it as Single<Any>).applySchedulers().subscribeIgnoringResult())
            }
    }

    override fun onStop() = dispose()

    override fun dispose() {
        prefetches.forEach(Disposable::dispose)
        prefetches.clear()
    }
}
