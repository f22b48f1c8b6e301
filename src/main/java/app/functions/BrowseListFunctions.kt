package app.functions

import android.content.Context
import app.auto.browser.AdapterAction
import app.auto.browser.ContentBrowseLoader
import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.functions.Function

/**
 * The browse loader's list functions, by kind: 5 hands the user's playlist items on as a list the
 * library result appends its entries to, 6 maps a tag's stations to browse items.
 */
class BrowseListFunctions(
    private val kind: Int,
    private val loader: ContentBrowseLoader,
    private val context: Context
) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        5 -> ArrayList(value as List<*>)

        else -> (value as List<*>).map {
            loader.toFeaturedItem(context, loader.config, it as Product, AdapterAction.TRENDING_STATION)
        }
    }
}
