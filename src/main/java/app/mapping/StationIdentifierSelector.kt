/*
 * Picks the station identifier for a track's extras, sets it on the given TrackExtras in place and
 * returns that same object. When nothing matches, its identifiers stay unchanged. An enabled intro
 * wins when playIntro is set.
 */
package app.mapping

import com.galraro.data.station.model.StationIdentifier
import com.galraro.data.station.model.TrackExtras

class StationIdentifierSelector(val trackPlayCount: Int,
                                val identifiers: List<StationIdentifier>?,
                                val playIntro: Boolean) : io.reactivex.rxjava3.functions.Function<TrackExtras, TrackExtras> {
    override fun apply(t: TrackExtras): TrackExtras {

        val identifiers = identifiers
        if(identifiers == null || identifiers.isEmpty()){
            return t

        }

        // Only enabled identifiers with a non-blank asset location qualify, and the first match of
        // each type is used.
        val introIdentifier = identifiers.firstOrNull { identifier ->
            identifier.type == StationIdentifier.IdentifierType.INTRO
                    && identifier.enabled && !identifier.assetLocation.isNullOrBlank()
        }

        val calloutIdentifier = identifiers.firstOrNull { identifier ->
            identifier.type == StationIdentifier.IdentifierType.CALLOUT
                    && identifier.enabled && !identifier.assetLocation.isNullOrBlank()
        }

        if (playIntro && null != introIdentifier) {
            t.identifiers = listOf(introIdentifier)
            return t
        }

        // A zero frequency turns the callout off and keeps the modulo below from dividing by zero.
        if(calloutIdentifier?.frequency == 0){
            return t
        }

        if (null != calloutIdentifier && calloutIdentifier.playOnce && trackPlayCount == calloutIdentifier.frequency) {
            listOf(calloutIdentifier).also {
                t.identifiers = it
            }
            return t
        }

        // With frequency 3, a repeating callout matches counts 3, 6 and 9 but not 0; a play-once
        // callout matches only count 3.
        if (null != calloutIdentifier && !calloutIdentifier.playOnce && trackPlayCount != 0 && trackPlayCount % calloutIdentifier.frequency == 0) {
            listOf(calloutIdentifier).also {
                t.identifiers = it
            }
            return t
        }

        return t
    }
}
