package extensions

import com.galraro.data.user.model.Login
import com.galraro.data.user.model.LoginType

/** A device login: the device's unique id with the device token as its password. */
fun List<Login>.hasDeviceLogin(): Boolean = any { it.type == LoginType.DEVICE.value }

/** A login by mobile number. */
fun List<Login>.hasMsisdnLogin(): Boolean = any { it.type == LoginType.MSISDN.value }

/** A login the token can be rebuilt from with the device token (see AuthenticationManager.recreateToken). */
fun List<Login>.hasTokenLogin(): Boolean = hasDeviceLogin()

/** A login by number, e-mail or user name with a password. */
fun List<Login>.hasCredentialLogin(): Boolean =
    any { it.type in listOf(LoginType.MSISDN.value, LoginType.EMAIL.value, LoginType.USERNAME.value) }
