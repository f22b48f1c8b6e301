package facade

import app.mapping.ProductMapper2

/** The player settings screen's mapper: a user to the audio quality they have chosen. */
object PlayerSettingMapper {
    @JvmField val INSTANCE = ProductMapper2.AUDIO_QUALITY
}
