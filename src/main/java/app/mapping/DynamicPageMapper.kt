package app.mapping

import com.galraro.data.page.model.Page

/**
 * The dynamic carousel's last step: a station can come both from the play history and from the
 * recommended radios, so each page (type and id) is kept once, at its first place.
 */
object DynamicPageMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(list: Any): Any {
        list as List<Page>
        return list.distinctBy { it.type to it.itemId }
    }
}
