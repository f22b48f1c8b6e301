package app.facade

import app.mapping.CatalogMapper
import com.galraro.data.artist.model.Artist
import io.reactivex.rxjava3.functions.Function

/** The Android Auto artist page's mappers. */
object FacadeMappers {
    /** The artist's page content, embedded; an artist without content fails its section. */
    @JvmField val ARTIST_INFO = Function<Any, Any> { value ->
        CatalogMapper.EMBED_CONTENT.apply((value as Artist).content!!)
    }
}
