/*
 * On each get(), wraps the UserRepository from the provider in one of three new holder types
 * chosen by the fixed case.
 */
package app.di3

import javax.inject.Provider
import app.analytics.MacFactory
import app.di2.RepositoryProviders
import app.mapping.ProfileRepoHolder
import app.mapping.UserRepositoryHolder4
import app.mapping.UserRepositoryReference
import com.galraro.data.user.UserRepository

class UserSettingsInteractorProvider(macFactory: MacFactory, val f1: RepositoryProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        var _f1 = f1.get()

        // Case 0 gives UserRepositoryHolder4 and case 1 UserRepositoryReference. Any other value,
        // such as 2 or -1, gives ProfileRepoHolder.
        when (case) {
            0 -> return UserRepositoryHolder4(_f1 as UserRepository)
            1 -> return UserRepositoryReference(_f1 as UserRepository)
            else -> return ProfileRepoHolder(_f1 as UserRepository)
        }
    }
}
