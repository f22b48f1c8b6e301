package keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** The system's keyboard service. */
val Context.inputMethodManager: InputMethodManager get() = extensions.inputMethodManager(this)
