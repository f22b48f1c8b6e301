package app.extensions

import app.settings2.PlayerSettings

/** Forgets every player setting, the offline mode with them, so each reads its default again. */
fun PlayerSettings.clearData() {
    prefs.editor.clear().commit()
}
