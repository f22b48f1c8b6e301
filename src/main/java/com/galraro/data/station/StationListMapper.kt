/*
 * Saves incoming stations through the owner's realmRepository, cast to ProductRepository, and
 * returns the stream produced by chaining the save result. Type 0 expects one Station and calls
 * saveStation; every other type expects a List<Station> and calls saveStations. Input that does
 * not match the type, or a repository that is not a ProductRepository, fails with
 * ClassCastException.
 */
package com.galraro.data.station

import io.reactivex.rxjava3.functions.Function

import com.galraro.data.album.ConstantListFunction
import com.galraro.data.station.model.Station

import mappers.CapturedValueMapper

import app.product.ProductRepository

/**
 * Saves a station (type 0) or a list of stations (other types) and maps the result.
 */
class StationListMapper(val owner: StationRepository, val type: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val station = t as Station
                val productRealmRepository = owner.realmRepository as ProductRepository
                // The station itself is handed on together with the number 29, so later steps can
                // work with the input station.
                productRealmRepository.saveStation(station).e(CapturedValueMapper(station, 29))
            }
            1 -> {
                val stations = t as List<Station>
                val productRealmRepository = owner.realmRepository as ProductRepository
                // Types 1, 2 and every other value share this path, differing only in the number,
                // 5, 6 or 7, passed alongside the stations to ConstantListFunction.
                productRealmRepository.saveStations(stations).e(ConstantListFunction(5, stations))
            }
            2 -> {
                val stations = t as List<Station>
                val productRealmRepository = owner.realmRepository as ProductRepository
                productRealmRepository.saveStations(stations).e(ConstantListFunction(6, stations))
            }
            else -> {
                val stations = t as List<Station>
                val productRealmRepository = owner.realmRepository as ProductRepository
                productRealmRepository.saveStations(stations).e(ConstantListFunction(7, stations))
            }
        }
    }
}
