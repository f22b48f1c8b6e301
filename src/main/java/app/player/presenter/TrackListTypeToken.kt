/*
 * Gson type token that keeps List<Track>'s element type at runtime.
 */
package app.player.presenter

import com.galraro.data.track.model.Track

class TrackListTypeToken : com.google.gson.reflect.TypeToken<List<Track>>()
