/*
 * Serves as both an RxJava consumer and an RxJava mapper over the LoginDependencies it holds. As a
 * consumer it takes a User, resets analytics and removes the "guest_user_id" preference. As a
 * mapper it takes an AuthenticationToken and returns what c_2.l gives for the user repository and
 * the token's user id; both kinds do the same.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function3
import com.bumptech.glide.c_2
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User

class AuthTokenUserIdMapper(val session: LoginDependencies,
                            val kind: Int) : Consumer2<Any>, Function3<Any, Any> {
    override fun accept(data: Any) {
        // The cast only checks the type; none of the user's fields are read.
        data as User
        val dependencies = session
        dependencies.analytics.reset()
        dependencies.userRepository.preferences.remove("guest_user_id")
    }

    override fun apply(data: Any): Any {
        when (kind) {
            0 -> {
                val authToken = data as AuthenticationToken
                val repository = session.userRepository
                // A token without a user id ends the mapping with a NullPointerException instead
                // of passing null on.
                val userId = authToken.userId ?: throw NullPointerException("failed to get userID")
                return c_2.l(repository, userId)
            }
            else -> {
                val authToken = data as AuthenticationToken
                val repository = session.userRepository
                val userId = authToken.userId ?: throw NullPointerException("failed to get userID")
                return c_2.l(repository, userId)
            }
        }
    }
}
