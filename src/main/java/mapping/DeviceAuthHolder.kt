package mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository

/**
 * Groups the user, device and authentication repositories as read-only references (ProviderFactory
 * kind 8; the guest pass and profile presenters read it as SessionRepositories).
 */
class DeviceAuthHolder(val userRepository: UserRepository,
                       val deviceRepository: DeviceRepository,
                       val authenticationManager: AuthenticationManager)
