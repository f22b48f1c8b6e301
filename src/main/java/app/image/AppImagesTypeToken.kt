package app.image

import S6.a_2
import com.galraro.data.appimage.model.AppImage

/**
 * Helper class for generic type information on app image list that allows Gson to deserialize the data to a type
 */
class AppImagesTypeToken : a_2<List<AppImage>>()
