/*
 * A login-flow callback whose kind picks the step it runs on a User or an authentication token. As
 * a consumer, kind 2 saves the user, kind 3 sets the content user id and starts the session, and
 * any other kind sets the id and resets the session before starting it. As a function, kind 0
 * fetches user data by the user's id, and any other kind reads the user id from a token.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User

class UserCallback(
    @JvmField val useCase: LoginUseCase,
    @JvmField val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any?>, io.reactivex.rxjava3.functions.Consumer<Any?> {

    override fun accept(item: Any?) {
        when (kind) {
            2 -> {
                val user = item as User
                useCase.userRepository.saveUser(
                    user
                )
            }
            3 -> {
                val user = item as User
                val userId = user.userId
                useCase.contentRepository.setUserId(userId)
                useCase.session.start()
            }
            else -> {
                val user = item as User
                val userId = user.userId
                useCase.contentRepository.setUserId(userId)
                val session = useCase.session
                // The session is reset before start here, unlike kind 3, which only starts it.
                session.reset()
                session.start()
            }
        }
    }

    override fun apply(item: Any?): Any? {
        return when (kind) {
            0 -> {
                val user = item as User
                val userRepository = useCase.userRepository
                userRepository.fetchUserData(user.userId).e(D0_2(user, 1))
            }
            else -> {
                val authToken = item as AuthenticationToken
                val userRepository = useCase.userRepository
                // A token with no user id throws a NullPointerException with this message instead
                // of passing a null id on.
                val userId = authToken.userId ?: throw NullPointerException("failed to get userID")
                com.bumptech.glide.c_2.l(
                    userRepository,
                    userId
                )
            }
        }
    }
}
