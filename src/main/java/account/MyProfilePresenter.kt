/*
 * Drives the user's own profile screen. At creation it can run a premium check whose outcome is
 * ignored, and shows or hides the premium badge from the current user's subscription. Each resume
 * resets the header, reloads the user and resubscribes to any pending name or bio result, while
 * each pause disposes those streams and the radio one. It also opens the edit screen, starts a
 * radio from the first recommended station and uploads a picked image before reloading. Stream
 * results reach MyProfileHandler instances keyed by number, which write back into the source,
 * subscription and hasBackgroundImage fields here.
 */
package account

import android.os.Bundle
import android.util.Log
import app.base.Presenter
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.data.user.UserRepository
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.data.user.model.UserImageType
import app.notification2.launchActivity
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.applySchedulers
import app.notification2.gone
import app.notification2.invisible
import extensions.subscribeNthItems
import app.notification2.visible
import app.mapping.ActionDispatcher
import app.mapping.SessionRepositories
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import adex.config.AppConfig
import com.galraro.application.TunedApplication
import com.galraro.data.station.StationRepository
import com.galraro.presentation.station.view.StationActivity

class MyProfilePresenter(val myProfileFacade: SessionRepositories, val config: AppConfig) : Presenter {
    /**
     * Must be assigned before onCreate, which reads the screen's binding through it at once.
     */
    lateinit var view: MyProfileActivity

    /** The screen in its role of opening the next screens (the same MyProfileActivity). */
    lateinit var router: MyProfileActivity
    var detailView: MyProfileActivity? = null

    var userSubscription: Disposable? = null
    var nameSource: Single<*>? = null
    var nameSubscription: Disposable? = null
    var bioSource: Single<*>? = null
    var bioSubscription: Disposable? = null
    var premiumSubscription: Disposable? = null
    var radioSubscription: Disposable? = null

    /**
     * Written by the handlers from the loaded user or a bio result, and read when a name result
     * arrives.
     */
    var hasBackgroundImage: Boolean = false

    override fun onDestroy() {}

    override fun onCreate(bundle: Bundle?) {
        // Both premium-check handlers do nothing, so the check runs only for its effect on the
        // repository side.
        if (config.premiumCheckEnabled) {
            premiumSubscription =
                c_2.k(myProfileFacade.userRepository, false, 3).flatMap { user -> ActionDispatcher(myProfileFacade, 2).apply(user) as io.reactivex.rxjava3.core.SingleSource<Any> }
                    .observeOn(AndroidSchedulers.mainThread()).subscribeNthItems(
                    MyProfileHandler(this, 2), MyProfileHandler(this, 3))
        }
        // The badge is decided once from the cached current user; a null user or no active
        // subscription hides both views.
        if (config.premiumBadgeEnabled && (myProfileFacade.userRepository as UserRepository).currentUser?.hasActiveSub == true) {
            view.apply {
                binding.ivPremiumRing.visible(null)
                binding.ivPremiumBadge.visible(null)
            }
        } else {
            view.apply {
                binding.ivPremiumRing.gone(null)
                binding.ivPremiumBadge.gone(null)
            }
        }
    }

    override fun onPause() {
        userSubscription?.dispose()
        nameSubscription?.dispose()
        bioSubscription?.dispose()
        radioSubscription?.dispose()

        // These two are nulled because onResume reuses them through ?:; a disposed but kept
        // subscription would block resubscribing to a pending source.
        nameSubscription = null
        bioSubscription = null
    }

    override fun onResume() {
        view.apply {
            // The header is cleared before the reload so an earlier user's name, bio or image is
            // not shown; handler 4 fills it again.
            binding.textName.text = ""
            binding.textBio.text = ""
            binding.layoutUserDetails.invisible()
            binding.layoutProfileImage.visible(null)
            binding.profileImage.invisible()
            binding.profileAppBar.setBackgroundResource(R.drawable.bg_gradient_default)
        }

        // The user subscription is replaced on every resume, after onPause disposed the previous
        // one.
        userSubscription =
            c_2.k(myProfileFacade.userRepository, false, 3).applySchedulers().subscribeNthItems(
                MyProfileHandler(this, 4), MyProfileHandler(this, 5))

        // A subscription still held is kept, and with no pending source the field stays null.
        nameSubscription = nameSubscription ?: nameSource?.subscribeNthItems(
            MyProfileHandler(this, 6), MyProfileHandler(this, 7))

        bioSubscription = bioSubscription ?: bioSource?.subscribeNthItems(
            MyProfileHandler(this, 0), MyProfileHandler(this, 1))
    }

    /** The facade under the name the screen reads it by. */
    val facade: SessionRepositories get() = myProfileFacade

    fun navigateToEditProfile() {
        // Opening the edit screen goes through the router rather than the view.
        router.launchActivity(EditProfileActivity::class)
    }

    /** Starts the user's radio: the first of their recommended stations opens on its screen, which plays it. */
    fun doStartRadio() {
        // The station repository is pulled from the application's component chain, so the
        // application must be the expected class or the cast throws.
        val stations = (view.application as TunedApplication).createSubcomponent().getAppComponent().getStationRepositoryProvider().get() as StationRepository
        // Only the first returned station opens, with a flag to play it; an empty result does
        // nothing and a failure is only logged.
        radioSubscription = stations.getRecommendedStations(0, 1).applySchedulers().subscribeNthItems({ found ->
            found.firstOrNull()?.let { station -> router.launchActivity(StationActivity::class) { it.putExtra("station", station).putExtra("play_station", true) } }
        }, { Log.w("MyProfilePresenter", "no station to start", it) })
    }

    /**
     * Uploads the picked picture as the user's [type] image; once it is stored the user is loaded
     * again, which shows it. A failed upload leaves the screen as it was.
     */
    fun updateUserImage(type: UserImageType, bytes: ByteArray) {
        // A running user load is disposed so it cannot deliver after the upload; on success
        // onResume resets the header and reloads the user, which shows the new image.
        userSubscription?.dispose()
        userSubscription = (myProfileFacade.userRepository as UserRepository)
            .uploadUserImage(bytes, "profile_image.jpg", type).applySchedulers()
            .subscribeNthItems({ onResume() }, { Log.w("MyProfilePresenter", "image upload failed", it) })
    }
}
