/*
 * Holds the player settings for callers and has no behaviour of its own.
 */
package app.mapping

import app.settings2.PlayerSettings

class SettingRepoHolder(val settingRepository: PlayerSettings)
