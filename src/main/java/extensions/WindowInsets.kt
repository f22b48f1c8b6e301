package extensions

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hands the system bars' insets to [apply] each time the window's insets reach this view. */
fun View.applyWindowInsets(apply: (View, Insets) -> Unit) =
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        apply(view, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
