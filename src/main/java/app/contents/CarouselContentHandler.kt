/*
 * Applies one captured Content to a target chosen by kind. Kind 0 hands the content's carousel to
 * a CarouselView, and any other kind puts the whole content into an Intent as the "content" extra.
 */
package app.contents

import android.content.Intent
import carousel.CarouselView
import com.galraro.data.page.model.Content
import app.notification2.ViewUtils

class CarouselContentHandler(
    val content: Content,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val carouselView = o as CarouselView
                // The !! throws NullPointerException when the content has no carousel.
                val carousel = content.carousel!!
                carouselView.carouselKey = carousel
                return Unit
            }
            else -> {
                val intent = o as Intent
                ViewUtils.putExtras(intent, "content" to content)
                return Unit
            }
        }
    }
}
