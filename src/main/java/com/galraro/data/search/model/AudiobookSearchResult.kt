/*
 * Holds one audiobook search hit and builds a readable author line for it, using a localized
 * placeholder when no authors are listed.
 */
package com.galraro.data.search.model

import com.galraro.R
import android.content.Context
import com.galraro.data.audiobook.model.AudiobookAuthor

data class AudiobookSearchResult(
    val id: Int,
    val name: String,
    val image: String,
    val authors: List<AudiobookAuthor>,
    val score: Float,
    val rights: String,
    val isExplicit: Boolean,
    var enable: Boolean = true
) : SearchResult {

    /**
     * Names are joined with the default ", " separator, so two authors A and B give "A, B".
     */
    fun getAuthorString(context: Context): String {
        return if (authors.isNotEmpty())
            authors.joinToString { it.name }
        else
            context.getString(R.string.audiobook_list_item_unknown_author)
    }

}
