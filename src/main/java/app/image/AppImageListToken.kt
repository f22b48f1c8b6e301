package app.image

import S6.a_2
import com.galraro.data.appimage.model.AppImage

/**
 * Subclassing keeps the List<AppImage> type argument so its type can be handed to Gson.
 */
class AppImageListToken : a_2<List<AppImage>>()
