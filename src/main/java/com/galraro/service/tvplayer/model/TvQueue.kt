/*
 * Subclasses PlayQueue without additions, passing the initial tracks straight to its constructor.
 */
package com.galraro.service.tvplayer.model

import app.data.PlayQueue
import com.galraro.data.track.model.Track

class TvQueue(initialItems: Collection<Track>) : PlayQueue(initialItems)
