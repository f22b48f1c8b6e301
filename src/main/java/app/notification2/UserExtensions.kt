package app.notification2

import android.content.Context
import com.galraro.application.TunedApplication
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User

/** The signed-in user, or null when there is none. */
fun Context.getCurrentUser(): User? =
    ((applicationContext as TunedApplication).applicationComponent.getDataStore() as UserRepository).currentUser
