package app.image

import android.content.Context
import com.google.gson.Gson
import com.galraro.data.appimage.model.AppImage
import security.prefs.EncryptedPrefs
import support.MiscHelpers
import com.galraro.data.util.LocalisedString
import localisation.findTranslation

/**
 * Repository to allow access to fetched images
 */
class AppImageRepository(private val context: Context) {

    /** The start and login screens' header image ("login_hero"), in the app's language. */
    val firstScreenImage: String? get() = getImages(context, "login_hero")

    private val prefs = EncryptedPrefs(context, MiscHelpers.concatStrings(context.packageName, "_app_image_preferences"))
    /**
     * Maps each AppImage key to its values. It is filled on the first getImages call.
     */
    private val cache = HashMap<String, List<LocalisedString>>()

    fun getImages(context: Context, key: String): String? {

        // Preferences are read only while the cache is empty. If the saved data is missing or
        // unparsable, every call reads them again. Once the cache is filled, this class never
        // reloads it.
        if (cache.isEmpty()) {
            // Read the saved preferences
            val cached = prefs.getDecrypted("app_images")

            if (cached != null) {
                // Deserialize preference into a list of app images
                val type = AppImagesTypeToken().type
                val cachedList: List<AppImage>? = try {
                    Gson().fromJson<List<AppImage>>(cached, type)
                } catch (ex: Exception) {
                    //purge the old data
                    prefs.removeKey("app_images")
                    null
                }

                if(cachedList != null) {
                    //cache
                    for (i in cachedList){
                        // If two images share a key, the later one wins.
                        cache[i.key] = i.values
                    }
                }
            }
        }

        val images = cache[key]
        return if (images != null) {
            // An unknown key returns null. Choosing one URL from the values is left to
            // findTranslation, by the app's language.
            findTranslation(context, images)
        } else {
            null
        }
    }

}
