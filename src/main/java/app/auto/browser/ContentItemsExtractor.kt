package app.auto.browser

import com.galraro.data.page.model.Content
import io.reactivex.rxjava3.functions.Function

/**
 * Stateless; returns the content's items as-is, typed Any? for untyped chains.
 */
object ContentItemsExtractor : Function<Content, Any> {

	override fun apply(content: Content): Any {
		return content.items
	}
}

/** The same extractor typed for a chain that starts from a shared-content load (a Single of Any). */
@Suppress("UNCHECKED_CAST")
val ImageManagerItemsExtractor = ContentItemsExtractor as Function<Any, List<Content.Item>>
