/*
 * Receives one tag type's load outcome for the presenter: kind 0 stores the loaded tags, other
 * kinds an empty list, and both drop the pending request and refresh.
 */
package app.tagcache

import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType

class TagLoadCallback(
    val presenter: TagPickerPresenter,
    val tagType: TagType,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) =
        when (kind) {
            0 -> {
                presenter.tagsByType[(tagType)] = null
                presenter.tagResults[(tagType)] = it as List<Tag>
                presenter.refreshTags()
            }
            else -> {
                presenter.tagsByType[(tagType)] = null
                // The result is non-null even on failure, so refreshTags can still fire.
                presenter.tagResults[(tagType)] = emptyList()
                presenter.refreshTags()
            }
        }
}
