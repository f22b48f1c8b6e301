package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserDataSource

/**
 * The user, this device and the stored token together: what the profile screen and the guest-pass
 * step work with (ProviderFactory's kind 8 builds it).
 */
class SessionRepositories(
    val userRepository: UserDataSource,
    val deviceRepository: DeviceRepository,
    val authenticationManager: AuthenticationManager,
) {
    /** The store's offers, fetched for users without a subscription (the profile's premium check). */
    val offerRepository get() = StoreOffers

    /** The app's config, as the stored token's manager holds it. */
    val config get() = authenticationManager.config
}
