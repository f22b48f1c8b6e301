package app.player4

import android.os.Binder
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * What a screen bound to the music service gets in onServiceConnected: the running service.
 */
class MusicPlayerBinder(val service: MusicPlayerServiceImpl) : Binder()
