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
     * The family profiles tied to the signed-in user, which the account page lists (ProfileResultHandler
     * 5 and 6); the listening reward status itself is loaded by refreshProfile. No user asks for user 0.
     * The repository answers in RxJava 2, handed on through its reactive-streams publisher.
     */
    fun getListeningHours(): Single<*> =
        Single.fromPublisher(fenriRixRepository.getAssociatedProfiles(userRepository.currentUser?.userId ?: 0).toFlowable())
}
