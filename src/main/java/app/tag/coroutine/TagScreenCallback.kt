package app.tag.coroutine

import com.galraro.presentation.tag.view.TagActivity

/**
 * The tag screen's retry after a product sheet's action failed, as the other screens' pickers
 * retry (kind 17): every section of the tag is loaded again from its first page.
 */
class TagScreenCallback(@JvmField val activity: TagActivity, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        activity.presenter.refresh(true)
    }
}
