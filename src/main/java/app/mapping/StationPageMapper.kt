package app.mapping

import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station

object StationPageMapper: io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(list: Any): Any {
        list as List<Station>
        // Each station becomes one page, in input order; an empty list gives an empty list.
        return list.map { Page.createFromStation(it) }
    }

}
