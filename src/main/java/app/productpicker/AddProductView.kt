package app.productpicker

/** What the add-products presenter reports back to its dialog about the requests it sends. */
interface AddProductView {
    fun addTracksDone()
    fun addTracksError()
    fun removeTracksDone()
    fun removeTracksError()
    fun samplePlayed(url: String)
    fun closeSamplePlayed()
}

/** Where the add-products pages hand the tracks picked on them. */
interface AddProductRouter {
    fun addTracks(tracks: List<com.galraro.data.track.model.Track>)
}
