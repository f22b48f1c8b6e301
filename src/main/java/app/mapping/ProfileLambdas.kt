package app.mapping

import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

/** The steps of the premium popup's upgrade through the server (PremiumDialog.onUpgradeClicked). */
object ProfileLambdas {
    /** The loaded user's id, which the subscription website is opened for. */
    @JvmField
    val MAP_RESULT: Function<User, Int> = Function { user -> user.userId }
}
