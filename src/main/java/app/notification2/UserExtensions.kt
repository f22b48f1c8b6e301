package app.notification2

import android.content.Context
import com.galraro.application.TunedApplication
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User

/** The signed-in user, or null when there is none. */
fun Context.getCurrentUser(): User? =
    ((applicationContext as TunedApplication).applicationComponent.getDataStore() as UserRepository).currentUser

/**
 * Leads back to [user]'s main screen, as the splash routes a sign-in: the family-profile landing
 * for a family sub-profile, else the landing screen; [configure] puts the return_home extras that
 * reset it to its start, and [finish] closes this screen.
 */
fun android.app.Activity.requireLogin(user: User?, finish: Boolean, configure: (android.content.Intent) -> Any?) =
    openActivity(
        if (user?.isSubProfile == true) com.galraro.presentation.fenririx.view.FenriRixLandingActivity::class
        else com.galraro.presentation.main.view.LandingActivity::class,
        finish, configure
    )
