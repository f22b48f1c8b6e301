package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import app.loader.ImageManager
import app.notification2.bottomInset
import com.galraro.data.util.LocalisedString
import localisation.localisedValue

// The helpers of the live channel screen, in the forms it calls.

/** The translation to show in the app's language, or null when there is none. */
fun Context.resolveText(translations: List<LocalisedString>?): String? = localisedValue(translations)

/** Keeps the view's bottom padding at [padding] of the window's bottom inset on each insets pass. */
fun View.applyBottomPadding(padding: (Int) -> Int) =
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = padding(insets.bottomInset()))
        insets
    }

/** Loads [url] as the view's background; [onLoaded] gets the view and the image once it is set. */
fun View.loadBanner(imageManager: ImageManager, url: String, onLoaded: (View, Bitmap) -> Unit) =
    imageManager.from(context).load(url).fetch { bitmap ->
        background = BitmapDrawable(resources, bitmap)
        onLoaded(this, bitmap)
    }
