/*
 * Turns a flat list of content items into titled pairs for browsing. Each heading is paired with
 * the next content item when that item's type allows see-all. The heading pairs win, and the list
 * of items under the "for you" string is returned only when no heading qualified.
 */
package app.auto.browser

import com.galraro.R
import android.content.Context
import app.notification2.ContentIndexUtils
import app.notification2.ViewUtils
import com.galraro.data.page.model.Content
import io.reactivex.rxjava3.functions.Function

class ContentHeadingMapper(private val browser: ContentMediaBrowser, private val context: Context) :
    Function<List<Content.Item>, List<Pair<String, Content.Item>>> {
    override fun apply(items: List<Content.Item>): List<Pair<String, Content.Item>> {
        val headItems = ArrayList<Pair<String, Content.Item>>()
        val shelfItems = ArrayList<Pair<String, Content.Item>>()

        items.forEachIndexed { index, item ->
            if (item.type == Content.Item.Type.HEADING) {
                val title = item.text?.let { ViewUtils.getLocalisedText(context, it) } ?: ""
                // A missing next item falls back to items.size, which the bounds check below
                // rejects, so a trailing heading adds nothing.
                val nextIndex = ContentIndexUtils.findNextContentIndex(index, items) ?: items.size
                if (items.size > nextIndex && items[nextIndex].type?.canSeeAll == true) {
                    headItems.add(title to items[nextIndex])
                }
            }
            // Every shelf item is also collected under a default title
            if (item.type?.typeGroup != Content.Item.Type.TypeGroup.NONE_SHELF_TYPE) {
                shelfItems.add(context.getString(R.string.text_for_you) to item)
            }
        }

        return headItems.ifEmpty { shelfItems }
    }
}
