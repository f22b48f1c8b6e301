/*
 * Wraps a Stakkar as a MediaAsset that carries the Stakkar's id.
 */
package app.lanranex

import com.galraro.data.station.model.Stakkar
import com.galraro.data.stream.model.MediaAsset

class StakkarAsset(val stakkar: Stakkar) : MediaAsset(id = stakkar.id)
