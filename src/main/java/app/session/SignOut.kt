package app.session

import app.settings2.PlayerSettings

/** Ends this session's offline state in the player settings (offline mode, forced online, rewarded offline time). */
fun PlayerSettings.signOut() = clearSessionState()
