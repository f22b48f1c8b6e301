package settings

import app.settings2.PlayerSettings

/** The application's settings fetched again and stored (PlayerSettings.refresh), as the downloads screen asks after its version check. */
fun PlayerSettings.updateSettings() = refresh()
