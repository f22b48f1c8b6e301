/*
 * Gives Gson the full generic type List<AppImage> for deserializing saved JSON.
 */
package app.image

import com.google.gson.reflect.TypeToken
import com.galraro.data.appimage.model.AppImage

class AppImageListToken : TypeToken<List<AppImage>>()
