package app.cache

import com.galraro.data.realm.model.roProductPlaybackInfo
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Captures the generic type List<roProductPlaybackInfo>.
 */
class PlaybackInfoListType: TypeHolder<List<roProductPlaybackInfo>>()
