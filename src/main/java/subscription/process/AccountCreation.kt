package subscription.process

import app.mapping.SessionDependencies
import io.reactivex.rxjava3.core.Single
import subscription.state.SubscriptionState
import subscription.state.SubscriptionStatus

/**
 * Creates the account that a finished mobile subscription pays for: the number signs in with the
 * creation code its OTP provider issued, this device is registered to the new user, who is then
 * loaded, and the result routes it on. A
 * user without an active subscription goes to the subscription page where this build requires one.
 */
fun SessionDependencies.createAccount(msisdn: String?, creationCode: String?, otpProvider: String?): Single<SubscriptionState> {
    if (msisdn == null) return Single.error(IllegalStateException("no number to create the account for"))
    return authenticationTokenRepository.loginWithOtp(deviceRepository.uniqueId, msisdn, creationCode, otpProvider)
        .flatMap { token ->
            userRepository.authenticateDevice(deviceRepository.getDevice())
                .flatMap { userRepository.refreshUserById(token.userId ?: throw NullPointerException("failed to get userID"), false) }
        }
        .map { user ->
            if (!user.hasActiveSub && config.subscriptionRequired) SubscriptionState(SubscriptionStatus.SUB_REQUIRED, null)
            else SubscriptionState(SubscriptionStatus.SUCCESS, null)
        }
}
