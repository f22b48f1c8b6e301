package shelf

import com.galraro.data.page.model.Content

/** Told when a content page has its content, before its rows are built (the content screen's menu). */
fun interface ContentLoadedListener {
    fun onContentLoaded(content: Content)
}
