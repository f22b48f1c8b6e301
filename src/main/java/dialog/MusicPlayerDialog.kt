package dialog

import app.productpicker.PlayerQueueSheet

/** The dialog the expanded player keeps open over itself: its play queue sheet. */
typealias MusicPlayerDialog = PlayerQueueSheet
