/*
 * Gson type token that lets loadQueue parse tracksJson into a List<Track>.
 */
package app.player.presenter

import com.google.gson.reflect.TypeToken
import com.galraro.data.track.model.Track

class TrackListType : TypeToken<List<Track>>()
