/*
 * Stores incoming stations through the owner's realmRepository, cast to ProductRepository, and
 * returns the save stream mapped into a new emission. Type 0 takes one Station, saves it with
 * saveStation and emits that same station once saving succeeds. Every other type takes a
 * List<Station>, saves it with saveStations and maps the result through ConstantListPairFunction.
 * A mismatched input or repository fails with ClassCastException.
 */
package com.galraro.data.station

import io.reactivex.rxjava3.functions.Function

import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.station.model.Station

import app.product.ProductRepository

/**
 * Saves a station (type 0) or a list of stations (other types) and maps the result.
 */
class StationMapper(val owner: StationRepository, val type: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val station = t as Station
                val productRealmRepository = owner.realmRepository as ProductRepository
                // Type 0 emits the saved station itself.
                productRealmRepository.saveStation(station).map<Any> { station }
            }
            1 -> {
                val stations = t as List<Station>
                val productRealmRepository = owner.realmRepository as ProductRepository
                // Type 1 passes 5, type 2 passes 6, and every type above 2 passes 7, each together
                // with the saved list.
                productRealmRepository.saveStations(stations).map(ConstantListPairFunction(5, stations))
            }
            2 -> {
                val stations = t as List<Station>
                val productRealmRepository = owner.realmRepository as ProductRepository
                productRealmRepository.saveStations(stations).map(ConstantListPairFunction(6, stations))
            }
            else -> {
                val stations = t as List<Station>
                val productRealmRepository = owner.realmRepository as ProductRepository
                productRealmRepository.saveStations(stations).map(ConstantListPairFunction(7, stations))
            }
        }
    }
}
