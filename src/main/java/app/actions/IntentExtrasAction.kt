package app.actions

import android.content.Intent
import com.galraro.data.search.model.SearchCategory

/**
 * Fills the intent of a screen a search opens, picked by [kind]: 17 is one category's results
 * (SearchCategoryActivity), which reads the query and the category's name.
 */
class IntentExtrasAction(val kind: Int, val query: String, val category: SearchCategory) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("search_query", query)
        intent.putExtra("search_category", category.name)
    }
}
