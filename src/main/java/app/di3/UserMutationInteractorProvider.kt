/*
 * On each get(), wraps the UserRepository from the provider in a new object: case 0 gives
 * UserRepositoryHolder6, any other value UserRepositoryLink.
 */
package app.di3

import javax.inject.Provider
import app.analytics.MacFactory
import app.di2.RepositoryProviders
import app.mapping.UserRepositoryHolder6
import app.mapping.UserRepositoryLink
import com.galraro.data.user.UserRepository

class UserMutationInteractorProvider(macFactory: MacFactory, val f1: RepositoryProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        // A value that is not a UserRepository throws ClassCastException at the cast below.
        var _f1 = f1.get()

        when (case) {
            0 -> return UserRepositoryHolder6(_f1 as UserRepository)
            else -> return UserRepositoryLink(_f1 as UserRepository)
        }
    }
}
