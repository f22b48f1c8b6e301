package app.hints

import android.view.View
import com.galraro.R
import com.google.android.material.snackbar.Snackbar

/** One-off hints shown over a screen. */
object ViewHints {
    /** Parental control is on and no family profile exists yet: suggests adding one. */
    fun show(view: View) {
        Snackbar.make(view, R.string.hint_add_family_profile, Snackbar.LENGTH_LONG).show()
    }
}
