/*
 * Receives one tag type's answer for TagFilterPresenter: kind 0 stores the loaded tags, and any
 * other kind stores an empty list so that a failure still counts as answered. Both branches clear
 * the type's source and then let the presenter check whether artists can load.
 */
package app.tagcache

import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType

class TagLoadHandler(
    private val presenter: TagFilterPresenter,
    private val tagType: TagType,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val result = input as List<Tag>
                presenter.tagSources[tagType] = null
                presenter.loadedTags[tagType] = result
                presenter.loadArtistsIfReady()
            }
            else -> {
                presenter.tagSources[tagType] = null
                presenter.loadedTags[tagType] = emptyList()
                presenter.loadArtistsIfReady()
            }
        }
    }
}
