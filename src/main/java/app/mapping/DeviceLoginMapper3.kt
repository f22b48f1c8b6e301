/*
 * Builds the next device-login step for StartupChecker from either a user or an earlier failure.
 * Case 0 receives a User and requests a token for the device. Any other case receives the error of
 * an earlier step and registers the device instead, passing the result through DeviceAuthMapper,
 * UserTokenMapper and UserLoginHandler.
 */
package app.mapping

import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User

class DeviceLoginMapper3(
    val owner: StartupChecker,
    val device: Device,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (caseIndex) {
            0 -> {
                val user = value as User
                val deviceId = device.uniqueId
                val deviceToken = device.token
                // The `return` leaves apply directly with this value. The device's id and token go
                // with the user to TokenFallbackProvider, and the outcome is mapped through
                // UserMapper2 with case 3.
                return app.single.zip.FlatMapObservable(
                    owner
                        .authTokenRepository
                        .requestToken(deviceId, false),
                    TokenFallbackProvider(
                        owner,
                        deviceId,
                        deviceToken,
                        user
                    ),
                    2
                )
                    .map(UserMapper2(user, 3))
            }
            else -> {
                // The cast only checks that the value is a Throwable, and any other type throws
                // ClassCastException.
                value as Throwable
                // The registration result flows through DeviceAuthMapper case 1 and then
                // UserTokenMapper case 2, whose non-zero branch fetches the user by userId.
                // UserLoginHandler case 4 wraps the outermost stage.
                app.single.zip.DoOnSubscribeObservable(
                    app.single.zip.FlatMapObservable(
                        app.single.zip.FlatMapObservable(
                            owner
                                .userRepository
                                .registerByDevice(device),
                            DeviceAuthMapper(owner, device, 1),
                            0
                        ),
                        UserTokenMapper(owner, 2),
                        0
                    ),
                    UserLoginHandler(owner, 4),
                    2
                )
            }
        }

    }
}
