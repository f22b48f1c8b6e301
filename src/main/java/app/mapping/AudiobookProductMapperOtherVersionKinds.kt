// AudiobookProductMapper's kind 0, moved here verbatim: a chapter's audiobook fetched and mapped
// through ProductListFragment, which exists nowhere in this tree. No code here builds kind 0
// (SelectionAction builds kinds 2 to 8). Left out of the build.
package app.mapping

import com.galraro.data.audiobook.model.AudiobookChapter

class AudiobookProductMapperOtherVersionKinds(
    private val owner: ProductTracksRepository,
    private val kind: Int
) {
    fun apply(item: Any): Any {
        when (kind) {
            0 -> return (item as AudiobookChapter)
                .let { chapter ->
                    owner.audiobookRepository.fetchAudiobook(chapter.audiobookId)
                        .map(ProductListFragment(chapter, 1))
                }

            else -> return item
        }
    }
}
