/*
 * On each get(), wraps the UserRepository from the provider in a new object: case 0 gives
 * UserRepositoryHolder2, any other value UserSessionHolder.
 */
package app.di3

import javax.inject.Provider
import app.analytics.MacFactory
import app.di2.RepositoryProviders
import app.mapping.UserRepositoryHolder2
import app.mapping.UserSessionHolder
import com.galraro.data.user.UserRepository

class UserInteractorProvider(macFactory: MacFactory, val f1: RepositoryProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        // A value that is not a UserRepository throws ClassCastException at the cast below.
        var _f1 = f1.get()

        when (case) {
            0 -> return UserRepositoryHolder2(_f1 as UserRepository)
            else -> return UserSessionHolder(_f1 as UserRepository)
        }
    }
}
