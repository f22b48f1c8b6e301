package app.cache

import com.galraro.data.realm.model.roProductPlaybackInfo
import reflection.TypeHolder

/**
 * Captures the generic type List<roProductPlaybackInfo>.
 */
class PlaybackInfoListType: TypeHolder<List<roProductPlaybackInfo>>()
