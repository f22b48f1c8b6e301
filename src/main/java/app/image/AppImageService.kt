package app.image

import Cc.a_2
import Cc.o_2
import Ya.k_2
import com.galraro.data.appimage.model.AppImage

/**
 * Sends the string list to the application/appimages endpoint and returns the matching AppImage
 * list.
 */
interface AppImageService {

    @o_2("application/appimages")
    fun fetchAppImages(@a_2 data: List<String>): k_2<List<AppImage>>
}
