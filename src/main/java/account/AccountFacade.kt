package account

import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import domain.FenriRixRepository as FamilyProfileRepository
import io.reactivex.rxjava3.core.Single
import repository.RewardRepository

/**
 * What the account screen's presenter reaches through: the user, reward and family profile
 * repositories, the logout manager, the user-state load and the parental control switch.
 * ParentalControlController implements it.
 */
interface AccountFacade {
    val userRepository: UserRepository
    val rewardRepository: RewardRepository
    val fenriRixRepository: FamilyProfileRepository
    val logoutManager: UserSessionManager

    /** Loads the user, first fetching a token for this device when [skipRewards] is set. */
    fun loadUserState(skipRewards: Boolean): Single<*>

    /** Stores whether parental control is on. */
    fun setParentalControlEnabled(enabled: Boolean)

    /**
     * The signed-in user's family profiles, which the account page's profile list shows (the
     * presenter's listening-hours source hands them to that list): the account's associated
     * profiles less its own, which the list neither counts nor offers. The family-profile repository
     * answers in RxJava 2, so its answer is taken over as a publisher.
     */
    fun getListeningHours(): Single<*> {
        val userId = userRepository.currentUser?.userId
            ?: return Single.error<Any>(IllegalStateException("No signed-in user"))
        return Single.fromPublisher(fenriRixRepository.getAssociatedProfiles(userId).toFlowable())
            .map { profiles -> profiles.filter { it.isSubProfile } }
    }

    /**
     * Redeems a promo code. The account page opens the action the voucher answers with as a link,
     * or reloads the account when it answers none, so the action comes as a list of links.
     */
    fun validateCode(code: String): Single<*> =
        userRepository.validateCode(code).map { action ->
            listOfNotNull((action as String?)?.takeIf { it.isNotBlank() }).toMutableList()
        }
}
