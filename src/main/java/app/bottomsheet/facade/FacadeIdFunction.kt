package app.bottomsheet.facade

import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The product sheet presenter's steps over its facade for the product [id], picked by [kind]:
 * 2 (a mix, once the user is refreshed) loads the mix's station.
 */
class FacadeIdFunction(val facade: BottomSheetProductFacadeImpl, val id: Int, val kind: Int) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> {
        value as User
        return facade.stationRepository.fetchStationInfo(id).map { it }
    }
}
