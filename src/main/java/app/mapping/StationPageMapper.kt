package app.mapping

import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station

object StationPageMapper: io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(list: Any): Any {
        list as List<Station>
        // Each station becomes one page, in input order; an empty list gives an empty list.
        return list.map { Page.createFromStation(it) }
    }

    /**
     * The dynamic carousel's page step (kind 5): from the (stations, new releases) pair it gives
     * the stations' pages followed by one page a release, whose tile URL opens the album
     * ("/albums/{id}").
     */
    operator fun invoke(owner: Any?, kind: Int): io.reactivex.rxjava3.functions.Function<Any, Any> =
        io.reactivex.rxjava3.functions.Function { value ->
            val (stations, releases) = value as Pair<*, *>
            val pages = apply(stations as List<*>) as List<Page>
            val releasePages = (releases as List<*>).map { album ->
                album as com.galraro.data.album.model.Album
                Page("Album", album.id,
                    album.translations ?: listOf(com.galraro.data.util.LocalisedString(value = album.name)),
                    emptyList(), album.sourceImage, "/albums/" + album.id)
            }
            io.reactivex.rxjava3.core.Single.just(pages + releasePages)
        }

}
