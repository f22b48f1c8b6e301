/*
 * Wraps a station as a MediaAsset, using its id and play URL.
 */
package app.lanranex

import com.galraro.data.station.model.Station
import com.galraro.data.stream.model.MediaAsset

class StationMediaAsset(val station: Station) : MediaAsset(
    station.id,
    station.playURL
)
