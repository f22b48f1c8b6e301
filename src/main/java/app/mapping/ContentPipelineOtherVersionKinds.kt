// ContentPipeline's kind 0, which only another version of the app built: CollectionLoader builds its
// collection steps of this class with kinds 1-14, no call in this version
// passes kind 0, and the branch reaches an ad-exchange configuration and user mapper
// (AdexRepositoryImpl.loadConfiguration, AdexUserMapper) that exist nowhere here.
// The lines stand as they were in ContentPipeline.
package app.mapping

import com.galraro.data.adex.AdexRepositoryImpl
import com.galraro.data.adex.AdexUserMapper
import com.galraro.data.user.model.User

class ContentPipelineOtherVersionKinds(
    val owner: CollectionLoader,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any =
        when (kind) {
            0 -> {
                val user = value as User
                val adexRepository = owner.adexRepository
                val userId = user.userId
                val adex = adexRepository as AdexRepositoryImpl
                val configuration = adex.loadConfiguration()
                val userMapper = AdexUserMapper(adex, userId)
                app.single.zip.FlatMapObservable(configuration, userMapper, 0)
            }
            else -> value
        }
}
