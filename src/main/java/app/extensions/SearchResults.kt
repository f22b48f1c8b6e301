package app.extensions

import app.notification2.ViewUtils
import com.galraro.data.search.model.SearchResult

/** Whether the search result can be added (ViewUtils.isAvailable). */
fun SearchResult.isAvailable() = ViewUtils.isAvailable(this)
