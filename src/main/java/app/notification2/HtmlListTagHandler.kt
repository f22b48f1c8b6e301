/*
 * Html.TagHandler for list markup: each opening li starts a new tab-indented bullet line, and a
 * closing ul adds a final line break.
 */
package app.notification2

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class HtmlListTagHandler() : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        reader: XMLReader?
    ) {
        if (tag == "ul" && !opening) output?.append("\n")
        if (tag == "li" && opening) output?.append("\n\t•")
    }
}
