package app.filter

import com.galraro.data.page.model.Content
import io.reactivex.rxjava3.functions.Function

/**
 * Drops the titled shelves whose item type belongs to one of the [excluded] type groups (a car's
 * content screen leaves out live shows, and podcasts or audiobooks where the app has them off);
 * the rest keep their order. [kind] names the screen that filters.
 */
class ExcludingFilter(private val excluded: Collection<Content.Item.Type.TypeGroup>, val kind: Int) :
    Function<List<Pair<String, Content.Item>>, List<Pair<String, Content.Item>>> {
    override fun apply(shelves: List<Pair<String, Content.Item>>): List<Pair<String, Content.Item>> =
        shelves.filter { (_, item) -> item.type?.typeGroup !in excluded }
}
