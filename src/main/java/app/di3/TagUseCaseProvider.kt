/*
 * On each get(), resolves a user repository and a tag repository, then passes both to one of two
 * types chosen by the fixed case.
 */
package app.di3

import javax.inject.Provider
import app.analytics.MacFactory
import app.di2.RepositoryProviders
import app.mapping.TagSyncDependencies
import app.mapping.UserTagHolder
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

class TagUseCaseProvider(macFactory: MacFactory, val f1: RepositoryProviders, val f2: RepositoryProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        var _f1 = f1.get()

        var _f2 = f2.get()

        when (case) {
            // Case 0 gives UserTagHolder and any other value TagSyncDependencies; both take the
            // same two arguments in the same order.
            0 -> return UserTagHolder(_f1 as UserRepository, _f2 as TagRepository)
            else -> return TagSyncDependencies(_f1 as UserRepository, _f2 as TagRepository)
        }
    }
}
