// TrackListMapper's kind 0, moved here verbatim: an audiobook's chapters mapped through
// util.ChapterListMapper, which exists nowhere in this tree. No code here builds TrackListMapper
// with its (owner, id, kind) constructor. Left out of the build.
package app.mapping

import util.ChapterListMapper

class TrackListMapperOtherVersionKinds(
    private val owner: TrackManager,
    private val id: Int,
    private val kind: Int
) {
    fun apply(item: Any): Any {
        when (kind) {
            0 -> {
                val tracks: List<*> = item as List<*>
                return owner.realmRepository.queryAudiobook(id)
                    .map(ChapterListMapper(23, tracks))
            }
            else -> return item
        }
    }
}
