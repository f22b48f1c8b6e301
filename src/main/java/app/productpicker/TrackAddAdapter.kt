package app.productpicker

/** The add-tracks list under the name its rows and preview updaters use. */
typealias TrackAddAdapter = TrackListAdapter
