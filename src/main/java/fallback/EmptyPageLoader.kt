package fallback

import com.galraro.data.tag.TagRepository
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Error fallback of the paged tag load ([kind] 18, TagRepository.getCachedOrRemoteTags): a failed
 * page ends paging, and the tags loaded by the pages before it are emitted instead of the error.
 */
class EmptyPageLoader(
    private val loadedTags: ArrayList<Tag>,
    private val repository: TagRepository,
    private val tagType: TagType,
    private val kind: Int
) : Function<Throwable, Single<List<Tag>>> {

    override fun apply(error: Throwable): Single<List<Tag>> = Single.just(loadedTags)
}
