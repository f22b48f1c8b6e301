package app.playersettings

import app.notification2.ViewUtils
import app.notification2.subscribeOnSuccess
import app.settings2.PlayerSettings
import io.reactivex.rxjava3.core.Single

/** Volume normalization is the player's own volume control (the service levels loud and quiet tracks). */
fun PlayerSettings.isVolumeNormalizationEnabled(): Boolean = isPlayerVolumeControlEnabled

/** Hands each value [single] gives to [onUpdate]; a failed refresh leaves the screen as it is. */
fun ViewUtils.subscribeUpdates(single: Single<*>, onUpdate: (Any) -> Any?) = subscribeOnSuccess(single, onUpdate)
