package app.notification2

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

/** Adds each pair as an extra, typed by its value (bundleOf's rules), and returns the intent. */
fun Intent.addExtras(vararg extras: Pair<String, Any?>): Intent = ViewUtils.putExtras(this, *extras)

/** Adds each pair to the bundle, typed by its value, as bundleOf does. */
fun Bundle.addParams(vararg params: Pair<String, Any?>) = putAll(bundleOf(*params))
