/*
 * On each get(), wraps the UserRepository from the provider in one of four new holder types chosen
 * by the fixed case.
 */
package app.di3

import javax.inject.Provider
import app.analytics.MacFactory
import app.di2.RepositoryProviders
import app.mapping.UserRepoHolder
import app.mapping.UserRepositoryHolder
import app.mapping.UserRepositoryHolder3
import app.mapping.UserRepositoryHolder5
import com.galraro.data.user.UserRepository

class UserQueryInteractorProvider(macFactory: MacFactory, val f1: RepositoryProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        var _f1 = f1.get()

        // Cases 0, 1 and 2 map to UserRepositoryHolder, UserRepositoryHolder5 and
        // UserRepositoryHolder3, not in suffix order. Any other value, such as 3 or -1, gives
        // UserRepoHolder.
        when (case) {
            0 -> return UserRepositoryHolder(_f1 as UserRepository)
            1 -> return UserRepositoryHolder5(_f1 as UserRepository)
            2 -> return UserRepositoryHolder3(_f1 as UserRepository)
            else -> return UserRepoHolder(_f1 as UserRepository)
        }
    }
}
