/*
 * Restores a user's stored realm backup and decides what a signed-in user must do next. accept
 * takes a Pair whose first item is a User and restores the backup for that user id. When playback
 * sync is enabled, it wraps the restore in MultiTaskHelper start and finish with 30 ms pauses.
 * apply maps a User to SUB_REQUIRED, SUCCESS or ONBOARDING_REQUIRED from the config.
 */
package app.mapping

import app.dispatch4.MultiTaskHelper
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function3
import app.product.ProductRepository
import subscription.state.SubscriptionStatus as SubscriptionState
import subscription.state.SubscriptionState as SubscriptionStatus
import com.galraro.data.user.model.User

class UserSessionCheck(val owner: SessionDependencies) : Consumer2<Any?>, Function3<Any?, Any?> {
    override fun accept(data: Any?) {
        val (first) = data as Pair<*, *>
        val user = first as User
        val dependencies = owner
        val syncEnabled = dependencies.config.playbackSyncEnabled
        val repository = dependencies.realmRepository

        if (syncEnabled) {
            MultiTaskHelper(repository).start()
            // Thread.sleep blocks the thread that calls accept for 30 ms on each side of the
            // restore.
            Thread.sleep(30L)
        }

        val userId = user.userId
        (repository as ProductRepository).restoreRealmBackup(userId)

        if (dependencies.config.playbackSyncEnabled) {
            Thread.sleep(30L)
            MultiTaskHelper(repository).finish()
        }
    }

    override fun apply(data: Any?): Any? {
        val user = data as User
        val hasActiveSub = user.hasActiveSub
        val dependencies = owner

        // The subscription check comes first: with no active subscription and a subscription
        // required, the onboarding flags are never read.
        if (!hasActiveSub && dependencies.config.subscriptionRequired) {
            return SubscriptionStatus(SubscriptionState.SUB_REQUIRED, null)
        }
        val config = dependencies.config
        // SUCCESS needs all three onboarding flags false; any one set to true gives
        // ONBOARDING_REQUIRED.
        if (!config.onboardingStepOne && !config.onboardingStepTwo && !config.onboardingStepThree) {
            return SubscriptionStatus(SubscriptionState.SUCCESS, null)
        }

        return SubscriptionStatus(SubscriptionState.ONBOARDING_REQUIRED, null)
    }
}
