package media

import android.content.Context
import android.media.AudioManager

/** The system's audio service, whose music stream volume the expanded player shows and sets. */
val Context.audioManager: AudioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Context.audioManager(): AudioManager = audioManager
