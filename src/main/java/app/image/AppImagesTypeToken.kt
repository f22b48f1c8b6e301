package app.image

import com.google.gson.reflect.TypeToken
import com.galraro.data.appimage.model.AppImage

/**
 * Helper class for generic type information on app image list that allows Gson to deserialize the data to a type
 */
class AppImagesTypeToken : TypeToken<List<AppImage>>()
