package app.cache

import com.galraro.data.realm.model.roProductPlaybackInfo
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type List<roProductPlaybackInfo>.
 */
class PlaybackInfoListType: TypeToken<List<roProductPlaybackInfo>>()
