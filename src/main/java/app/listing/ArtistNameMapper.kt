/*
 * Turns an artist into display text: its translation for the presenter's language when
 * translations exist, else its name, else empty.
 */
package app.listing

import app.notification2.ViewUtils
import com.galraro.data.artist.model.ArtistInfo

class ArtistNameMapper(private val presenter: ProductListPresenter) : (ArtistInfo) -> String {
    override fun invoke(it: ArtistInfo): String {
        return it.translations?.let { translations -> ViewUtils.getTranslation(presenter.language, translations) }
            ?: it.name ?: ""
    }
}
