/*
 * Groups the user, device and page repositories into one object. Only these three are exposed as
 * properties.
 */
package app.mapping

import com.galraro.data.page.PageRepository
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository

class HomeDependencies(val userRepository: UserRepository,
                       val deviceRepository: DeviceRepository,
                       val pageRepository: PageRepository,
                       config: AppConfig)
