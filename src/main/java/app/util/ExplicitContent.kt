package app.util

import android.content.Context
import android.widget.Toast
import com.galraro.R

/** Tells the user that explicit tracks can't be played with their current settings. */
fun Context.showExplicitContentMessage() =
    Toast.makeText(this, R.string.no_play_rights_for_explicit_tracks_behavior, Toast.LENGTH_SHORT).show()
